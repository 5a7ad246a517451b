/*
 * Shows search results as a horizontal row of program cards, each with a poster, title, channel
 * name, subtitle and a status-dependent live tag or reminder icon. attachTo installs the layout
 * manager and this adapter on a RecyclerView, and updateItems replaces the whole content in place.
 * Clicks on the card or on its reminder icon go to onItemClick, while key events are handed to the
 * shared itemKeyListener.
 */
package com.project.onnetplayer.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.search.SearchProgramUiModel

class SearchProgramAdapter(
    private val items: MutableList<SearchProgramUiModel>,
    private val itemKeyListener: View.OnKeyListener? = null,
    private val onItemClick: ((SearchProgramUiModel) -> Unit)? = null
) : RecyclerView.Adapter<SearchProgramAdapter.ProgramViewHolder>() {

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = this
    }

    /**
     * The list passed to the constructor is itself cleared and refilled, so the caller's list
     * changes too, and newItems must not be that same list or clear would empty it first;
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateItems(newItems: List<SearchProgramUiModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster: ImageView = itemView.findViewById(R.id.iv_program_poster)
        val title: TextView = itemView.findViewById(R.id.tv_program_title)
        val tv_channel_name: TextView = itemView.findViewById(R.id.tv_channel_name)
        val subtitle: TextView = itemView.findViewById(R.id.tv_program_subtitle)
        val liveTag: TextView = itemView.findViewById(R.id.tv_live_tag)
        val reminderIcon: ImageView = itemView.findViewById(R.id.iv_reminder)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_program, parent, false)
        return ProgramViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.tv_channel_name.text = item.channelName
        holder.subtitle.text = item.subtitle
        // Normalising lets values such as " Running " or "UPCOMING" match: running shows the live
        // tag, upcoming shows the reminder icon, and any other status hides both.
        val status = item.status.toString().trim().lowercase()

        holder.liveTag.visibility = if (status == "running") View.VISIBLE else View.GONE
        holder.reminderIcon.visibility = if (status == "upcoming") View.VISIBLE else View.GONE

        // In "● Live" the span 0..1 colours the dot red and the span 2..6 colours "Live" white,
        // leaving the space at index 1 uncoloured; the text is set even when the tag is hidden.
        val spannable = SpannableString("● Live")
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.font_red
                )
            ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    holder.itemView.context,
                    android.R.color.white
                )
            ), 2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.liveTag.text = spannable

        // A null itemKeyListener clears any listener left on a recycled view, and a null
        // onItemClick makes both the card click and the reminder click do nothing.
        holder.itemView.setOnKeyListener(itemKeyListener)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        holder.reminderIcon.setOnClickListener { onItemClick?.invoke(item) }
        Glide.with(holder.itemView.context).load(item.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
            R.drawable.search_program_placeholder
        ).dontAnimate().into(holder.poster)
    }

    override fun getItemCount(): Int = items.size
}
