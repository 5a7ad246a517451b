/*
 * Card for the top row that fills in only the channel number, padded to three digits, using the
 * same item_top_keypad layout as the menu cards.
 */
package com.project.onnetplayer.ui.homeFragments.top

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.leanback.BindCardView

class TopCardView(context: Context) : BindCardView<EpgEntity>(context) {

    private lateinit var posterIV: ImageView
    private lateinit var posterTV: TextView


    override fun bind(data: EpgEntity) {
        posterIV = findViewById(R.id.image)
        posterTV = findViewById(R.id.ch_no)

        // Padding example: lcn 5 gives "005" and 58 gives "058", while 512 stays "512".
        var number = data.lcn.toString()
        when(number.length) {
            1 -> number = "00"+number
            2 -> number = "0"+number
        }

        posterTV.text = number
    }

    override fun getLayoutResource() = R.layout.item_top_keypad
}
