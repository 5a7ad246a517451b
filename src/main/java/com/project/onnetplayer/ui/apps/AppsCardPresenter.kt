/*
 * Leanback presenter that creates one AppsFragmentCardView per card and binds an AppsData item to
 * it; items of any other type fail the cast.
 */
package com.project.onnetplayer.ui.apps

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class AppsCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = AppsFragmentCardView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val cardView = viewHolder.view as AppsFragmentCardView
        val data = item as AppsData
        cardView.bind(data)
    }

    /**
     * Cards hold no listeners or resources here, so unbinding has nothing to release.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
