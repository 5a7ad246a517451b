package com.norberex.iptv.datamodule.model.request.epg

/**
 * The EPG date window, both ends inclusive, as yyyy-MM-dd.
 */
data class RequestEpg(
    val fromDate: String,
    val toDate: String
)
