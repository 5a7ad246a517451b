/*
 * Holds one channel match, pairing a numeric channel id with its name.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class ChannelData(
    val channelId: Int,
    val channelName: String
)
