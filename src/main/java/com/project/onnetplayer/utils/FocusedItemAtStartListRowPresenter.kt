/*
 * Sets up each Leanback list row so its grid aligns the focused item to the start edge instead of
 * the center. The offset from that edge comes from the browse start padding.
 */
package com.project.onnetplayer.utils

import android.view.ViewGroup

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter

import com.project.onnetplayer.R

open class FocusedItemAtStartListRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor) {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        // The base presenter builds the row, and only its grid's alignment settings are changed
        // afterward.
        val holder = super.createRowViewHolder(parent)

        val rowView = holder.view as ListRowView
        val gridView = rowView.gridView

        // Set up the alignment so items start at the beginning
        gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE          // keep items aligned at the beginning (start)
        // A zero window percent plus a pixel offset of lb_browse_padding_start places the focused
        // item's start that far from the low edge.
        gridView.windowAlignmentOffsetPercent = 0f
        gridView.windowAlignmentOffset =
            parent.resources.getDimensionPixelSize(R.dimen.lb_browse_padding_start)
        gridView.itemAlignmentOffsetPercent = 0f

        return holder
    }
}
