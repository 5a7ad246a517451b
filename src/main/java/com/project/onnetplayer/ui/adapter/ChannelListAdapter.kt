/*
 * Binds each EpgEntity in channelList to a row showing its logo, its lcn number and a lock icon,
 * and routes selection through onChannelSelected. Whether a channel's id is in entitledChannelIds
 * decides both the row layout and what a click or D-pad center press does: ids in the set invoke
 * the callback, and all others show a toast through showLockedToast instead. The list and the set
 * are fixed at construction, and the adapter offers no way to change them.
 */
package com.project.onnetplayer.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.AppToast

class ChannelListAdapter(
    private val channelList: List<EpgEntity>,
    private val mContext: FragmentActivity,
    private val entitledChannelIds: Set<Int>,
    private val onChannelSelected: (EpgEntity) -> Unit
) :
    RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {

    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val lcnNo: TextView = view.findViewById(R.id.lcnNo)
        val ivLock: ImageView = view.findViewById(R.id.ivLock)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_search, parent, false)
        return ChannelViewHolder(view)

    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channelList[position]
        // true when the channel is among the entitled ids
        val isLocked = entitledChannelIds.contains(channel.channelId.toInt())

        Glide.with(holder.image.context)
            .load(channel.channelLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.placeholder_ic).dontAnimate().into(holder.image)

        holder.lcnNo.text = channel.lcn.toString()
        // Rules are both added and removed in each branch because recycled holders keep the params
        // from their previous bind; without the removals a row could end up with both centred and
        // start-aligned rules.
        val lcnParams = holder.lcnNo.layoutParams as RelativeLayout.LayoutParams
        if (isLocked) {
            holder.ivLock.visibility = View.GONE
            lcnParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            lcnParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            lcnParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            holder.ivLock.visibility = View.VISIBLE
            lcnParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            lcnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            lcnParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            lcnParams.marginStart = holder.itemView.context.resources
                .getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        }
        holder.lcnNo.layoutParams = lcnParams

        holder.itemView.setOnClickListener {
            if (isLocked) {
                onChannelSelected.invoke(channel)
            } else {
                showLockedToast()
            }
        }
        // Only the release of D-pad center is handled, so one press triggers one action, and
        // returning true consumes it; every other key returns false so focus movement still works.
        holder.itemView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (isLocked) {
                    onChannelSelected.invoke(channel)
                } else {
                    showLockedToast()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun showLockedToast() {
        AppToast.show(
            mContext,
            "Channel not subscribed. Please contact your operator.",
            R.drawable.info_ic,
            position = AppToast.Position.FULL_BOTTOM
        )
    }

    override fun getItemCount(): Int = channelList.size
}
