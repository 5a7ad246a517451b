package com.project.onnetplayer.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerViewEndStop : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * DOWN returns the focused view, keeping focus in place, only when the last adapter item is
     * visible and its row holds focus. On an empty list both positions are -1, findViewByPosition
     * gives null, and the default search runs.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        if (direction == View.FOCUS_DOWN) { // Stop navigation when trying to move down from the last item
            // Layout managers other than LinearLayoutManager always get the default search.
            val layoutManager = layoutManager as? LinearLayoutManager
            layoutManager?.let {
                val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                if (lastVisibleItemPosition == it.itemCount - 1) {
                    // We're at the last item, stop navigation
                    val currentView = it.findViewByPosition(lastVisibleItemPosition)
                    if (currentView != null && currentView.hasFocus()) {
                        return focused // Return the current focused view to stop navigation
                    }
                }
            }
        }
        return super.focusSearch(focused, direction)
    }
}
