/*
 * Immutable value type for one on-demand banner, holding its image and preview strings plus
 * details of the content it shows.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

/**
 * Fields typed Any have no declared shape, so readers must check their type before use.
 */
data class Banner(
    val ageRating: String,
    val bannerExternalUrl: String,
    val bannerLandscapeImage: String,
    val bannerPortraitImage: String,
    val bannerPreview: String,
    val channelId: Any,
    val channelName: Any,
    val contentGenre: List<String>,
    val contentId: String,
    val contentName: String,
    val contentPreview: String,
    val contentType: Int,
    val contentTypeStr: Any,
    val duration: Int,
    val landscapeList: Any,
    val language: String,
    val movieLogo: String,
    val seriesId: String,
    val shortDesc: Any,
    val year: Int
)
