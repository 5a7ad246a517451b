/*
 * Shows a list of key labels as RecyclerView cells, one cell per label in list order, each
 * inflated from the gradient keypad layout. A click on a cell passes that cell's label string
 * unchanged to the listener. Focus only changes the label's text colour, so the focused key stands
 * out.
 */
package com.project.onnetplayer.ui.splash

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

class ChannelNumberKeypadAdapter(private val keys: List<String>,private val listener: OnKeypadActionListener ) :
    RecyclerView.Adapter<ChannelNumberKeypadAdapter.KeyViewHolder>() {

    inner class KeyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvKey: TextView = view.findViewById(R.id.tvKey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keypad_new_gradient, parent, false)
        return KeyViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        val label = keys[position]
        holder.tvKey.text = label

        // The label is captured at bind time, so a recycled cell reports the label of the position
        // it was last bound to.
        holder.itemView.setOnClickListener {
            listener.onKeyPressed(label)
        }

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            holder.tvKey.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
        }
    }

    override fun getItemCount() = keys.size

    /**
     * The host implements this to receive each pressed label exactly as it appears in the keys
     * list.
     */
    interface OnKeypadActionListener {
        fun onKeyPressed(key: String)
    }
}
