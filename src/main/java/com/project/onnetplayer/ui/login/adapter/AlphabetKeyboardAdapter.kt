/*
 * Drives an on-screen letter keyboard laid out as a grid of nine columns, with one label per cell
 * from data. Clicks send the cell's label to OnKeypadActionListener.addText. D-pad keys at the
 * grid's edges hand focus to screen areas outside it through the listener's move methods, and each
 * method's Boolean result is returned as the key listener's result. Inside the grid, left and
 * right moves also go through the listener by position, while up and down between inner rows are
 * left to the default focus search.
 */
package com.project.onnetplayer.ui.login.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

class AlphabetKeyboardAdapter(
    private val data: Array<String>,
    private val onKeypadActionListener: OnKeypadActionListener
) : RecyclerView.Adapter<AlphabetKeyboardAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * The row and column math below relies on it: position % 9 is the column and position / 9 the
     * row, so position 20 is row 2, column 2.
     */
    private val columnCount = 9 // Define the number of columns in the grid

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_keyboard_login, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvKeypadItem.text = data[position]

        holder.llKeypadItem.setOnClickListener(this)
        holder.llKeypadItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            } else {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black
                    )
                )
            }
        }

        holder.llKeypadItem.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener false
            }

            // Reads the holder's current adapter position at key time rather than the position
            // captured at bind.
            val currentPosition = holder.adapterPosition
            // NO_POSITION appears while the item is being removed or not yet laid out; returning
            // false leaves the key to default handling.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnKeyListener false

            when (keyCode) {
                // Only top-row positions 0 to 8 are handled here. Suggestions are tried first, and
                // the top menu only when that returns false. From other rows the branch falls
                // through to the final false.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // If on the top row, move focus to the suggestions, otherwise to the top menu
                    if (currentPosition < columnCount) {
                        if (onKeypadActionListener.moveFocusToSuggestions()) {
                            return@setOnKeyListener true
                        }
                        return@setOnKeyListener onKeypadActionListener.moveFocusToTopMenu()
                    }
                }

                // The test covers the last nine positions. With 27 items, positions 18 to 26
                // qualify, and position 22 sends column 22 % 9 = 4 to moveFocusToSpecialKeys.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // If on the bottom row, move focus to the special keys
                    if (currentPosition >= itemCount - columnCount) {
                        val column = currentPosition % columnCount
                        return@setOnKeyListener onKeypadActionListener.moveFocusToSpecialKeys(column)
                    }

                }

                // Positions 0, 9 and 18 go to the top menu; position 19 asks for position 18.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // If on the leftmost column, move focus to the top menu
                    if (currentPosition % columnCount == 0) {
                        return@setOnKeyListener onKeypadActionListener.moveFocusToTopMenu()
                    } else {
                        // Move focus to the previous position in the keyboard
                        return@setOnKeyListener onKeypadActionListener.moveFocusToKeyboardPosition(
                            currentPosition - 1
                        )
                    }
                }

                // Positions 8, 17 and 26 go to the results; position 5 asks for position 6.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // If on the rightmost column, move focus to the results
                    if ((currentPosition + 1) % columnCount == 0) {
                        return@setOnKeyListener onKeypadActionListener.moveFocusToResults()
                    } else {
                        // Move focus to the next position in the keyboard
                        return@setOnKeyListener onKeypadActionListener.moveFocusToKeyboardPosition(
                            currentPosition + 1
                        )
                    }
                }
            }
            // Allow other keys to be processed normally
            return@setOnKeyListener false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * v is the llKeypadItem the listener was set on; its child text view holds the label.
     */
    override fun onClick(v: View?) {
        val selectedValue = v!!.findViewById<TextView>(R.id.tv_serach_keypad_item).text.toString()
        onKeypadActionListener.addText(selectedValue)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_serach_keypad_item)
        val llKeypadItem: LinearLayout = itemView.findViewById(R.id.ll_serach_keypad_item)
    }

    /**
     * A true result from any move method consumes the key event; false lets default focus handling
     * go on.
     */
    interface OnKeypadActionListener {

        fun addText(text: String)

        fun moveFocusToResults(): Boolean
        fun moveFocusToSuggestions(): Boolean
        fun moveFocusToTopMenu(): Boolean

        fun moveFocusToSpecialKeys(column: Int): Boolean

        fun moveFocusToKeyboardPosition(position: Int): Boolean
    }
}
