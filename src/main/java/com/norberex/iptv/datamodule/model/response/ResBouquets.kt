/*
 * Models a bouquet listing: a list of bouquet items, each holding its own nested channel list.
 */
package com.norberex.iptv.datamodule.model.response

/**
 * Extending ArrayList makes each instance the list itself, read and iterated like any list.
 */
class ResBouquets : ArrayList<ResBouquets.ResBouquetsItem>(){
    data class ResBouquetsItem(
        val bouquet_id: Int = 0,
        val bouquet_name: String = "",
        val channels: List<Channel> = listOf(),
        val created_date: String = "",
        val modified_date: String = "",
        val status: Int = 0
    ) {
        /**
         * Every field has a default, so a Channel builds with no arguments; three fields are typed
         * Any.
         */
        data class Channel(
            val channelId: Int = 0,
            val createdDate: String = "",
            val description: Any = Any(),
            val genre: String = "",
            val id: Int = 0,
            val language: String = "",
            val logo: Any = Any(),
            val name: String = "",
            val number: Int = 0,
            val precisoId: Any = Any(),
            val price: Double = 0.0,
            val protocol: String = "",
            val quality: Int = 0,
            val status: Int = 0,
            val type: Int = 0,
            val updatedDate: String = "",
            val url: String = ""
        )
    }
}
