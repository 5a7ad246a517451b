/*
 * Refreshes the home menu's program panel for the browsed channel. The title shows the program
 * airing now, or the channel name. Up to three upcoming programs follow with their time ranges,
 * and the mini EPG is then reloaded through the activity. With a null or empty list the header and
 * slot rows are hidden, the times are blanked and the mini EPG gets an empty list. run sets view
 * properties directly, so it is meant to be called on the main thread.
 */
package com.project.onnetplayer.ui.home

import android.view.View

import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.utils.OtherUtils

internal class ProgramListUpdate(private val programList: List<Program>?, private val activity: HomeActivity,private val browsedChannel: EpgEntity?) {
    suspend fun run() {

        if (!programList.isNullOrEmpty()) {
            // Epoch seconds. The current-program search uses inclusive bounds at both ends and
            // keeps the list's own order, so at now=200 a program 100–200 listed before a program
            // 200–300 is the one picked.
            val currentTime = System.currentTimeMillis() / 1000

            // Find the current program
            val currentProgram = programList.firstOrNull { program ->
                program.startTime <= currentTime && program.endTime >= currentTime
            }

            // Get next 3 programs starting after now
            val nextPrograms = programList
                .sortedBy { it.startTime }
                .filter { it.startTime > currentTime }
                .take(3)

            // Update UI with program info
            currentProgram?.let { program ->
                activity.binding.fgMenu.tvChannelName.text = program.programName
            } ?: run {
                // When no program is airing now, the title falls back to the browsed channel's
                // name, and to the placeholder text when there is no channel.
                activity.binding.fgMenu.tvChannelName.text = browsedChannel?.channelName ?: "No program details available"
            }

            // Update UI for next 3 programs
            activity.binding.fgMenu.tvLater.visibility = if (nextPrograms.isEmpty()) View.GONE else View.VISIBLE
            // Upcoming slots are taken from the list sorted by start time and then filtered to
            // starts strictly after now. The airing program never appears there, and only the
            // three soonest are kept. Both headers hide when none remain.
            activity.binding.fgMenu.tvNowPlaying.visibility = if (nextPrograms.isEmpty()) View.GONE else View.VISIBLE

            // Show or hide text views based on the availability of programs
            nextPrograms.getOrNull(0)?.let { program ->
                activity.binding.fgMenu.tvShowOne.visibility = View.VISIBLE
                activity.binding.fgMenu.programTime.visibility = View.VISIBLE
                // ifBlank replaces only a blank name. A null name leaves the text null, which the
                // TextView shows as empty.
                activity.binding.fgMenu.tvShowOne.text = program.programName?.ifBlank { "No program details available" }
                // A range is shown only when both times are positive. A startTime of 0, for
                // example, shows the placeholder instead.
                activity.binding.fgMenu.programTime.text = if (program.startTime > 0 && program.endTime > 0) {
                    "${OtherUtils.epochToTime(program.startTime)} - ${OtherUtils.epochToTime(program.endTime)}"
                } else {
                    "-- : --"
                }
            } ?: run {
                // A missing slot hides both its title and its time row, and the second and third
                // slots below work the same way.
                activity.binding.fgMenu.tvShowOne.visibility = View.GONE
                activity.binding.fgMenu.programTime.visibility = View.GONE
            }

            nextPrograms.getOrNull(1)?.let { program ->
                activity.binding.fgMenu.tvShowTwo.visibility = View.VISIBLE
                activity.binding.fgMenu.programTime2.visibility = View.VISIBLE
                activity.binding.fgMenu.tvShowTwo.text = program.programName?.ifBlank { "No program details available" }
                activity.binding.fgMenu.programTime2.text = if (program.startTime > 0 && program.endTime > 0) {
                    "${OtherUtils.epochToTime(program.startTime)} - ${OtherUtils.epochToTime(program.endTime)}"
                } else {
                    "-- : --"
                }
            } ?: run {
                activity.binding.fgMenu.tvShowTwo.visibility = View.GONE
                activity.binding.fgMenu.programTime2.visibility = View.GONE
            }

            nextPrograms.getOrNull(2)?.let { program ->
                activity.binding.fgMenu.tvShowThree.visibility = View.VISIBLE
                activity.binding.fgMenu.programTime3.visibility = View.VISIBLE
                activity.binding.fgMenu.tvShowThree.text = program.programName?.ifBlank { "No program details available" }
                activity.binding.fgMenu.programTime3.text = if (program.startTime > 0 && program.endTime > 0) {
                    "${OtherUtils.epochToTime(program.startTime)} - ${OtherUtils.epochToTime(program.endTime)}"
                } else {
                    "-- : --"
                }
            } ?: run {
                activity.binding.fgMenu.tvShowThree.visibility = View.GONE
                activity.binding.fgMenu.programTime3.visibility = View.GONE
            }


            // Update mini EPG UI
           activity.loadMiniEpgList(programList)
        } else {
            // If no program data is available, show default information
            activity.binding.fgMenu.tvChannelName.text = browsedChannel?.channelName ?: "No program details available"
            // This branch hides the headers and slot titles.
            activity.binding.fgMenu.tvLater.visibility = View.GONE
            activity.binding.fgMenu.tvNowPlaying.visibility = View.GONE
            activity.binding.fgMenu.tvShowOne.visibility = View.GONE
            activity.binding.fgMenu.tvShowTwo.visibility = View.GONE
            activity.binding.fgMenu.tvShowThree.visibility = View.GONE

            // The time rows are emptied here but not hidden, so they keep whatever visibility they
            // had before.
            activity.binding.fgMenu.programTime.text = ""
            activity.binding.fgMenu.programTime2.text = ""
            activity.binding.fgMenu.programTime3.text = ""

            // Clear mini EPG
           activity.loadMiniEpgList(emptyList())
        }
    }
}
