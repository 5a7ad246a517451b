/*
 * Lists channels in a RecyclerView. Each row shows an EpgEntity's logo and its lcn number, and a
 * tap on a row hands that entity to onChannelSelected. The list is fixed at construction, so the
 * adapter only reads it by position.
 */
package com.project.onnetplayer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R

class ChannelAdapter(
    private val channelList: List<EpgEntity>,
    private val onChannelSelected: (EpgEntity) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    /**
     * Looks up the logo and number views once per inflated row, so later binds reuse them instead
     * of searching the layout again.
     */
    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelImageView: ImageView = itemView.findViewById(R.id.image)
        val channelNumberTextView: TextView = itemView.findViewById(R.id.ch_no)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channelList[position]

        // Set the channel logo and number
        Glide.with(holder.channelImageView.context)
            .load(channel.customChannelLogoUrl) // URL
            .error(R.drawable.brand_logo) // Error image
            .into(holder.channelImageView)
        // The number is shown as the text form of lcn.
        holder.channelNumberTextView.text = channel.lcn.toString()

        // Handle the click event
        holder.itemView.setOnClickListener {
            // The lambda captures the channel from this bind, and a later bind of the same
            // recycled row sets a new listener, so a tap reports the item currently shown.
            onChannelSelected(channel)
        }
    }

    override fun getItemCount(): Int = channelList.size
}
