/*
 * Card view for one notification in the mail list. It shows the header, an unread marker when
 * readFlag is false, and the creation date as a day count relative to today. bind looks up its
 * child views on each call and does nothing for a null item, leaving the previous content in
 * place.
 */
package com.project.onnetplayer.ui.mails

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.leanback.BindCardView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class CardViewNotification(context: Context) : BindCardView<ResGetNotificationInfo.Data?>(context) {

    private lateinit var readStatus: ImageView
    private lateinit var title: TextView
    private lateinit var date: TextView

    override fun getLayoutResource(): Int = R.layout.item_mail

    override fun bind(data: ResGetNotificationInfo.Data?) {
        if (data == null) return

        readStatus = findViewById(R.id.ivReadStatus)
        title = findViewById(R.id.tvTitle)
        date = findViewById(R.id.tvDateText)

        val isReadStatus = data.readFlag
        if (isReadStatus) {
            readStatus.visibility = View.GONE
        } else {
            readStatus.visibility = View.VISIBLE
        }

        title.text = data.notificationHeader
        // The pattern expects milliseconds and an offset. Parsing into LocalDate keeps only the
        // calendar date, and a string that does not match throws.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        val localDate = LocalDate.parse(data.createdDate, formatter)
        date.text = formatRelativeDate(localDate)
    }

    private fun formatRelativeDate(date: LocalDate): String {
        val currentDate = LocalDate.now()
        // Counts whole days from the parsed date to today in the device's default zone: 0 gives
        // "today", 1 gives "yesterday" and 5 gives "5 days ago".
        val daysBetween = ChronoUnit.DAYS.between(date, currentDate)

        return when {
            daysBetween == 0L -> "today"
            daysBetween == 1L -> "yesterday"
            else -> "$daysBetween days ago"
        }
    }
}
