package com.project.onnetplayer.ui.onDemand

import androidx.compose.runtime.Composable

/**
 * One category row of OnDemandScreen: a CategoryRow whose first card may take focus on its own
 * ([isAutoFocusRow]) and whose card [preferredContentId] takes focus back after the player.
 * [onItemFocused] hears of every focused card before [onMovieFocused], so the screen can scroll the
 * row into place.
 */
@Composable
fun MovieRow(
    title: String,
    movies: List<Movie>,
    isAutoFocusRow: Boolean,
    onMovieFocused: (Movie) -> Unit,
    onMovieClicked: (Movie) -> Unit,
    onAutoFocusCompleted: () -> Unit,
    preferredContentId: String?,
    onPreferredFocusHandled: () -> Unit,
    onItemFocused: (Movie) -> Unit
) {
    CategoryRow(
        title = title,
        movies = movies,
        isFirstRow = isAutoFocusRow,
        restoreFocusContentId = preferredContentId,
        onMovieFocused = { movie ->
            onItemFocused(movie)
            onMovieFocused(movie)
        },
        onMovieClicked = onMovieClicked,
        onFirstCardFocused = onAutoFocusCompleted,
        onRestoreFocusHandled = onPreferredFocusHandled
    )
}
