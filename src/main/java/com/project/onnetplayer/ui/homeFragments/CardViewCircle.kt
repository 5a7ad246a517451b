/*
 * Shows one home content item as a circular card with its logo and name. getLayoutResource
 * supplies item_circle. bind finds the image and text views, loads itemLogo with Glide using a
 * circle crop and the brand_logo placeholder, and sets the name. It also adds a focus listener:
 * with focus the name is shown over a round_yellow background, and without focus the name is
 * hidden over a round_round background.
 */
package com.project.onnetplayer.ui.homeFragments

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norberex.iptv.datamodule.model.response.ResHomeContent
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.leanback.BindCardView

class CardViewCircle(context: Context) : BindCardView<ResHomeContent.Category.Content?>(context) {
    /**
     * These views are assigned only in bind when data is non-null; reading them before that
     * throws.
     */
    private lateinit var posterIV: ImageView
    private lateinit var textView: TextView
    override fun getLayoutResource(): Int {
        return R.layout.item_circle
    }

    override fun bind(data: ResHomeContent.Category.Content?) {
        // Null data leaves the card unchanged: no views are looked up and no focus listener is
        // set.
        if (data != null) {
            posterIV = findViewById(R.id.iv_recent_apps)
            textView = findViewById(R.id.tv_name)
            val options = RequestOptions.circleCropTransform()

            Glide.with(context)
                .load(data.itemLogo)
                .placeholder(R.drawable.brand_logo)
                .apply(options)
                .dontAnimate()
                .into(posterIV)
            textView.text = data.contentName
            // Each bind sets a new listener on the card itself, replacing the previous one. Until
            // focus first changes, the name's visibility and the background come from the layout.
            setOnFocusChangeListener { p0, p1 ->
                if (p1) {
                    textView.visibility = View.VISIBLE
                    posterIV.background = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.round_yellow,
                        null
                    )
                } else {
                    textView.visibility = View.GONE
                    posterIV.background = ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.round_round,
                        null
                    )
                }

            }


        }
    }
}
