package com.project.onnetplayer.ui.search

import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import com.intuit.sdp.R

/**
 * zoom and vah go straight to VerticalGridPresenter as its focus zoom factor and focus dimmer
 * flag.
 */
class SearchFragmentPresenter(
    var zoom: Int,
    val vah: Boolean
) : VerticalGridPresenter(zoom, vah) {
    var gridView: VerticalGridView? = null

    override fun initializeGridViewHolder(vh: ViewHolder?) {
        super.initializeGridViewHolder(vh)

        // Keeps the most recently initialized grid. vh must not be null here.
        gridView = vh!!.gridView

        gridView!!.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Configure spacing for even grid
        val spacingPx = vh.view.context.resources.getDimensionPixelSize(R.dimen._4sdp)
        gridView!!.setItemSpacing(spacingPx)
        gridView!!.setVerticalSpacing(spacingPx)

        // Try to set horizontal spacing via reflection
        try {
            // Either path applies the same spacing between columns as between rows.
            val method = gridView!!.javaClass.getMethod("setHorizontalSpacing", Int::class.javaPrimitiveType)
            method.invoke(gridView, spacingPx)
        } catch (e: Exception) {
            // Fall back to a direct call
            gridView!!.setHorizontalSpacing(spacingPx)
        }

        // Add padding for the last row to prevent clipping
        val paddingBottom = vh.view.context.resources.getDimensionPixelSize(R.dimen._40sdp)

        // keep top small (20px) and bottom larger so last row isn't clipped
        gridView!!.setPadding(spacingPx, 20, spacingPx, paddingBottom)
        // Lets the last row and zoomed cards draw into the 40sdp bottom padding instead of being
        // clipped. The 20 top padding is raw pixels and is not scaled.
        gridView!!.clipToPadding = false
    }

    override fun createGridViewHolder(parent: ViewGroup?): ViewHolder {
        val vh = super.createGridViewHolder(parent)

        return vh
    }
}
