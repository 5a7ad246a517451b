package com.example.epgmodule.row

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.adapter.ProgramGuideListAdapter
import com.example.epgmodule.item.ProgramGuideItemView
import com.example.epgmodule.other.ProgramGuideChannel
import com.example.epgmodule.support.ProgramGuideHolder

/**
 * The cells of one channel laid out along time. A row never scrolls on its own: moving left or
 * right asks the holder to scroll all rows and the timeline together, so they stay lined up.
 */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    lateinit var programGuideFragment: ProgramGuideHolder<*>

    lateinit var channel: ProgramGuideChannel

    private val rowLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
        // Without this a focused cell would scroll its own row only; the holder scrolls them all.
        override fun requestChildRectangleOnScreen(
            parent: RecyclerView,
            child: View,
            rect: Rect,
            immediate: Boolean,
            focusedChildVisible: Boolean,
        ): Boolean = false
    }

    init {
        layoutManager = rowLayoutManager
        itemAnimator = null
        setHasFixedSize(true)
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * Scrolls this row so that scrollOffset (pixels from the start of the day) is at its left
     * edge. It takes effect at the next layout, which is how a row just bound or reattached lines
     * up with the others.
     */
    fun resetScroll(scrollOffset: Int) {
        val adapter = adapter as? ProgramGuideListAdapter<*> ?: return
        if (adapter.itemCount == 0) return
        val position = adapter.positionAt(scrollOffset)
        rowLayoutManager.scrollToPositionWithOffset(position, adapter.startPx(position) - scrollOffset)
    }

    /**
     * Keeps the title of a cell cut by the left edge in sight.
     */
    fun updateChildVisibleArea() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? ProgramGuideItemView)?.updateVisibleArea()
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        updateChildVisibleArea()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateChildVisibleArea()
    }

    /**
     * Left and right go to the neighbouring cell of this row. When that cell is not laid out yet,
     * all rows first move just far enough for it to show; once it has focus, onItemFocused brings
     * the rest of it in. Right from the last cell of the day keeps the focus; left from the first
     * cell leaves the row for the channel column.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            val adapter = adapter as? ProgramGuideListAdapter<*>
            val item = findContainingItemView(focused)
            val position = item?.let { getChildAdapterPosition(it) } ?: NO_POSITION
            if (adapter != null && position != NO_POSITION) {
                val target = if (direction == FOCUS_LEFT) position - 1 else position + 1
                if (target in 0 until adapter.itemCount) {
                    if (rowLayoutManager.findViewByPosition(target) == null) {
                        // One pixel of the target enters at the edge, so the focused cell next to
                        // it stays laid out while the focus moves from it.
                        val offset = programGuideFragment.timelineRowScrollOffset
                        val newOffset = if (direction == FOCUS_RIGHT) {
                            maxOf(offset, adapter.startPx(target) - width + 1)
                        } else {
                            minOf(offset, adapter.endPx(target) - 1)
                        }
                        programGuideFragment.scrollTimelineTo(newOffset)
                    }
                    rowLayoutManager.findViewByPosition(target)?.let { return it }
                } else if (direction == FOCUS_RIGHT) {
                    return focused
                }
            }
        }
        return super.focusSearch(focused, direction)
    }

    /**
     * A cell took focus. After a move to the right or left, all rows scroll as little as shows
     * the whole cell, or its start for a cell wider than the row; after a move up or down they
     * stay where they are, so the time the user is looking at holds.
     */
    internal fun onItemFocused(item: ProgramGuideItemView, direction: Int) {
        val schedule = item.schedule ?: return
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            val adapter = adapter as? ProgramGuideListAdapter<*>
            val position = getChildAdapterPosition(item)
            if (adapter != null && position != NO_POSITION) {
                val offset = programGuideFragment.timelineRowScrollOffset
                val start = adapter.startPx(position)
                val end = adapter.endPx(position)
                val newOffset = when {
                    direction == FOCUS_RIGHT && end > offset + width -> minOf(start, end - width)
                    direction == FOCUS_LEFT && start < offset -> start
                    else -> offset
                }
                if (newOffset != offset) programGuideFragment.scrollTimelineTo(newOffset)
            }
        }
        programGuideFragment.onScheduleFocused(schedule, channel)
    }

    internal fun onItemClicked(item: ProgramGuideItemView) {
        val schedule = item.schedule ?: return
        programGuideFragment.onScheduleChosen(schedule, channel)
    }
}
