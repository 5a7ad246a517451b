/*
 * Models the JSON body of an ad decision request for Gson, which writes each property under the
 * key in its SerializedName. The top-level object nests app, device, user, content and placement
 * objects. All fields are non-null and have no defaults, so every value must be supplied.
 */
package com.norberex.iptv.datamodule.model.request.ad

import com.google.gson.annotations.SerializedName

data class AdDecisionRequest(
    @SerializedName("requestId") val requestId: String,
    @SerializedName("app") val app: AppInfo,
    @SerializedName("device") val device: DeviceInfo,
    @SerializedName("user") val user: UserInfo,
    @SerializedName("content") val content: ContentInfo,
    @SerializedName("placement") val placement: PlacementInfo
) {
    /**
     * bundleId is sent under the key "appId".
     */
    data class AppInfo(
        @SerializedName("appId") val bundleId: String,
        @SerializedName("name") val appName: String
    )

    /**
     * os is sent as "platform" and adId as "ifa".
     */
    data class DeviceInfo(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("deviceType") val deviceType: String,
        @SerializedName("platform") val os: String,
        @SerializedName("make") val make: String,
        @SerializedName("model") val model: String,
        @SerializedName("ifa") val adId: String
    )

    /**
     * subscriptionType is sent as "subscriberSegment" and location as "city".
     */
    data class UserInfo(
        @SerializedName("subscriberSegment") val subscriptionType: String,
        @SerializedName("language") val language: String,
        @SerializedName("city") val location: String
    )

    /**
     * contentId is sent under "channelId".
     */
    data class ContentInfo(
        @SerializedName("type") val contentType: String,
        @SerializedName("channelId") val contentId: String,
        @SerializedName("genre") val genre: String
    )

    /**
     * adType is sent as "slotId" and slot as "format"; width, height and formats go out as "w",
     * "h" and the "mimes" array.
     */
    data class PlacementInfo(
        @SerializedName("slotId") val adType: String,
        @SerializedName("format") val slot: String,
        @SerializedName("w") val width: Int,
        @SerializedName("h") val height: Int,
        @SerializedName("mimes") val formats: List<String>
    )
}
