/*
 * Binds right-side menu entries, each an image and label inside a focusable circle. It tracks at
 * most one selected position, with -1 meaning none. A D-pad center press or a click selects an
 * entry, redraws the old and new rows, and reports the entry to RightMenuNavControlListener and to
 * the coordinator if one was set. Focus tints the icon black and shows the label. Losing focus
 * hides the label and tints the icon white for the selected row, grey otherwise.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.AdapterSelectionCoordinator

class TopRightMenuAdapter(
    var dataSet: ArrayList<RightMenuData>,
    private val onRightMenuPos: OnRightNavigation,
    private val navControlListener: RightMenuNavControlListener
) :
    RecyclerView.Adapter<TopRightMenuAdapter.ItemViewHolder>() {

    /**
     * -1 is not an adapter position, so updateLastSelectedPosition and clearSelection skip
     * notifying it, and rows start unselected.
     */
    var lastRememberedSelection = -1
    private lateinit var context: Context
    /**
     * When null, selection still updates this adapter and the nav listener, but no coordinator is
     * told.
     */
    private var selectionCoordinator: AdapterSelectionCoordinator? = null

    interface OnRightNavigation {
        fun currentPositionRightNav(pos: Int, isFocus: Boolean)
    }

    fun setSelectionCoordinator(coordinator: AdapterSelectionCoordinator) {
        selectionCoordinator = coordinator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_right_navigation, parent, false)
        val holder = ItemViewHolder(view)
        // Make sure the image background is focusable
        holder.imageBg.isFocusable = true
        holder.imageBg.isFocusableInTouchMode = true
        return holder
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        Glide.with(context)
            .load(dataSet[position].image)
            .placeholder(R.drawable.ic_settings)
            .dontAnimate()
            .into(viewHolder.ivNavImage)

        viewHolder.tvLabel.text = dataSet[position].name

        // Set initial selection state
        if(lastRememberedSelection == position) {
            // The background follows lastRememberedSelection only at bind time, which is why each
            // selection change must rebind the affected rows.
            viewHolder.imageBg.setBackgroundResource(R.drawable.selector_card_solid_circle_selected)
        } else {
            viewHolder.imageBg.setBackgroundResource(R.drawable.selector_card_solid_circle)
        }

        // Handle focus changes for the image background directly
        viewHolder.imageBg.setOnFocusChangeListener { _, hasFocus ->
            onFocusChange(hasFocus, viewHolder, position)
        }

        // Handle key events directly on the image background
        viewHolder.imageBg.setOnKeyListener { v, keyCode, event ->
            when (keyCode) {
                // Only DPAD_CENTER is consumed; other keys return false, so arrow keys still move
                // focus.
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).start()
                            true
                        }
                        // Selection happens on key up after the 90% shrink is undone. Because both
                        // down and up are consumed here, the view's own key handling does not turn
                        // the press into a click, so the click listener below does not run a
                        // second time.
                        KeyEvent.ACTION_UP -> {
                            v.animate().scaleX(1f).scaleY(1f).setDuration(80).start()

                            // Update selection state
                            updateLastSelectedPosition(position)

                            // Call the click listeners
                            navControlListener.setOnClickListener(position, dataSet[position])
                            selectionCoordinator?.onTopRightMenuSelected(position)
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }

        // Click handling with immediate state update and callback
        viewHolder.imageBg.setOnClickListener {
            // Update selection state immediately
            updateLastSelectedPosition(position)

            // Call the click listeners
            navControlListener.setOnClickListener(position, dataSet[position])
            // Same steps as the key-up branch, without the scale animation.
            selectionCoordinator?.onTopRightMenuSelected(position)
        }
    }

    // UI handling for focus changes
    private fun onFocusChange(focus: Boolean, viewHolder: ItemViewHolder,position: Int) {
        // Example: with 2 selected, focusing row 0 tints it black and shows its label; leaving it
        // tints it grey, while leaving row 2 tints it white.
        when (focus) {
            true -> {
                viewHolder.ivNavImage.setColorFilter(
                    ContextCompat.getColor(context, R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
                viewHolder.tvLabel.visibility = View.VISIBLE
            }
            else -> {
                viewHolder.tvLabel.visibility = View.GONE
                if (lastRememberedSelection == position) {
                    viewHolder.ivNavImage.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    viewHolder.ivNavImage.setColorFilter(
                        ContextCompat.getColor(context, R.color.grey),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    /**
     * No position callback is sent here. Going from -1 to 4 rebinds only row 4, while going from 1
     * to 4 rebinds both.
     */
    private fun updateLastSelectedPosition(position: Int) {
        val previousSelection = lastRememberedSelection
        lastRememberedSelection = position
        if (previousSelection != -1) {
            notifyItemChanged(previousSelection)
        }
        notifyItemChanged(position)
    }

    /**
     * Rebinds only the old row so it gets the plain circle again; no listener or coordinator is
     * notified.
     */
    fun clearSelection() {
        val previousSelection = lastRememberedSelection
        lastRememberedSelection = -1
        if (previousSelection != -1) {
            notifyItemChanged(previousSelection)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivNavImage: ImageView = view.findViewById(R.id.iv_nav)
        val tvLabel: TextView = view.findViewById(R.id.tvLabel)
        val imageBg: FrameLayout = view.findViewById(R.id.imageBg)
    }
}
