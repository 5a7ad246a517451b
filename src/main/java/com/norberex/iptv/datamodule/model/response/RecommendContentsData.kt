/*
 * Holds one recommendation item's channel and program fields, two timing strings, a live flag and
 * a score, each nullable and defaulting to null.
 */
package com.norberex.iptv.datamodule.model.response

data class RecommendContentsData(
    val channelId: String? = null,
    val channelName: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val programLogoUrl: String? = null,
    val programTiming: String? = null,
    val programTimings: String? = null,
    val isLive: Boolean? = null,
    val score: Double? = null
)
