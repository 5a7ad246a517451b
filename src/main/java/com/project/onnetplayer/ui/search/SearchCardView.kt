/*
 * Renders one EPG entry as a focusable search-result card showing the channel logo, a three-digit
 * channel number and a lock that depends on entitlement. The card, not its children, holds focus,
 * and the focus state is copied into the selected state for the background selector. bind looks up
 * the child views each time it runs, then styles them for the given entry.
 */
package com.project.onnetplayer.ui.search

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.leanback.BindCardView

class SearchCardView(context: Context) : BindCardView<EpgEntity>(context
) {

    private lateinit var posterIV: ImageView
    private lateinit var lockIV: ImageView
    private lateinit var posterTV: TextView

    init {
        this.isFocusable = true
        this.isClickable = true
        this.isFocusableInTouchMode = true
        // Children never take focus, so D-pad focus lands on the card itself.
        this.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        this.setBackgroundResource(R.drawable.selector_card)
        // Copying focus into the selected state lets the selector background draw focused cards as
        // selected.
        this.setOnFocusChangeListener { view, hasFocus ->
            setSelected(hasFocus)
        }
    }
    override fun getLayoutResource(): Int {
        return  R.layout.item_search_square
    }

    override fun bind(data: EpgEntity) {
        posterIV=findViewById(R.id.image)
        lockIV=findViewById(R.id.im_lock)
        posterTV=findViewById(R.id.lcnNo)
        // The card's context must be HomeActivity, or the cast throws; the channel ID is converted
        // to Int before the lookup.
        val isEntitled = (context as HomeActivity).entitledChannelIds.contains(data.channelId.toInt())
        val params = posterTV.layoutParams as RelativeLayout.LayoutParams
        // Pads the channel number to three digits: 7 gives 007, 42 gives 042, and 1234 stays 1234.
        posterTV.text = when (data.lcn.toString().length) {
            1 -> "00${data.lcn}"
            2 -> "0${data.lcn}"
            else -> data.lcn.toString()
        }

        if (isEntitled) {
            lockIV.visibility = View.INVISIBLE
            // Render effects exist only from Android 12 (API 31); older devices show the logo
            // unblurred in both states.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                posterIV.setRenderEffect(null)
            }
            // Entitled cards center the number and drop the start alignment that a locked bind may
            // have added.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            lockIV.visibility = View.VISIBLE
            // Locked cards pin the number to the start edge with a small margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
            params.marginStart = posterTV.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Blurs the logo with a 2 px radius, clamping at the edges.
                val blurEffect = RenderEffect.createBlurEffect(
                    2f, 2f, Shader.TileMode.CLAMP
                )
                posterIV.setRenderEffect(blurEffect)
            }
        }


        // Glide shows the placeholder until the logo loads, caches on disk and skips the fade-in.
        Glide.with(getContext())
            .load(data.channelLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL) // Enable disk caching
            .placeholder(R.drawable.placeholder_ic)
            .dontAnimate()
            .into(posterIV)
    }

}
