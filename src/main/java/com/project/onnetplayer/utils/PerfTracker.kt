/*
 * Times named intervals in milliseconds, from start to end.
 */
package com.project.onnetplayer.utils

object PerfTracker {

    private val timers = mutableMapOf<String, Long>()

    fun start(key: String) {
        timers[key] = System.currentTimeMillis()
    }

    fun end(key: String): Long {
        // An unknown or already-ended key returns -1.
        val start = timers[key] ?: return -1
        val duration = System.currentTimeMillis() - start
        timers.remove(key)
        return duration
    }
}
