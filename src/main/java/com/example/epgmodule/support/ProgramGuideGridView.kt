package com.example.epgmodule.support

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.item.ProgramGuideItemView
import com.example.epgmodule.row.ProgramGuideRowGridView
import com.norberex.epgmodule.R

/**
 * The guide's rows, one per channel, stacked vertically.
 */
class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        itemAnimator = null
    }

    /**
     * Up and down from a cell go to the cell of the next row that runs at the same time: the
     * time at the focused cell's start, or at the left edge when that start is scrolled away.
     * Up from the first row and every other move from the channel column take the usual search.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        // Down from the last row stays there: nothing of the guide is below it.
        val focusedRow = findContainingItemView(focused)?.let { getChildAdapterPosition(it) }
        if (direction == FOCUS_DOWN && focusedRow == (adapter?.itemCount ?: 0) - 1) return focused
        if (direction == FOCUS_UP || direction == FOCUS_DOWN) {
            val row = (focused as? ProgramGuideItemView)?.parent as? ProgramGuideRowGridView
            val rowView = row?.let { findContainingItemView(it) }
            val position = rowView?.let { getChildAdapterPosition(it) } ?: NO_POSITION
            val target = if (direction == FOCUS_UP) position - 1 else position + 1
            if (row != null && rowView != null && position != NO_POSITION &&
                target in 0 until (adapter?.itemCount ?: 0)
            ) {
                var targetView = layoutManager?.findViewByPosition(target)
                if (targetView == null) {
                    // The next row is just out of sight: scrolling by one row lays it out now.
                    scrollBy(0, if (direction == FOCUS_DOWN) rowView.height else -rowView.height)
                    targetView = layoutManager?.findViewByPosition(target)
                }
                val targetRow = targetView?.findViewById<ProgramGuideRowGridView>(R.id.row)
                // All rows share one scroll, so the same x means the same time in each.
                val x = focused.left.coerceAtLeast(0)
                if (targetRow != null) {
                    for (i in 0 until targetRow.childCount) {
                        val cell = targetRow.getChildAt(i)
                        if (cell.left <= x && x < cell.right) return cell
                    }
                }
            }
        }
        return super.focusSearch(focused, direction)
    }
}
