/*
 * Fetches trending channels by id and puts them back in the given id order, then on the main
 * thread stores them in trendingChannels and shows either them or the empty state.
 */
package com.project.onnetplayer.ui.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchMainFragment.loadTrendingChannels(trendingChannelIds: List<String>) {
    val channelList = epgEntityViewModel.getChannelsFromIds(trendingChannelIds)
    // Preserve the order of trendingChannelIds
    val orderedChannels = trendingChannelIds.mapNotNull { id ->
        channelList.find { it.channelId == id }
    }
    // Ids with no matching channel were dropped, so ids [a, x, b] with x unknown give [a, b].
    withContext(Dispatchers.Main) {
        if (orderedChannels.isNotEmpty()) {
            trendingChannels = orderedChannels
            showResults(orderedChannels)
        } else {
            trendingChannels = emptyList()
            showNoResults()
        }
    }
}
