package com.norberex.iptv.datamodule.model.response

/**
 * The CAS mail list (CasRestApi.getMailList): the box's mails, each shown by the mail screen as a
 * card with its header, its creation date and an unread marker.
 */
data class ResGetNotificationInfo(
    val data: List<Data> = listOf()
) {
    /**
     * createdDate is ISO-8601 with milliseconds and an offset, e.g. 2024-05-01T10:15:00.000+05:30,
     * which is the form the card parses. id is the mail's id, which readMail marks read.
     */
    data class Data(
        val id: Int = 0,
        val notificationHeader: String = "",
        val readFlag: Boolean = false,
        val createdDate: String = ""
    )
}
