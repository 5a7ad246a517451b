/*
 * Binds each EpgEntity to a tile that shows only its channel logo, loaded with Glide and falling
 * back to placeholder_ic when loading fails, and passes the tapped entity to onChannelSelected.
 */
package com.project.onnetplayer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R

class FavouriteAdapter(
    private val channelList: List<EpgEntity>,
    private val onChannelSelected: (EpgEntity) -> Unit
) :
    RecyclerView.Adapter<FavouriteAdapter.ChannelViewHolder>() {

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite, parent, false)
        return ChannelViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channelList[position]
        Glide.with(holder.image.context).load(channel.channelLogoUrl)
            .error(R.drawable.placeholder_ic).into(holder.image)
        // The listener captures the entity bound at this position, so a recycled holder gets a new
        // listener on each bind; unlike ChannelListAdapter, no entitlement check is made here.
        holder.itemView.setOnClickListener {
            onChannelSelected.invoke(channel)
        }
    }

    override fun getItemCount(): Int = channelList.size
}
