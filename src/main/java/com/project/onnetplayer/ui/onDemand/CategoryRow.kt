/*
 * Shows a titled, horizontally scrolling row of movie cards and keeps the focused card in view.
 * When a card gains focus, its callback records the card's index, notifies the parent through
 * onRowFocused and onMovieFocused, and then animates the list to that card in a coroutine tied to
 * this composition. To restore focus, the parent passes restoreFocusContentId: an effect scrolls
 * to the matching card, and that card reports back through onRestoreFocusHandled.
 */
package com.project.onnetplayer.ui.onDemand

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@Composable
fun CategoryRow(
    title:String,
    movies: List<Movie>,
    isFirstRow: Boolean = false,
    restoreFocusContentId: String? = null,
    onRowFocused: () -> Unit = {},
    onMovieFocused: (Movie) -> Unit,
    onMovieClicked: (Movie) -> Unit,
    onFirstCardFocused: () -> Unit = {},
    onRestoreFocusHandled: () -> Unit = {}
) {
    val listState = rememberLazyListState()
    // -1 means no card in this row has taken focus yet.
    var focusedIndex by remember { mutableIntStateOf(-1) }

    // Scroll the row to the item whose focus is being restored
    LaunchedEffect(restoreFocusContentId) {
        if (restoreFocusContentId != null) {
            // If no movie has that id, indexOfFirst returns -1 and nothing scrolls. The effect
            // runs again only when the id changes. Scrolling to the card lets LazyRow compose it,
            // so it is there to take focus.
            val index = movies.indexOfFirst { it.contentId == restoreFocusContentId }
            if (index != -1) {
                listState.scrollToItem(index)
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
    ) {
        // Row title
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 20.dp, bottom = 8.dp)
        )

        // Cards row
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {
            itemsIndexed(
                items = movies,
                key = { index, movie -> "${title}_${index}_${movie.contentId}" }
            ) { index, movie ->
                FocusableMovieCard (
                    movie,
                    shouldRequestFocus=isFirstRow && index==0,
                    shouldRestoreFocus=(restoreFocusContentId==movie.contentId),
                    onFocusMovie={ focusedMovie->
                        focusedIndex = index
                        onRowFocused()
                        onMovieFocused(focusedMovie)

                        coroutineScope.launch {
                            try {
                                // If focus moves again before this animation ends, the newer
                                // scroll interrupts it. The exception is caught below and logged.
                                listState.animateScrollToItem(index)
                            } catch (e: Exception) {
                                android.util.Log.w("CategoryRow", "Scroll failed: ${e.message}")
                            }
                        }

                        if (isFirstRow && index==0){
                            // This runs every time the first card of the first row gains focus,
                            // not only the first time.
                            onFirstCardFocused()
                        }
                    },
                    onRestoreFocusHandled=onRestoreFocusHandled,
                    onClick={
                        onMovieClicked(movie)
                    }
                )
            }
        }
    }
}
