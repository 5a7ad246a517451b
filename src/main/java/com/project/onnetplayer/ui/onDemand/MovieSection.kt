/*
 * Groups movies under one titled section.
 */
package com.project.onnetplayer.ui.onDemand

/**
 * As a data class, equality compares the title and the whole movies list.
 */
data class MovieSection(
    val title: String,
    val movies: List<Movie>
)
