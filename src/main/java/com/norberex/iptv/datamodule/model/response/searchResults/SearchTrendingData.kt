/*
 * Groups trending channels and programs under a name and type; no field here may be null.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchTrendingData(
    val channels: List<TrendingChannelData>,
    val programs: List<TrendingProgramData>,
    val name: String,
    val type: String
)
