/*
 * Shows an array of key labels as RecyclerView items, one string per item, for an on-screen search
 * keypad. The adapter is also the click listener for every item view. A click reads the label back
 * from the clicked view's TextView and passes it to the OnKeypadActionListener given at
 * construction. Focus changes only recolor the label, black when focused and white otherwise.
 */
package com.example.epgmodule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norberex.epgmodule.R

class SearchKeyboardAdapterFiter(
    private val data: Array<String>,
    private val onKeypadActionListener: OnKeypadActionListener
) : RecyclerView.Adapter<SearchKeyboardAdapterFiter.ViewHolder>(), View.OnClickListener {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_serach_keypad_item)
    }

    interface OnKeypadActionListener {
        fun addText(text: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_keyboard_filter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvKeypadItem.text = data[position]
        // One listener, the adapter itself, is shared by all items, so onClick tells keys apart
        // only by the text shown in the clicked view.
        holder.itemView.setOnClickListener(this)
        // Focused keys show dark text, unfocused keys light text
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black
                    )
                )
            } else {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            }


        }
    }


    /**
     * The count is the array length, so an empty array shows no keys.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onClick(v: View?) {
        // v is the item view registered in onBindViewHolder, so this finds that key's own label.
        // For data[2] = "C", clicking that item sends "C" to addText.
        var item: TextView = v!!.findViewById(R.id.tv_serach_keypad_item)
        var text = item.text.toString()
        onKeypadActionListener.addText(text)
    }
}
