/*
 * Ends the vod_start timing in PerfTracker when run is called.
 */
package com.project.onnetplayer.ui.home

import com.project.onnetplayer.utils.PerfTracker

internal class VodStartTrace() {
    suspend fun run() {
        PerfTracker.end("vod_start")
    }
}
