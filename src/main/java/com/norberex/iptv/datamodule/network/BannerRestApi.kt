/*
 * Fetches operator banners for one box, sending its id as the userid query parameter.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.response.BannerResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerRestApi {
    @GET("getoperatorbanners")
    fun getBanner(@Query("userid") stbId: String): Call<BannerResponse>
}
