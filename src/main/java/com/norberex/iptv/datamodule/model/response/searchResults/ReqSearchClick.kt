package com.norberex.iptv.datamodule.model.response.searchResults

/**
 * Every field defaults to null, so callers set only what they know; ids and times are typed Any.
 */
data class ReqSearchClick(
    val source: String? = null,
    val programName: String? = null,
    val channelName: String? = null,
    val channelId: Any? = null,
    val programId: Any? = null,
    val programLogoUrl: String? = null,
    val searchKey: String? = null,
    val startTime: Any? = null,
    val endTime: Any? = null
)
