/*
 * Wraps trending data, which defaults to null, together with a required message and status.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchTrendingResponse(
    val data: SearchTrendingData? = null,
    val message: String,
    val status: String,
)
