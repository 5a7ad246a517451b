/*
 * Leanback presenter for the mail grid. Each holder wraps a new CardViewNotification, and binding
 * casts the item to ResGetNotificationInfo.Data before handing it to the card, so an item of
 * another type, or null, throws.
 */
package com.project.onnetplayer.ui.mails

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo

class PresenterNotification : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context: Context = parent.context
        val cardView = CardViewNotification(context)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val cardView = viewHolder.view as CardViewNotification
        cardView.bind(item as ResGetNotificationInfo.Data)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
