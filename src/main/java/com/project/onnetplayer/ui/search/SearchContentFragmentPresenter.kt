/*
 * Creates one SearchCardView for each grid item and binds the EpgEntity at that position to it.
 */
package com.project.onnetplayer.ui.search

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

class SearchContentFragmentPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = SearchCardView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val card = viewHolder.view as SearchCardView
        card.bind(item as EpgEntity)
    }

    /**
     * Nothing is released here, so a recycled card keeps its old content until it is bound again.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
