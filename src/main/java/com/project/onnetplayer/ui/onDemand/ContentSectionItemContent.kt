/*
 * Renders one lazy-list section as a CategoryRow, given its index, and passes the title, movies
 * and callbacks through. A row-focus callback scrolls the list to the focused row. It uses a
 * MutableState shared by all rows to remember the last focused index, so the list scrolls only
 * when focus enters a different row.
 */
package com.project.onnetplayer.ui.onDemand

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContentSectionItemContent(
    private val items: List<Pair<String, List<MovieDetails>>>,
    private val shouldFocusFirstCard: Boolean,
    private val restoreFocusContentId: String?,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val rowScrollOffsetPx: Int,
    private val onMovieFocused: (MovieDetails) -> Unit,
    private val onMovieClicked: (MovieDetails) -> Unit,
    private val onFirstCardFocused: () -> Unit,
    private val onRestoreFocusHandled: () -> Unit,
    private val lastFocusedRowIndexState: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val (sectionTitle, items) = items[index]
        val hasFocusedOnCategory = index == 0 && shouldFocusFirstCard

        val scope1 = coroutineScope
        val state = lazyListState
        val scrollOffset = rowScrollOffsetPx

        // The lambda is rebuilt when the index, scope, list state or offset changes; the shared
        // state is read at call time, so it needs no key.
        val rememberedValue: () -> Unit = remember(index, scope1, state, scrollOffset) {
            {
                val currentRowIndex = lastFocusedRowIndexState.value
                // Example: focus moves from row 2 to row 3, so 3 is stored and item 3 animates to
                // the offset; later focus moves within row 3 find 3 already stored and do nothing.
                if (currentRowIndex != index) {
                    // Update the last focused row index
                    lastFocusedRowIndexState.value = index

                    scope1.launch {
                        state.animateScrollToItem(index, scrollOffset)
                    }
                }
            }
        }

        CategoryRow(
            title = sectionTitle,
            movies = items,
            isFirstRow = hasFocusedOnCategory,
            restoreFocusContentId = restoreFocusContentId,
            onRowFocused = rememberedValue,
            onMovieFocused = onMovieFocused,
            onMovieClicked = onMovieClicked,
            onFirstCardFocused = onFirstCardFocused,
            onRestoreFocusHandled = onRestoreFocusHandled
        )
    }
}
