/*
 * Retrofit calls for banner listings and ad decisions; the paths have no leading slash, so they
 * are appended to the base URL's path.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.response.ad.AdDecisionResponse
import com.norberex.iptv.datamodule.model.response.ad.BannerResponseNew

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AdFlexRestApi {

    @GET("adflex/v1.0/tv/banners")
    fun getBanners(): Call<BannerResponseNew>

    /**
     * Response types here are not marked nullable.
     */
    @POST("vastmanager/api/static-ads/decision")
    fun getAdDecision(@Body adData: AdDecisionRequest): Call<AdDecisionResponse>
}
