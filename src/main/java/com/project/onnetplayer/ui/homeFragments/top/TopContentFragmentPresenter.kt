/*
 * Leanback presenter that creates a TopCardView for each item and binds it; every item must be an
 * EpgEntity, because the cast is unchecked.
 */
package com.project.onnetplayer.ui.homeFragments.top

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

class TopContentFragmentPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = TopCardView(context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val itemCard: TopCardView = viewHolder.view as TopCardView
        itemCard.bind(item as EpgEntity)
    }

    /**
     * Nothing is cleared on unbind; a card keeps its last number until it is rebound.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
