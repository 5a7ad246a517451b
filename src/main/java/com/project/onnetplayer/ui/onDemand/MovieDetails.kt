package com.project.onnetplayer.ui.onDemand

/**
 * The name ContentSectionItemContent gives the movies of its rows: the same card data as [Movie],
 * which its CategoryRow takes.
 */
typealias MovieDetails = Movie
