/*
 * Groups a list of Banner entries with display, source and state settings for one on-demand banner
 * section.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class BannerInfo(
    val bannerList: List<Banner>,
    val bannerShape: Int,
    val isBannerExternal: Boolean,
    val serviceName: Any,
    val src: Any,
    val srcMethod: Any,
    val srcRequestBody: Any,
    val state: Int
)
