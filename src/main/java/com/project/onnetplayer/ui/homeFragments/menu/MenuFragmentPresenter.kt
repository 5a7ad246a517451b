/*
 * Vertical grid presenter that keeps a reference to the grid it builds, applies fixed spacing and
 * padding to it, and lets callers move focus into it.
 */
package com.project.onnetplayer.ui.homeFragments.menu

import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

class MenuFragmentPresenter(var zoom: Int, val vah: Boolean) : VerticalGridPresenter(zoom, vah) {

    var gridView: VerticalGridView? = null

    override fun initializeGridViewHolder(vh: ViewHolder?) {
        super.initializeGridViewHolder(vh)

        gridView = vh!!.gridView

        gridView!!.setItemSpacing(20)
        gridView!!.setPadding(20,40,20,30)
    }

    /**
     * Works only after initializeGridViewHolder has stored the grid; before that gridView is null
     * and the !! throws.
     */
    fun requestFocus() {
        gridView!!.requestFocus()
    }

    override fun createGridViewHolder(parent: ViewGroup?): ViewHolder {
        return super.createGridViewHolder(parent)
    }
}
