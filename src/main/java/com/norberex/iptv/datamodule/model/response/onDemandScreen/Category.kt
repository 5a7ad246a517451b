/*
 * Holds one on-demand screen category with typed banner, default and featured info.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

/**
 * Its seven properties typed Any expose only Any's members until callers cast them.
 */
data class Category(
    val bannerInfo: BannerInfo,
    val categoryType: String,
    val defaultInfo: DefaultInfo,
    val featuredInfo: FeaturedInfo,
    val filterInfo: Any,
    val ftaInfo: Any,
    val gamesInfo: Any,
    val iptvChannelInfo: Any,
    val isPromoted: Boolean,
    val programInfo: Any,
    val providerFTAInfo: Any,
    val widgetInfo: Any
)
