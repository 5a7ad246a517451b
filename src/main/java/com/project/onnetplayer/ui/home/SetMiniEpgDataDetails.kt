/*
 * Fills the player controller and the menu from the EPG data. Given a current program, it shows
 * that program's name, description, progress, time range and up to three later programs; without
 * one, it shows placeholders and hides the upcoming rows. Times are epoch seconds, as the seekbar
 * compares them with System.currentTimeMillis() divided by 1000. Both branches end by passing the
 * list to loadMiniEpgList.
 */
package com.project.onnetplayer.ui.home

import android.util.Log
import android.view.View

import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.utils.OtherUtils

fun setMiniEpgDataDetails(
    homeActivity: HomeActivity,
    newEpgList: List<Program>?,
    currentProgram: Program?,
    currentTime: Long
) {
    if (currentProgram != null) {
        // A null or blank name becomes the placeholder text.
        val progName = if (!currentProgram.programName.isNullOrBlank()) {
            currentProgram.programName
        } else {
            "No program details available"
        }

        // Set details based on the current program
        homeActivity.binding.controller.fgEpgDetail.tvDetailDesc.text = currentProgram.programDesc
        // The seekbar measures the program in seconds. For a start of 1000 and an end of 4600, max
        // is 3600. When the wall clock reads 2800 s, progress is 1800, so the bar is half full.
        // Progress uses the wall clock, not the currentTime argument.
        homeActivity.binding.controller.skSeekbar.max = (currentProgram.endTime -currentProgram.startTime).toInt()
        homeActivity.binding.controller.skSeekbar.progress = ((System.currentTimeMillis() / 1000)-currentProgram.startTime).toInt()
        Log.d("tvProgramName", "1")
            // The same name goes to both the controller and the menu's channel name field.
            homeActivity.binding.controller.tvProgramName.text = progName
        homeActivity.binding.fgMenu.tvChannelName.text = progName

        // Get upcoming programs
        val nextPrograms = newEpgList
            ?.filter { it.startTime > currentTime }
            ?.take(3)
            .orEmpty()

        // Toggle labels based on availability of upcoming shows
        val hasUpcoming = nextPrograms.isNotEmpty()
        // Both labels are shown only when at least one upcoming program exists.
        homeActivity.binding.fgMenu.tvLater.visibility = if (hasUpcoming) View.VISIBLE else View.GONE
        homeActivity.binding.fgMenu.tvNowPlaying.visibility = if (hasUpcoming) View.VISIBLE else View.GONE

        // Set first upcoming show
        val firstShow = nextPrograms.getOrNull(0)
        if (firstShow != null) {
            homeActivity.binding.fgMenu.tvShowOne.visibility = View.VISIBLE
            homeActivity.binding.fgMenu.programTime.visibility = View.VISIBLE
            // A blank name shows the placeholder, while a null name leaves the text null.
            homeActivity.binding.fgMenu.tvShowOne.text = firstShow.programName?.let { if (it.isBlank()) "No program details available" else it }
            // Both times must be positive to show a range; otherwise "-- : --" appears.
            homeActivity.binding.fgMenu.programTime.text =
                if (firstShow.startTime > 0 && firstShow.endTime > 0)
                    "${OtherUtils.epochToTime(firstShow.startTime)} - ${OtherUtils.epochToTime(firstShow.endTime)}"
                else "-- : --"
        } else {
            homeActivity.binding.fgMenu.tvShowOne.visibility = View.GONE
            homeActivity.binding.fgMenu.programTime.visibility = View.GONE
        }

        // Set second upcoming show
        val secondShow = nextPrograms.getOrNull(1)
        if (secondShow != null) {
            homeActivity.binding.fgMenu.tvShowTwo.visibility = View.VISIBLE
            homeActivity.binding.fgMenu.programTime2.visibility = View.VISIBLE
            homeActivity.binding.fgMenu.tvShowTwo.text = secondShow.programName?.let { if (it.isBlank()) "No program details available" else it }
            homeActivity.binding.fgMenu.programTime2.text =
                if (secondShow.startTime > 0 && secondShow.endTime > 0)
                    "${OtherUtils.epochToTime(secondShow.startTime)} - ${OtherUtils.epochToTime(secondShow.endTime)}"
                else "-- : --"
        } else {
            homeActivity.binding.fgMenu.tvShowTwo.visibility = View.GONE
            homeActivity.binding.fgMenu.programTime2.visibility = View.GONE
        }

        // Set third upcoming show
        val thirdShow = nextPrograms.getOrNull(2)
        if (thirdShow != null) {
            homeActivity.binding.fgMenu.tvShowThree.visibility = View.VISIBLE
            homeActivity.binding.fgMenu.programTime3.visibility = View.VISIBLE
            homeActivity.binding.fgMenu.tvShowThree.text = thirdShow.programName?.let { if (it.isBlank()) "No program details available" else it }
            homeActivity.binding.fgMenu.programTime3.text =
                if (thirdShow.startTime > 0 && thirdShow.endTime > 0)
                    "${OtherUtils.epochToTime(thirdShow.startTime)} - ${OtherUtils.epochToTime(thirdShow.endTime)}"
                else "-- : --"
        } else {
            homeActivity.binding.fgMenu.tvShowThree.visibility = View.GONE
            homeActivity.binding.fgMenu.programTime3.visibility = View.GONE
        }

        // Set the current program's time range
        homeActivity.binding.controller.tvTime.text =
            if (currentProgram.startTime > 0 && currentProgram.endTime > 0)
                "${OtherUtils.epochToTime(currentProgram.startTime)} - ${OtherUtils.epochToTime(currentProgram.endTime)}"
            else ""

    } else {
        // No program is available

        Log.d("tvProgramName", "2")
        // The menu falls back to the current channel's name, and to the placeholder only when
        // there is no channel.
        homeActivity.binding.controller.tvProgramName.text = "No program details available"
        homeActivity.binding.fgMenu.tvChannelName.text = homeActivity.currentChannel?.channelName ?: "No program details available"

        // Hide all upcoming shows
        homeActivity.binding.fgMenu.tvLater.visibility = View.GONE
        homeActivity.binding.fgMenu.tvNowPlaying.visibility = View.GONE
        homeActivity.binding.fgMenu.tvShowOne.visibility = View.GONE
        homeActivity.binding.fgMenu.tvShowTwo.visibility = View.GONE
        homeActivity.binding.fgMenu.tvShowThree.visibility = View.GONE

        homeActivity.binding.controller.tvTime.text = ""
        // The seekbar is reset to 0 of 100 so no progress shows.
        homeActivity.binding.controller.skSeekbar.max = 100
        homeActivity.binding.controller.skSeekbar.progress = 0
    }

    // This runs in both branches; a null list is passed as empty.
    homeActivity.loadMiniEpgList(newEpgList.orEmpty())
}
