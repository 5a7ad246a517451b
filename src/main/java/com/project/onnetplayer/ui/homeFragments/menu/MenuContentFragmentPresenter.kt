/*
 * Leanback presenter that creates a MenuCardView for each item and binds it; every item must be an
 * EpgEntity, since onBindViewHolder casts without checking.
 */
package com.project.onnetplayer.ui.homeFragments.menu

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

class MenuContentFragmentPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = MenuCardView(context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val itemCard: MenuCardView = viewHolder.view as MenuCardView
        itemCard.bind(item as EpgEntity)
    }

    /**
     * Nothing is cleared on unbind, so a card keeps its last content until it is rebound.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
