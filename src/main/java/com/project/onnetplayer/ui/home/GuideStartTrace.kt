/*
 * Ends the guide_start timing in PerfTracker when run is called.
 */
package com.project.onnetplayer.ui.home

import com.project.onnetplayer.utils.PerfTracker

internal class GuideStartTrace() {
    suspend fun run() {
        PerfTracker.end("guide_start")
    }
}
