/*
 * Describes one on-demand content item: identity, names, artwork URLs and lists, genre, language,
 * rating, duration, viewing progress and season placement.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

/**
 * All properties are non-null, and contentTypeStr alone is typed Any.
 */
data class Content(
    val ageRating: String,
    val contentId: String,
    val contentName: String,
    val contentPreview: String,
    val contentType: Int,
    val contentTypeStr: Any,
    val duration: Int,
    val genre: List<String>,
    val landscapeList: List<String>,
    val landscapeUrl: String,
    val language: String,
    val movieLogo: String,
    val portraitList: List<String>,
    val portraitUrl: String,
    val progress: Int,
    val season: Int,
    val seriesId: String,
    val shortDesc: String,
    val year: Int,
)
