/*
 * Pairs a channel's id and name with an integer count; every field is required.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class TrendingChannelData(
    val channelId: Int,
    val channelName: String,
    val count: Int
)
