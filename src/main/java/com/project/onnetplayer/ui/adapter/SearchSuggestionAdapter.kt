/*
 * Shows search suggestions as a vertical list, each row reading "Search for '<term>'" with the
 * term colored, and tracks which row holds D-pad focus so that row alone is drawn highlighted. The
 * focus listener updates focusedPosition first, then repaints the row whose focus changed, then
 * repaints the row that held focus before. updateSuggestions replaces the list in place and clears
 * the tracker. Key presses go to the optional itemKeyListener first, and center or enter then fire
 * the same onSuggestionClick callback that a click uses.
 */
package com.project.onnetplayer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

/**
 * The suggestions list is kept by reference and cleared and refilled by updateSuggestions, so the
 * caller's list object changes along with the adapter.
 */
class SearchSuggestionAdapter(
    private val suggestions: MutableList<String>,
    private val context: Context,
    private val itemKeyListener: View.OnKeyListener? = null,
    private val onSuggestionClick: (String) -> Unit
) : RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder>() {

    // To track which item is highlighted
    private var focusedPosition = -1

    /**
     * Installs a vertical, non-reversed LinearLayoutManager together with this adapter, so one
     * call makes the RecyclerView ready to show suggestions.
     */
    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = this
    }

    fun updateSuggestions(newList: List<String>) {
        suggestions.clear()
        suggestions.addAll(newList)
        // Reset because the old index may point at a different item, or at none, in the new list,
        // and that row would otherwise be drawn highlighted.
        focusedPosition = -1

        // Force a full refresh of the screen items
        notifyDataSetChanged()
    }

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvSuggName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    /**
     * Text and colors come from applyUI; the suggestion string captured here is what both a click
     * and enter report, not a fresh lookup at key time.
     */
    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        applyUI(holder, position)

        // Focus handling: highlight the focused item and restore the previously focused one
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            val currentPos = holder.adapterPosition
            // A holder that is detached or waiting for layout has no position, so focus events for
            // it are ignored.
            if (currentPos != RecyclerView.NO_POSITION) {
                // Captured before the tracker is overwritten so the row that loses its highlight
                // can still be found.
                val previousFocusedPosition = focusedPosition

                // 1. Update our tracker
                if (hasFocus) {
                    focusedPosition = currentPos
                } else if (previousFocusedPosition == currentPos) {
                    // Clears the tracker only when the row losing focus is the tracked one, so a
                    // blur from any other row leaves a newer focus in place.
                    focusedPosition = -1
                }

                // 2. Update the item that just got/lost focus
                applyUI(holder, currentPos)

                // 3. Update the item that WAS focused ONLY if it's different
                // Posted so the update runs after the current focus change is done
                if (previousFocusedPosition != -1 && previousFocusedPosition != currentPos) {
                    // Example: the tracker is 2 and row 3 gains focus, so focusedPosition becomes
                    // 3 and row 3 is repainted at once, while row 2 is repainted in the posted
                    // block after the focus change has finished.
                    holder.itemView.post {
                        val rv = holder.itemView.parent as? androidx.recyclerview.widget.RecyclerView
                        // If the old row is scrolled off there is no holder and nothing is
                        // repainted; that row is drawn from the updated tracker when it is bound
                        // again.
                        val oldHolder = rv?.findViewHolderForAdapterPosition(previousFocusedPosition) as? SuggestionViewHolder
                        oldHolder?.let { applyUI(it, previousFocusedPosition) }
                    }
                }
            }
        }

        // Click Listeners
        holder.itemView.setOnClickListener { onSuggestionClick(suggestion) }

        // Only ACTION_DOWN is handled, so the key-up of the same press does not fire a second
        // click.
        holder.itemView.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            // First: allow fragment-level handler to consume (for example DPAD_RIGHT)
            if (itemKeyListener?.onKey(v, keyCode, event) == true) return@setOnKeyListener true

            // Reached only when the outer listener did not consume the key; other keys return
            // false so RecyclerView focus movement still works.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    onSuggestionClick(suggestion)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Example: for the term "news" fullText is "Search for 'news'", the quote is found at index
     * 11, and the span covers 12 to 16, which is the word without its quotes.
     */
    private fun applyUI(holder: SuggestionViewHolder, position: Int) {
        // A position outside the list gives an empty term, which is shown as "Search for ''" with
        // an empty span.
        val search = suggestions.getOrNull(position) ?: ""
        val fullText = "Search for '$search'"
        val spannable = SpannableString(fullText)
        // span inner quoted term (without the surrounding single quotes)
        val searchWithQuotes = "'$search'"
        val spanOffset = fullText.indexOf(searchWithQuotes)
        val isFocused = position == focusedPosition

        if (spanOffset != -1) {
            // The term is black on the focused highlight and yellow on the normal background, so
            // it stays readable in both states.
            val color = if (isFocused) Color.BLACK else ContextCompat.getColor(context, R.color.yellow)
            spannable.setSpan(
                ForegroundColorSpan(color),
                spanOffset + 1,            // skip the first single quote
                spanOffset + 1 + search.length, // end after the word but before the last single quote
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        holder.tvName.text = spannable

        // setTextColor colors the surrounding words, while the span keeps its own color on the
        // term.
        if (isFocused) {
            holder.itemView.setBackgroundResource(R.drawable.shape_selected_genre)
            holder.tvName.setTextColor(Color.BLACK)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_channel_list_genre)
            holder.tvName.setTextColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int = suggestions.size
}
