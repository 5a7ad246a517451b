package com.example.epgmodule.other

/**
 * One row of the guide. id is the key of the channel's schedules in the data the guide is given
 * (the channel number, as text); channelId is the numeric channel id that favourites use.
 */
interface ProgramGuideChannel {
    val id: String
    val name: String?
    val imageUrl: String?
    val price: String?
    val channelId: Int
    val videoQuality: String?
}
