/*
 * Builds the login keypad as a RecyclerView grid. Each cell shows its string from data as text,
 * except the "DEL" entry, which also shows the delete icon. Text and icon are tinted login_text
 * and turn white while the cell has focus. A click on any cell passes that cell's label text to
 * OnKeypadActionListener.addText, so the "DEL" key also arrives there as the string "DEL". A key
 * listener stops D-pad up from leaving the first six positions and lets it pass everywhere else.
 */
package com.project.onnetplayer.ui.login

import android.content.Context
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.onnetplayer.R

class LoginKeyAdapter(
    private val context: Context,
    private val data: Array<String>,
    private val onKeypadActionListener: OnKeypadActionListener
) :
    RecyclerView.Adapter<LoginKeyAdapter.ViewHolder>(), View.OnClickListener,
    View.OnFocusChangeListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_login_keyboard, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Resets the icon tint on every bind, since a recycled holder may still carry the white
        // tint from a focused state.
        holder.ivKeypadItem.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.login_text
            ), PorterDuff.Mode.SRC_IN
        );

        if (data[position] == "DEL") {

            holder.ivKeypadItem.visibility = View.VISIBLE
            // The label is set for this key too, so onClick reads "DEL" from it.
            holder.tvKeypadItem.text = data[position]

            Glide.with(context)
                .load(R.drawable.ic_delete)
                .placeholder(R.drawable.ic_delete)
                .dontAnimate().fitCenter().into(holder.ivKeypadItem)
        } else {

            // Clearing the Glide request stops a pending delete-icon load from landing on a holder
            // recycled for a normal key.
            Glide.with(context).clear(holder.ivKeypadItem)
            holder.ivKeypadItem.visibility = View.GONE
            holder.tvKeypadItem.visibility = View.VISIBLE
            holder.tvKeypadItem.text = data[position]

        }

        holder.llKeypadItem.setOnClickListener(this)
        holder.llKeypadItem.onFocusChangeListener = this;

        // Recolors text and icon together: white with focus, login_text without.
        holder.llKeypadItem.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )

                holder.ivKeypadItem.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    ), PorterDuff.Mode.SRC_IN
                );

            } else {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.login_text
                    )
                )

                holder.ivKeypadItem.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.login_text
                    ), PorterDuff.Mode.SRC_IN
                );
            }

        }

        // Uses the bind-time position. Positions 0 to 5 swallow D-pad up, so focus stays on
        // position 3. Position 8 returns false, and the default focus search moves up. Key-up
        // events and every other key return false.
        holder.llKeypadItem.setOnKeyListener { view, keyCode, event ->
            // Check for the UP arrow key
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                if (position >= 6) {
                    //when up arrow key is pressed from other rows
                    return@setOnKeyListener false // Do nothing and let the focus naturally move
                } else {
                    //when up arrow key is pressed from first row
                    // Return true to consume the event and prevent focus change
                    return@setOnKeyListener true
                }

            }
            false // Allow other keys to be processed normally
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_login_keypad_item)
        val llKeypadItem: LinearLayout = itemView.findViewById(R.id.ll_login_keypad_item)
        val ivKeypadItem: ImageView = itemView.findViewById(R.id.iv_login_keypad_item)
    }

    /**
     * v is the clicked llKeypadItem; the label is looked up among its children by id and sent as
     * is to addText.
     */
    override fun onClick(v: View?) {

        val selecectedValue = v!!.findViewById<TextView>(R.id.tv_login_keypad_item).text.toString()
        onKeypadActionListener.addText(selecectedValue)


    }


    override fun onFocusChange(view: View?, hasFOcus: Boolean) {
    }

    /**
     * Implemented by the screen that owns the entered text; it receives one label per click.
     */
    interface OnKeypadActionListener {
        fun addText(text: String)
    }
}
