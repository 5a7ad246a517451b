/*
 * Renders one EPG program as a card whose layout comes from getLayoutResource. The owner sets the
 * now-playing and up-next flags first, then calls bind, which looks the child views up again,
 * shows or hides the two labels from those flags, and fills title and description. The start time
 * is shown only for a valid time range.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.leanback.BindCardView

class EPGCardView(context: Context) : BindCardView<Program?>(context) {
    private lateinit var epgTitle: TextView
    private lateinit var epgTime: TextView
    private lateinit var epgDesc: TextView
    private lateinit var upNxtTxt: TextView
    private lateinit var nowPlayingTxt: TextView
    /**
     * Both flags are read only inside bind, so they must be set before it is called; they keep
     * their value until set again.
     */
    private var isNowPlaying: Boolean = false
    private var isUpNext: Boolean = false

    fun setIsNowPlaying(isNow: Boolean) {
        this.isNowPlaying = isNow
    }

    fun setIsUpNext(isNext: Boolean) {
        this.isUpNext = isNext
    }

    override fun bind(data: Program?) {
        epgTitle = findViewById(R.id.tv_epg_title)
        epgTime = findViewById(R.id.tv_epg_time)
        epgDesc = findViewById(R.id.tv_epg_detail)
        upNxtTxt = findViewById(R.id.upNxtTxt)
        nowPlayingTxt = findViewById(R.id.nowPlayingTxt)
        data?.let { program ->
            nowPlayingTxt.visibility = if (isNowPlaying) View.VISIBLE else View.GONE
            upNxtTxt.visibility = if (isUpNext) View.VISIBLE else View.GONE
            epgTitle.text = program.programName
            epgDesc.text = program.programDesc
            // The time stays hidden when start is not before end, or below API 26 (Android O).
            if (program.startTime < program.endTime && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                epgTime.text = OtherUtils.epochToTime(program.startTime)
                epgTime.visibility = View.VISIBLE
            } else {
                epgTime.visibility = View.GONE
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.item_epg
    }
}
