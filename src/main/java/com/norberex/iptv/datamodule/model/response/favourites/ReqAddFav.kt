/*
 * Has no defaults, so all three fields must be given; channelId is a String, unlike the Int
 * channelId in Data.
 */
package com.norberex.iptv.datamodule.model.response.favourites

data class ReqAddFav (

    val channelId : String,
    val stbId: Int,
    val subscriberId : Int
)
