/*
 * Immutable record of one on-demand title.
 */
package com.project.onnetplayer.ui.onDemand

/**
 * Only title and imageRes are required; every other field defaults to an empty string.
 */
data class Movie(
    val title: String,
    val imageRes: Any,
    val logo: String  = "",
    val duration: Any = "",
    val language: Any = "",
    val year: Any = "",
    val ageRating: Any = "",
    val contentId: String = "",
    val contentPreview: String = ""
)
