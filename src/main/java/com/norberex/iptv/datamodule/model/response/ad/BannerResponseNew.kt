/*
 * Models a banner response envelope whose status, numeric code and message wrap a data object with
 * two overlay strings, one for the player and one for home.
 */
package com.norberex.iptv.datamodule.model.response.ad

import com.google.gson.annotations.SerializedName

data class BannerResponseNew(
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("statusCode")
    val statusCode: Int,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("data")
    val data: BannerData
) {
    data class BannerData(
        @field:SerializedName("player_overlay")
        val playerOverlay: String,
        @field:SerializedName("home_overlay")
        val homeOverlay: String
    )
}
