/*
 * Launches a coroutine in the receiving scope that ends the search_start performance trace.
 */
package com.project.onnetplayer.ui.search

import com.project.onnetplayer.utils.PerfTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.endSearchStartTrace() = launch {
    PerfTracker.end("search_start")
}
