/*
 * Describes one favourite entry; when a field is not given, the ids default to -1, createdDate to
 * 0 and updatedDate to null.
 */
package com.norberex.iptv.datamodule.model.response.favourites

data class Data(
    val channelId: Int = -1,
    val createdDate: Long = 0,
    val id: Int = -1,
    val stbId: Int = -1,
    val subscriberId: Int = -1,
    val updatedDate: Any? = null
)
