/*
 * Ends the PerfTracker measurement named playback_start.
 */
package com.project.onnetplayer.ui.home

import com.project.onnetplayer.utils.PerfTracker

fun resumePlayerTrace()
{
    PerfTracker.end("playback_start")
}
