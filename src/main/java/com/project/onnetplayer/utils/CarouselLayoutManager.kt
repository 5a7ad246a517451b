package com.project.onnetplayer.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal LayoutManager that aligns the focused item to the left edge.
 */
class CarouselLayoutManager(private val context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Scrolls the focused child to offset 0 instead of the default minimal scroll. Returning true
     * tells RecyclerView this focus scroll is handled.
     */
    override fun onRequestChildFocus(
        parent: RecyclerView,
        state: RecyclerView.State,
        child: View,
        focused: View?
    ): Boolean {

        val pos = getPosition(child)

        // A child without an adapter position is not scrolled, but focus is still reported as
        // handled.
        if (pos == RecyclerView.NO_POSITION) return true

        // stop any running scroll
        parent.stopScroll()

        // Position the child at the left edge.
        if (pos == 0) {
            scrollToPositionWithOffset(0, 0)
        } else {
            scrollToPositionWithOffset(pos, 0)
        }

        return true
    }
}
