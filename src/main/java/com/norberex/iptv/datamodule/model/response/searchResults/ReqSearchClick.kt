/*
 * Body sent for a search click; every field is nullable and defaults to null.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

import com.google.gson.annotations.SerializedName

data class ReqSearchClick(
    @SerializedName("source") val clickType: String? = null,
    val programName: String? = null,
    val channelName: String? = null,
    val channelId: Any? = null,
    val programId: Any? = null,
    val programLogoUrl: String? = null,
    @SerializedName("searchKey") val keyword: String? = null,
    val startTime: Any? = null,
    val endTime: Any? = null
)
