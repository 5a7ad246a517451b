/*
 * Holds one search result row; only title, subtitle and image are required, and the other fields
 * default to empty strings.
 */
package com.project.onnetplayer.ui.search

data class SearchProgramUiModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val channelLcn: String = "",
    val channelId: String = "",
    val channelName: String = "",
    val programId: String = "",
    val startTime: Any = "",
    val endTime: Any = "",
    val status: Any = ""
)
