package com.project.onnetplayer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

/**
 * Holds the list by reference and edits it in place. Clicks hand back the row's string, not its
 * position.
 */
class AudioQualityAdapter(
    private var items: MutableList<String>,
    private val onItemClick: (String) -> Unit // Pass the click callback to the adapter
) : RecyclerView.Adapter<AudioQualityAdapter.LanguageViewHolder>() {

    // Method to update the item at a specific position
    fun updateItemAtPosition(position: Int, newItem: String) {
        // The position must be in 0 until items.size, or set throws IndexOutOfBoundsException.
        // Only that row is rebound.
        items[position] = newItem
        notifyItemChanged(position) // Notify adapter about the specific item change
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel_audio_quality, parent, false)
        return LanguageViewHolder(view)
    }

    /**
     * Both listeners are replaced on every bind, so a recycled holder reacts for its current item.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.qualityNameTextView.text = items[position]

        // Captures the string bound now. After updateItemAtPosition the rebind installs a new
        // listener that reports the new string.
        holder.itemView.setOnClickListener {
            // Handle click event to set the selected item's index
            onItemClick(item)

        }

        // Set the onFocusChangeListener to apply styles when the item gains focus
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Change styles when focused
                holder.qualityNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.yellow))
                holder.itemView.setBackgroundResource(R.drawable.shape_filter_lang)
            } else {
                // Revert styles when focus is lost
                holder.qualityNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                holder.itemView.setBackgroundResource(android.R.color.transparent) // Remove background
            }
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val qualityNameTextView: TextView = itemView.findViewById(R.id.qualityNameTextView)
    }
}
