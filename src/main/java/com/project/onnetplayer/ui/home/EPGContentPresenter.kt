/*
 * Creates focusable EPG cards and, on each bind, marks whether the program is airing now and
 * whether it is the up-next one, then binds the card.
 */
package com.project.onnetplayer.ui.home

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.norberex.iptv.datamodule.database.modules.epg.Program

class EPGContentPresenter : Presenter() {

    /**
     * Id of the first bound program that starts in the future; it stays fixed until reset, which
     * presentData calls. Example with now = 1000: a program 900 to 1100 is now playing, the first
     * bound one starting at 1100 becomes up-next, and a later one at 1200 does not.
     */
    private var secondProgramId: Long? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = EPGCardView(context)

        return ViewHolder(cardView).also {
            cardView.isFocusable = true
            cardView.isFocusableInTouchMode = true
        }

    }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val cardView = viewHolder.view as EPGCardView
        val program = item as Program
        val now = System.currentTimeMillis() / 1000

        // Kiểm tra Chương trình đang phát
        val isNowPlaying = program.startTime <= now && program.endTime > now
        cardView.setIsNowPlaying(isNowPlaying)

        // Xác định Chương trình kế tiếp
        if (program.startTime > now && secondProgramId == null) {
            secondProgramId = program.programId
        }
        val isUpNext = program.programId == secondProgramId
        cardView.setIsUpNext(isUpNext)

        cardView.bind(program)
        viewHolder.view.alpha = 1f
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        viewHolder?.view?.alpha = 1f
    }

    fun reset() {
        secondProgramId = null
    }
}
