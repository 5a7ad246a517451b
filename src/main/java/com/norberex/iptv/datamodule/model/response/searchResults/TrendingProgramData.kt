/*
 * Describes a trending program with its channel, count, status and logo URL; programId is a Long,
 * unlike channelId.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class TrendingProgramData(
    val channelId: Int,
    val channelName: String,
    val count: Int,
    val programId: Long,
    val programLogoUrl: String,
    val programName: String,
    val status: String,
)
