/*
 * Reply to a search click, carrying a message, a status and a redis_key string.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchClickResponse(
    val message: String,
    val redis_key: String,
    val status: String
)
