/*
 * Shows a list of search suggestion strings as focusable chips and passes a search value to
 * onItemClick when one is clicked. Chip text is black while focused and grey otherwise. The
 * adapter itself is the click listener for every chip, and it reads the value back from the
 * clicked view's text rather than from data.
 */
package com.example.epgmodule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norberex.epgmodule.R

class SearchChipsAdapter(
    private val data: ArrayList<String>,
    private val onItemClick: (value: String) -> Unit,
) : RecyclerView.Adapter<SearchChipsAdapter.ViewHolder>(), View.OnClickListener {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_chip_search)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chip_search, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvKeypadItem.text = data[position]
        // All chips share this adapter as their one click listener, so onClick works only from the
        // view it receives.
        holder.itemView.setOnClickListener(this)
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.tvKeypadItem.setTextColor(
                    Color.BLACK
                )
            } else {
                holder.tvKeypadItem.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.grey
                    )
                )
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onClick(v: View) {
        // The !! throws if the clicked view has no tv_chip_search child.
        val tvChipSearch = v.findViewById<TextView>(R.id.tv_chip_search)!!
        val searchParameter = tvChipSearch.text.toString()
        // For text such as Movies "Night Train" the regex captures Night Train. Text with a lone
        // quote, such as 5", or with empty quotes "" finds no match, because the pattern needs at
        // least one character between two quotes, so the whole text is passed instead.
        if (searchParameter.contains("\"")) {
            // Use the text between the first pair of quotes
            val regex = Regex("\"([^\"]+)\"")
            val result = regex.find(searchParameter)
            val quoted = result?.groupValues?.get(1)
            onItemClick(quoted ?: searchParameter)
        } else {
            onItemClick(searchParameter)
        }
    }
}
