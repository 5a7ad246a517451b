/*
 * Declares the Retrofit endpoints for sign-in and box registration: fetching the app's box type,
 * requesting and verifying a login OTP, verifying or creating a soft box, sending the device id,
 * reading stored box data and fetching a static advert for a box. Each returns an unsent Call for
 * the caller to execute or enqueue. Retrofit drops a nullable header or query argument from the
 * request when it is null.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.request.login.ReqCreateStb
import com.norberex.iptv.datamodule.model.request.login.ReqLogin
import com.norberex.iptv.datamodule.model.request.login.ReqSendDeviceId
import com.norberex.iptv.datamodule.model.request.login.ReqVerifyOtp
import com.norberex.iptv.datamodule.model.request.login.ReqVerifySTB
import com.norberex.iptv.datamodule.model.response.ad.ResStaticAd
import com.norberex.iptv.datamodule.model.response.getApp.ResponseGetApp
import com.norberex.iptv.datamodule.model.response.login.ResSTBData
import com.norberex.iptv.datamodule.model.response.login.ResponseCreateStb
import com.norberex.iptv.datamodule.model.response.login.ResponseLogin
import com.norberex.iptv.datamodule.model.response.login.ResponseSendDeviceId
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifyOtp
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifySTB
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginRestApi {

    @GET("/admin/api/app/stbType")
    fun getApp(
        @Header("Content-APP-DATA") header: String?
    ) : Call<ResponseGetApp>

    /**
     * The fixed query parameters written into the path are sent on every call alongside the JSON
     * body. A relative path like this one resolves under the base URL's path.
     */
    @POST("user/send-login-otp?vr=apptv1.0&debug=1")
    fun getOTP(
        @Body request: ReqLogin
    ): Call<ResponseLogin>

    /**
     * Takes its credential in an authkey header instead of Content-APP-DATA or Authorization.
     */
    @POST("user/login-otp?vr=apptv1.0")
    fun verifyOTP(
        @Header("authkey") header: String,
        @Body request: ReqVerifyOtp
    ): Call<ResponseVerifyOtp>

    @POST("/admin/api/stb/verifySoftStb")
    fun verifySTB(
        @Header("Content-APP-DATA") header: String?,
        @Header("Authorization") headers: String?,
        @Body request: ReqVerifySTB
    ): Call<ResponseVerifySTB>

    @POST("/admin/api/stb/createSoftSTB")
    fun createSoftSTB(
        @Header("Content-APP-DATA") header: String?,
        @Header("Authorization") headers: String?,
        @Body request : ReqCreateStb): Call<ResponseCreateStb>

    @POST("subscriber/send-device-id?vr=apptv1.0")
    fun sendDeviceId(
        @Header("Authorization") header: String,
        @Body request: ReqSendDeviceId
    ): Call<ResponseSendDeviceId>

    /**
     * A null uuid leaves the query parameter out entirely.
     */
    @GET("/admin/api/stb/getSTBData")
    fun getSTBData(
        @Header("Content-APP-DATA") header: String?,
        @Query("uuid") uuid: String?
    ): Call<ResSTBData>

    /**
     * Retrofit URL-encodes stbId before placing it in the path, so reserved characters in it
     * cannot change the route.
     */
    @GET("/admin/api/ad/lco/{stbId}")
    fun getStaticAd(
        @Header("Content-APP-DATA") header: String,
        @Path("stbId") stbId: String,
    ): Call<ResStaticAd>


}
