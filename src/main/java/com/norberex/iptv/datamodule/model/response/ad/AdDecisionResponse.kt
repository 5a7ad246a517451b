/*
 * Holds one ad decision from the server as Gson reads it from JSON: the ad and campaign identity,
 * the creative type, zone and URL, its duration in seconds, an optional click URL, and a nested
 * set of tracking URLs. Only clickUrl is declared nullable.
 */
package com.norberex.iptv.datamodule.model.response.ad

import com.google.gson.annotations.SerializedName

/**
 * Ad decision returned by the server.
 * Gson uses this — SerializedName must match server JSON keys exactly.
 */
data class AdDecisionResponse(
    @SerializedName("adId")        val adId: String,
    @SerializedName("adName")      val adName: String,
    @SerializedName("campaignId")  val campaignId: String,
    @SerializedName("campaignName") val campaignName: String,
    @SerializedName("creativeType") val creativeType: String,
    @SerializedName("adZoneName")  val adZoneName: String,
    @SerializedName("creativeUrl") val creativeUrl: String,
    @SerializedName("clickUrl")    val clickUrl: String?,
    @SerializedName("durationSec") val durationSec: Int,
    @SerializedName("tracking")    val tracking: TrackingInfo,
) {
    /**
     * Groups three tracking strings read from the nested "tracking" object, one each for
     * impression, completion and click.
     */
    data class TrackingInfo(
        @SerializedName("impression") val impression: String,
        @SerializedName("complete")   val complete: String,
        @SerializedName("click")      val click: String,
    )
}
