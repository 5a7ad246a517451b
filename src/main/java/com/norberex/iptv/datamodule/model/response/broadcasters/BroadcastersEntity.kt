/*
 * Holds one broadcaster as an immutable value: name, alias, logo, channel ids and a separately
 * stored channel count.
 */
package com.norberex.iptv.datamodule.model.response.broadcasters

data class BroadcastersEntity (
    val broadcasterId: Int,
    val broadcasterName: String,
    val broadcasterNameAlias: String,
    val broadcasterLogo: String,
    val channelCount: Int,
    val channelIds: List<Int>
)
