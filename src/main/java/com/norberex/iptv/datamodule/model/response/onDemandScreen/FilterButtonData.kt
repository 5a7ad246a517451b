/*
 * Holds six String values, one for each filter key such as Home, Movies or Trending.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class FilterButtonData(
    val FTA: String,
    val Home: String,
    val KidsHome: String,
    val Movies: String,
    val Shows: String,
    val Trending: String
)
