package com.project.onnetplayer.ui.homeFragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the section's channel IDs through the in-memory channel map (O(1) lookup),
 * falling back to the DB only when the map is empty.
 * Sets the cache and triggers a render if any channels were found.
 */
internal suspend fun HomeFragment.loadChannelSection(
    channelIds: List<String>,
    cacheSetter: (List<EpgEntity>) -> Unit,
    recyclerView: RecyclerView,
    titleView: View
) {
    val homeActivity = activity as? HomeActivity

    // The DB is used only when the map is empty or the activity is gone; IDs missing from a
    // non-empty map are dropped.
    val channels = if (homeActivity?.channelIdMap?.isNotEmpty() == true) {
        channelIds.mapNotNull { channelId ->
            homeActivity.channelIdMap[channelId]
        }
    } else {
        // Mapping over channelIds keeps the requested order and skips IDs the DB did not return.
        val dbChannels = getChannelsFromDbWithRetry(channelIds).associateBy { it.channelId }
        channelIds.mapNotNull { channelId ->
            dbChannels[channelId]
        }
    }

    // An empty result leaves both the cache and the view unchanged.
    if (channels.isNotEmpty()) {
        cacheSetter(channels)
        withContext(Dispatchers.Main) {
            renderChannelsIfChanged(recyclerView, titleView, channels)
        }
    }
}
