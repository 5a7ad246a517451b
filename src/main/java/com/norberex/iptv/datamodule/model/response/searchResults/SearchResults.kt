/*
 * Lists matched channels with a message, a status and a status code.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchResults(
    val data: List<ChannelData>,
    val message: String,
    val status: String,
    val status_code: Int
)
