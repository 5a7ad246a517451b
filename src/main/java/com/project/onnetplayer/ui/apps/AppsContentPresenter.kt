/*
 * Sets up the Leanback vertical grid for app tiles, keeping the grid view once its holder is
 * initialized and applying fixed spacing and padding.
 */
package com.project.onnetplayer.ui.apps

import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

class AppsContentPresenter(zoomIndex: Int, useFocusDimmer: Boolean) : VerticalGridPresenter(zoomIndex, useFocusDimmer) {
    private var gridView: VerticalGridView? = null
    override fun initializeGridViewHolder(vh: ViewHolder?) {
        super.initializeGridViewHolder(vh)
        gridView = vh!!.gridView
        // Both calls take raw pixels; the top padding of 200 leaves space above the first row.
        gridView!!.setItemSpacing(40)
        gridView!!.setPadding(30, 200, 30, 30)
    }

    override fun createGridViewHolder(parent: ViewGroup?): ViewHolder {
        return super.createGridViewHolder(parent)
    }

}
