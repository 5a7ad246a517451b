/*
 * Binds menu entries into RecyclerView rows whose image is tinted white, and turns the tint yellow
 * while a row has focus. One position is remembered as selected and drawn with the navigation
 * background. Clicking a row moves that selection and redraws the old and new rows. It also
 * reports the new position to OnNavigation and the clicked entry to NavControlListener, while
 * focus changes go to NavControlListener with the bound position. The context comes from
 * onCreateViewHolder, so binding needs a holder to have been created first.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R

class TopMenuAdapter(
    var dataSet: ArrayList<MenuData>,
    private val onMenuPos: OnNavigation,
    private val navControlListener: NavControlListener
) :
    RecyclerView.Adapter<TopMenuAdapter.ItemViewHolder>() {
    /**
     * Starts at 1, so the second entry is drawn as selected before any click; setSelection
     * compares each bound position against this value.
     */
    var lastRememberedSelection = 1
    private lateinit var context: Context

    interface OnNavigation {
        fun currentPosition(pos: Int, isFocus: Boolean)
        fun onItemSelectedEpg(item: Program)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_navigation, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The listeners capture the position given to this bind and keep reporting that index until
     * the row is rebound; the notifyItemChanged calls in updateLastSelectedPosition cause that
     * rebind.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        Glide.with(context)
            .load(dataSet[position].image)
            .placeholder(androidx.leanback.R.drawable.lb_ic_hq)
            .dontAnimate()
            .into(viewHolder.ivNavImage)

        // UI Handling
        viewHolder.ivNavImage.setColorFilter(
            ContextCompat.getColor(context, R.color.menu_white),
            PorterDuff.Mode.SRC_IN
        )

        // Tints first, then informs the listener; a yellow tint stays until focus is lost or the
        // row is rebound, and both reset it to white.
        viewHolder.itemView.setOnFocusChangeListener { _, hasFocus ->
            onFocusChange(hasFocus, viewHolder)
            navControlListener.onFocusReceived(hasFocus, position)
        }

        // Click handling
        viewHolder.itemView.setOnClickListener {
            // Updating the remembered position before setSelection makes this row show as selected
            // at once, while the notify calls redraw the previous row as transparent.
            updateLastSelectedPosition(position)
            setSelection(position, viewHolder.viewSelection)
            navControlListener.setOnClickListener(position, dataSet[position])
        }
        // Runs on every bind so a recycled holder drops a background left over from another
        // position.
        setSelection(position, viewHolder.viewSelection)
    }

    private fun setSelection(position: Int, selection: View) {
        if (lastRememberedSelection == position) {
            selection.background = ContextCompat.getDrawable(context, R.drawable.ic_navigation)
        } else {
            selection.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }
    // Event handling
    private fun onFocusChange(focus: Boolean, viewHolder: RecyclerView.ViewHolder) {
        when (viewHolder) {
            is ItemViewHolder -> {
                when (focus) {
                    true -> viewHolder.ivNavImage.setColorFilter(
                        ContextCompat.getColor(context, R.color.yellow),
                        PorterDuff.Mode.SRC_IN
                    )
                    else -> viewHolder.ivNavImage.setColorFilter(
                        ContextCompat.getColor(context, R.color.menu_white),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int = dataSet.size
    inner class ItemViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val ivNavImage: ImageView = view.findViewById(R.id.ivNavImage)
        val viewSelection: View = view.findViewById(R.id.selection)
    }

    /**
     * Example: with 1 remembered and a click on 3, rows 1 and 3 are rebound, 1 loses and 3 gains
     * the background, and 3 goes to OnNavigation with isFocus false. Re-clicking the selected row
     * notifies it twice.
     */
    fun updateLastSelectedPosition(position: Int){
        val previousSelection = lastRememberedSelection
        lastRememberedSelection = position
        notifyItemChanged(previousSelection)
        notifyItemChanged(lastRememberedSelection)
        onMenuPos.currentPosition(position, false)
    }
}
