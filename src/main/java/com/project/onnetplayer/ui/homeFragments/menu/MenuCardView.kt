/*
 * Renders one channel as a focusable card for the menu grid. On each bind it asks the hosting
 * activity which channels are entitled, shows or hides a lock icon and repositions the channel
 * number to suit, pads the number to three digits and loads the logo with Glide. The view fields
 * are looked up inside bind, so they are only set once bind has run.
 */
package com.project.onnetplayer.ui.homeFragments.menu

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.leanback.BindCardView

class MenuCardView(context: Context) : BindCardView<EpgEntity>(context) {

    private lateinit var posterIV: ImageView
    private lateinit var posterTV: TextView
    private lateinit var lockIV: ImageView

    /**
     * Mirrors focus into the selected state, so state_selected styling follows D-pad focus.
     */
    init {
        isFocusable = true
        isClickable = true
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            isSelected = hasFocus
        }
    }

    override fun bind(data: EpgEntity) {

        // The card must be created with a HomeActivity context, or this cast throws; the entitled
        // id set is fetched again on every bind.
        val lockSet = (context as HomeActivity).getEntitledChannelIds()

        posterIV = findViewById(R.id.image)
        lockIV = findViewById(R.id.im_lock)
        posterTV = findViewById(R.id.ch_no)

        val layoutParams = posterTV.layoutParams as RelativeLayout.LayoutParams  //casting

        val isEntitled = lockSet.contains(data.channelId.toInt())
        // Each branch removes the rules the other branch adds, because a recycled card can be
        // rebound with the opposite entitlement. Here INVISIBLE hides the lock but keeps its
        // space, and the number is centered.
        if (isEntitled) {
            lockIV.visibility = View.INVISIBLE
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)

            Log.d("EntitlementChannelIds", "id if " + data.channelId + ", " + data.channelName)
        } else {
            // Without entitlement, the number is pinned to the start edge, centered vertically and
            // given a start margin beside the visible lock.
            lockIV.visibility = View.VISIBLE
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.setMarginStart(posterTV.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp))
            Log.d("EntitlementChannelIds", "id else " + data.channelId + ", " + data.channelName)

        }

        // Left-pads to three characters: lcn 7 becomes "007" and 42 becomes "042"; 123 or longer
        // is unchanged.
        var number = data.lcn.toString()
        when(number.length) {
            1 -> number = "00"+number
            2 -> number = "0"+number
        }

        posterTV.text = number


        // A transparent placeholder shows while loading, placeholder_ic shows if the load fails,
        // and dontAnimate skips the load animation.
        Glide.with(context)
            .load(data.channelLogoUrl)
            .error(R.drawable.placeholder_ic)
            .placeholder(R.color.transparent)
            .dontAnimate()
            .into(posterIV)
    }

    override fun getLayoutResource() = R.layout.item_top_keypad
}
