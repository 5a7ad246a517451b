/*
 * Retrofit interface for the DRM box lookups and the OTA update check; each method only builds a
 * Call, which is sent when the caller executes or enqueues it.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.request.ota.OtaRequest
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.request.stb.ReqStbInfo
import com.norberex.iptv.datamodule.model.response.ota.OtaResponse
import com.norberex.iptv.datamodule.model.response.stbInfo.ResponseStbInfo
import com.norberex.iptv.datamodule.model.response.stbstatus.ResponseStbStatus

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountsRestApi {

    /**
     * Both DRM calls send a JSON body, pass the key as the apikey query parameter and add fixed
     * headers.
     */
    @Headers("Content-Type: application/json", "X-OnDRM-API-KEY: YOUR_DRM_API_KEY")
    @POST("drm/v2/getStbInfoByMac")
    fun getStbInfo(
        @Query("apikey") apiKey:String,
        @Body stbStatus: ReqStbInfo
    ): Call<ResponseStbInfo?>


    @Headers("Content-Type: application/json", "X-OnDRM-API-KEY: YOUR_DRM_API_KEY")
    @POST("drm/v2/getStbStatus")
    fun getStbStatus(
        @Query("apikey") apiKey:String,@Body stbStatus: ReqStbStatus
    ): Call<ResponseStbStatus?>


    /**
     * Unlike the two DRM calls, it carries no fixed headers and no key.
     */
    @POST("ota/v1/check")
    fun checkOtaUpdate(
        @Body otaRequest: OtaRequest
    ): Call<OtaResponse?>

}
