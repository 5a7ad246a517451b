/*
 * Drives an on-screen search keyboard: each string in data becomes one focusable key, laid out in
 * rows of six in adapter order. A click sends the key's visible text to the listener through
 * addText. At the keyboard's edges, D-pad presses are passed to listener methods that move focus
 * to other parts of the screen, and each Boolean they return becomes the key event's consumed
 * flag. A focused key's text is drawn black, an unfocused one white.
 */
package com.project.onnetplayer.ui.search

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

class SearchKeyboardAdapter(
    private val data: Array<String>,
    private val onKeypadActionListener: OnKeypadActionListener
) :
    RecyclerView.Adapter<SearchKeyboardAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Every edge check assumes the keys are laid out six per row in position order.
     */
    private val columnCount: Int = 6

    /**
     * The moveFocus methods report whether focus moved; the key listener returns that value, so
     * false lets the system handle the press.
     */
    interface OnKeypadActionListener {
        fun addText(text: String)
        fun moveFocusToTopMenu(): Boolean
        fun moveFocusToResults(): Boolean
        fun moveFocusToKeyboardPosition(position: Int): Boolean
        fun moveFocusToSpecialKeys(column: Int): Boolean
        fun moveFocusToSuggestions(): Boolean
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_keyboard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvKeypadItem.text = data[position]
        // The adapter itself is the click listener for every key, so onClick must work out the key
        // from the clicked view.
        holder.llKeypadItem.setOnClickListener(this)

        holder.llKeypadItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.black)
                )
            } else {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white)
                )
            }
        }

        holder.llKeypadItem.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            // The position is read when the key is pressed, not when the item was bound, so it
            // stays right after items shift.
            val adapterPos = holder.adapterPosition
            if (adapterPos == RecyclerView.NO_POSITION) return@setOnKeyListener false

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // For example, position 3 is in the first row because 3 < 6.
                    if (adapterPos < columnCount) {
                        // First row -> Move to Suggestions (if exists), else Top Menu
                        if (onKeypadActionListener.moveFocusToSuggestions()) {
                            return@setOnKeyListener true
                        }
                        return@setOnKeyListener onKeypadActionListener.moveFocusToTopMenu()
                    }
                    // Let default behavior handle if we are NOT at top boundary
                    return@setOnKeyListener false
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val totalCount = itemCount
                    // Check if in the bottom row
                    if (adapterPos >= totalCount - columnCount) {
                        val column = adapterPos % columnCount
                        return@setOnKeyListener onKeypadActionListener.moveFocusToSpecialKeys(column)
                    }
                    return@setOnKeyListener false
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val column = adapterPos % columnCount
                    // For example, position 12 is in column 0, so LEFT goes to the top menu
                    // instead of position 11.
                    if (column == 0) {
                        // Left edge -> Top Menu
                        return@setOnKeyListener onKeypadActionListener.moveFocusToTopMenu()
                    } else {
                        // Move to left neighbor
                        return@setOnKeyListener onKeypadActionListener.moveFocusToKeyboardPosition(adapterPos - 1)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val column = adapterPos % columnCount
                    // For example, position 11 is in column 5, so RIGHT goes to the results
                    // instead of position 12.
                    if (column == columnCount - 1) {
                        // Right edge -> Results
                        return@setOnKeyListener onKeypadActionListener.moveFocusToResults()
                    } else {
                        // Move to right neighbor
                        return@setOnKeyListener onKeypadActionListener.moveFocusToKeyboardPosition(adapterPos + 1)
                    }
                }
            }
            // Other keys, such as center/enter, are not consumed and reach the click listener.
            false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onClick(v: View?) {
        // The typed text is taken from the clicked key's label, not from the data array by
        // position.
        val charStr = v!!.findViewById<TextView>(R.id.tv_serach_keypad_item).text.toString()
        onKeypadActionListener.addText(charStr)
    }

    /**
     * Holds the key label and its container so they are looked up once per view, not on every
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_serach_keypad_item)
        val llKeypadItem: LinearLayout = itemView.findViewById(R.id.ll_serach_keypad_item)
    }


}
