/*
 * Retrofit interface for the CAS and DRM server's subscriber, settings, mail, bouquet, OSD and
 * fingerprint-log calls; most pass the key as the apikey query parameter. Paths that start with a
 * slash drop any path in the base URL and resolve from the host root. The fingerprint-log path has
 * no leading slash, so it is appended to the base URL's path.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.model.response.ResBouquets
import com.norberex.iptv.datamodule.model.response.ResGeneralSettings
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.norberex.iptv.datamodule.model.response.ResGetSubscriberByMac
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.model.response.ResStandard

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CasRestApi {


    /**
     * Sends no key, unlike most calls here.
     */
    @GET("/osds")
    fun getOsds(): Call<ResOsdInfo?>

    /**
     * The MAC address fills a path segment, where Retrofit URL-encodes it.
     */
    @GET("/cas/v1/getSubscriberByMac/{mac_address}")
    fun getSubscriberByMac(
        @Path("mac_address") mac_address: String,
        @Query("apikey") apikey: String
    ): Call<ResGetSubscriberByMac?>

    @GET("/cas/v1/getSettings")
    fun getGeneralSettings(
        @Query("apikey") apikey: String
    ): Call<ResGeneralSettings?>

    /**
     * Here the MAC address goes in the query string, not the path.
     */
    @GET("/cas/v1/getMailList")
    fun getMailList(
        @Query("mac_address") mac_address: String,
        @Query("apikey") apikey: String
    ): Call<ResGetNotificationInfo?>

    /**
     * Uses PUT and sends no key; the mail id fills the path.
     */
    @PUT("/cas/v1/mail/mailRead/{mail_id}")
    fun readMail(
        @Path("mail_id") mail_id: String,
    ): Call<ResStandard?>

    @GET("/cas/v1/getBouquets")
    fun getBouquets(
        @Query("apikey") apikey: String
    ): Call<ResBouquets?>

    /**
     * Both OSD posts send a JSON body together with the key in the query.
     */
    @POST("/drm/v2/osdRead")
    fun readOsd(
        @Query("apikey") apikey: String,
        @Body updateFavorites: ReqReadOsd
    ): Call<ResStandard?>

    @POST("/drm/v2/getOsdInfo")
    fun getOsdInfo(
        @Query("apikey") apikey: String,
        @Body updateFavorites: ReqOsdInfo
    ): Call<ResOsdInfo?>

    /**
     * The list may be null. apikey follows the body in the parameter list but is
     * still sent in the query.
     */
    @POST("drm/v2/fingerprintLog")
    fun sendFingerPrintLog(
        @Body userId: ArrayList<FingerPrintLog>?,
        @Query("apikey") apikey: String
    ): Call<ResStandard?>

}
