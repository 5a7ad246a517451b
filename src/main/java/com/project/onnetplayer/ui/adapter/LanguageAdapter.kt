/*
 * Shows a list of language strings, highlights the focused row for D-pad navigation and passes the
 * clicked string to onItemClick. updateItemAtPosition lets the caller replace one entry, and only
 * that row is then rebound.
 */
package com.project.onnetplayer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.project.onnetplayer.R

class LanguageAdapter(
    private var items: MutableList<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryNameTextView: TextView = itemView.findViewById(R.id.categoryNameTextView)

    }

    /**
     * position must be within 0 until items.size, otherwise the list's set throws; the holder
     * rebound by notifyItemChanged picks up newItem for both its text and its click callback.
     */
    fun updateItemAtPosition(position: Int, newItem: String) {
        items[position] = newItem
        notifyItemChanged(position) // update only this item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_channel_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.categoryNameTextView.text = items[position]

        holder.itemView.setOnClickListener { onItemClick(item) }
        // Focus swaps the text between yellow and white and the background between
        // shape_filter_lang and transparent; binding itself sets no colours, so a recycled row
        // keeps whatever colours it had until its focus next changes.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                holder.categoryNameTextView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.yellow
                    )
                ) // Change to highlight color
                holder.itemView.setBackgroundResource(R.drawable.shape_filter_lang)
            } else {
                holder.categoryNameTextView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    ) // Default text color
                )
                holder.itemView.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    override fun getItemCount() = items.size
}
