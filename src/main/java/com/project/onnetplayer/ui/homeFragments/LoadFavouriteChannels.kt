/*
 * Looks up each favourite ID in the host activity's channelIdMap. If that map is empty, or the
 * activity is not a HomeActivity, it loads the channels through getChannelsFromDbWithRetry
 * instead. It then switches to the main thread to show or hide the favourites title and list.
 */
package com.project.onnetplayer.ui.homeFragments

import android.util.Log
import android.view.View
import com.project.onnetplayer.ui.adapter.FavouriteAdapter
import com.project.onnetplayer.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "HomeFragment"

/**
 * Resolves favourite channel IDs to full EpgEntity objects and displays them
 * in the favourites RecyclerView.
 *
 * Uses the in-memory channelIdMap (O(1) lookup) with DB fallback.
 */
internal suspend fun HomeFragment.loadFavouriteChannels(favIds: List<String>) {
    val homeActivity = activity as? HomeActivity
    // With the map, the channels keep the order of favIds. IDs missing from the map are dropped
    // with a warning, so ["a","x"] gives one channel if only "a" is present.
    val mappedFavChannels = if (homeActivity?.channelIdMap?.isNotEmpty() == true) {
        Log.d(TAG, "Using HomeActivity.channelIdMap (size: ${homeActivity.channelIdMap.size})")
        favIds.mapNotNull { channelId ->
            homeActivity.channelIdMap[channelId].also { channel ->
                if (channel == null) Log.w(TAG, "Channel ID $channelId not found in map")
            }
        }
    } else {
        Log.d(TAG, "Querying DB for channels")
        getChannelsFromDbWithRetry(favIds)
    }

    Log.d(TAG, "Mapped channels size: ${mappedFavChannels.size}")
    withContext(Dispatchers.Main) {
        // An empty result hides both views, and so does an empty favIds. INVISIBLE keeps their
        // layout space.
        if (mappedFavChannels.isEmpty()) {
            Log.w(TAG, "No mapped channels found, hiding favorites")
            _binding.favouriteTxt.visibility = View.INVISIBLE
            _binding.rvFavourite.visibility = View.INVISIBLE
        } else {
            _binding.favouriteTxt.visibility = View.VISIBLE
            _binding.rvFavourite.visibility = View.VISIBLE
            // A tap sends the channel's lcn as a string. If homeActivity is null, the tap does
            // nothing.
            _binding.rvFavourite.adapter = FavouriteAdapter(mappedFavChannels, { channel ->
                // Switch to the tapped channel.
                homeActivity?.changeChannelUsingNumber(channel.lcn.toString())
            })
            Log.d(TAG, "Favorites displayed")
        }
    }
}
