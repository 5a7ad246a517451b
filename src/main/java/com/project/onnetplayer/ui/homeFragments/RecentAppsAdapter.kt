/*
 * Shows the horizontal row of circular app icons that LeftMenuAdapter uses for its "Recent Apps"
 * row. Each bind loads itemLogo as a drawable resource id, sets the name and forwards clicks to
 * onAppSelected. Focus shows the name and switches the icon's background between two round
 * drawables.
 */
package com.project.onnetplayer.ui.homeFragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.model.response.ResHomeContent
import com.project.onnetplayer.R

class RecentAppsAdapter(
    private val channelList: List<ResHomeContent.Category.Content>,
    private val onAppSelected: (ResHomeContent.Category.Content) -> Unit
) : RecyclerView.Adapter<RecentAppsAdapter.ChannelViewHolder>() {

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelImageView: ImageView = itemView.findViewById(R.id.iv_recent_apps)
        val channelNameTextView: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channelList[position]
        // Requires itemLogo to be a numeric drawable id string, because toInt runs with no empty
        // check; circleCrop rounds the image, and brand_logo appears if the id cannot be loaded.
        Glide.with(holder.channelImageView.context)
            .load(channel.itemLogo.toInt())
            .circleCrop()
            .error(R.drawable.brand_logo)
            .into(holder.channelImageView)

        holder.channelNameTextView.text = channel.contentName

        // The whole item view is the click target, so D-pad selection on a focused icon triggers
        // onAppSelected.
        holder.itemView.setOnClickListener {
            onAppSelected(channel)
        }

        // Only the focused item shows its name with the round_yellow ring; losing focus hides the
        // name and restores round_round.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                //show the text when focused
                holder.channelNameTextView.visibility = View.VISIBLE
                //update the background of channel imageview
                holder.channelImageView.background =
                    ResourcesCompat.getDrawable(
                        holder.channelNameTextView.resources,
                        R.drawable.round_yellow, null
                    )
            } else {
                //hide the text when unfocused
                holder.channelNameTextView.visibility = View.GONE
                //update the background of channel imageview
                holder.channelImageView.background =
                    ResourcesCompat.getDrawable(
                        holder.channelNameTextView.resources,
                        R.drawable.round_round, null
                    )
            }
        }
    }
    override fun getItemCount(): Int {
        return channelList.size
    }

}
