/*
 * Vertical grid presenter for the mail list that passes the zoom factor and dimmer flag through to
 * VerticalGridPresenter. After the base setup of each grid holder, it keeps that grid in gridView.
 * It then aligns the focused item's top edge lb_browse_padding_start pixels below the grid's top,
 * with 20 px between items and 20 px of top padding.
 */
package com.project.onnetplayer.ui.mails

import android.view.ViewGroup
import androidx.leanback.R
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

class VerticalFragmentPresenter(var zoom: Int, val vah: Boolean) : VerticalGridPresenter(zoom, vah) {

    var gridView: VerticalGridView? = null

    override fun createGridViewHolder(parent: ViewGroup): ViewHolder {
        return super.createGridViewHolder(parent)
    }

    override fun initializeGridViewHolder(vh: ViewHolder?) {
        super.initializeGridViewHolder(vh)
        this.gridView = vh!!.gridView
        this.gridView!!.windowAlignment = VerticalGridView.WINDOW_ALIGN_LOW_EDGE
        this.gridView!!.windowAlignmentOffsetPercent = 0F
        this.gridView!!.setWindowAlignmentOffset(this.gridView!!.resources.getDimensionPixelSize(
            R.dimen.lb_browse_padding_start))
        this.gridView!!.itemAlignmentOffsetPercent = 0F
        this.gridView!!.setItemSpacing(20)
        this.gridView!!.setPadding(0, 20, 0, 0)

    }
}
