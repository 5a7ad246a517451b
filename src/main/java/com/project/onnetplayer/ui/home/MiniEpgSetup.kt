/*
 * Fills the mini EPG from a program list, or clears it when the list is null or empty, switching
 * to the main dispatcher for the view updates.
 */
package com.project.onnetplayer.ui.home

import com.norberex.iptv.datamodule.database.modules.epg.Program

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MiniEpgSetup(private val programList: List<Program>?, private val activity: HomeActivity) {
    suspend fun run() {
        if (!programList.isNullOrEmpty()) {
            val currentTime = System.currentTimeMillis() / 1000

            // The current program is found on the caller's dispatcher. Only the view setters run
            // on Main.
            val currentProgram = activity.getCurrentProgram(programList)

            // ✅ All UI updates on Main thread
            withContext(Dispatchers.Main) {
                setMiniEpgDataDetails(activity, programList, currentProgram, currentTime)
            }
        } else {
            // Clear mini EPG UI
            withContext(Dispatchers.Main) {
                setMiniEpgDataEmpty(activity)
            }
        }
    }
}
