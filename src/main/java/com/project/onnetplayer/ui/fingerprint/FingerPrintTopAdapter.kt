/*
 * Shows a row of top cells for the fingerprint screen. Highlighted items are painted white and the
 * rest transparent, and when covert_type is 1 the highlighted cells also blink. The context used
 * while binding is captured when holders are created, so binding relies on RecyclerView creating a
 * holder first.
 */
package com.project.onnetplayer.ui.fingerprint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.fingerprint.model.TopItem

class FingerPrintTopAdapter(
    var dataSet: ArrayList<TopItem>,
    var covert_type: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = viewGroup.context
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_top, viewGroup, false)
        // The cells are not focusable, so remote navigation passes over them.
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        return ItemViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as ItemViewHolder
        // Every branch sets the background, so a recycled view never keeps a previous item's
        // colour.
        if (dataSet[position].isHighlighted) {
            itemHolder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            if (covert_type == 1) {
                val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.blink)
                itemHolder.view.startAnimation(animation)
            }
        } else {
            itemHolder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }

    }

    override fun getItemCount() = dataSet.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Refers to the inner child with id view, not to the row's root view.
         */
        val view: View = view.findViewById(R.id.view)

    }

}
