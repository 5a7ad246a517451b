/*
 * Response holding a nullable Data payload read from the JSON "data" key, with an integer status
 * that defaults to 0.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.google.gson.annotations.SerializedName
import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseVerifyOtp(
    @SerializedName("data")
    val data: Data? = null,
    val status: Int = 0
) : BaseApiResponse()
