/*
 * Declares the Retrofit endpoints for the program guide, the channel lists and their category,
 * broadcaster and language filters, and the subscriber's favourite channels. Each method returns
 * an unsent Call, so nothing goes out until a caller executes or enqueues it, and each Call can
 * run only once. Most calls carry the JSON device and subscriber header built by
 * NetworkUtils.getHeaderData. Paths that start with a slash resolve against the host root, while
 * the others are appended to the base URL's path.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.response.ResChannelList
import com.norberex.iptv.datamodule.model.response.broadcasters.ResBroadcasters
import com.norberex.iptv.datamodule.model.response.categories.ResponseCategories
import com.norberex.iptv.datamodule.model.response.epg.ResponseEpg
import com.norberex.iptv.datamodule.model.response.epg.ResponseLandingChannel
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.norberex.iptv.datamodule.model.response.favourites.ResAddFav
import com.norberex.iptv.datamodule.model.response.favourites.ResDeleteFav
import com.norberex.iptv.datamodule.model.response.favourites.ResFavorites
import com.norberex.iptv.datamodule.model.response.language.ResponseLanguages
import com.norberex.iptv.datamodule.model.response.mock.ResFingerPrint
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EpgRestApi {
    //  /epg/v1/landingChannel
    @GET("/epg/v1/landingChannel")
    fun getLandingChannel(
        @Header("Content-APP-DATA") header: String
    ): Call<ResponseLandingChannel>

    /**
     * A null header value makes Retrofit leave the Content-APP-DATA header out rather than send an
     * empty one. The two dates go as query strings in whatever format the caller passes.
     */
    @GET("/epg/v2.2/epg/IPTV/new")
    fun getEpgTv(
        @Header("Content-APP-DATA") header: String?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ) : Call<ResponseEpg>

    @GET("/fingerprints")
    fun getMockFingerPrints(): Call<ResFingerPrint>

    @GET("/epg/v2.2/category/channelList")
    fun getCategories(
        @Header("Content-APP-DATA") header: String
    ): Call<ResponseCategories>

    @GET("/epg/v2.2/broadcaster/channelList")
    fun getBroadcasters(
        @Header("Content-APP-DATA") header: String
    ): Call<ResBroadcasters>

    @GET("/epg/v2.2/language/channelList")
    fun getLanguages(
        @Header("Content-APP-DATA") header: String
    ): Call<ResponseLanguages>

    /**
     * The third argument fills the pageSize query parameter, and both the page number and the size
     * are sent as strings.
     */
    @GET("epg/v2.2/channelList")
    fun getChannelList(
        @Header("Content-APP-DATA") header: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") toDate: String,
    ) : Call<ResChannelList>

    @GET("epg/v1/favourites")
    fun getFavourites(
        @Header("Content-APP-DATA") header: String,
        @Query("subscriberId") subscriberId : String,
        @Query("stbId") stbId : String,
    ) : Call<ResFavorites>

    /**
     * Identifies the caller with an apikey query parameter and the ReqAddFav body, which is
     * serialised to JSON, with no Content-APP-DATA header.
     */
    @POST("epg/v1/favourites")
    fun addFavourite(
        @Query("apikey") apikey : String,
        @Body request: ReqAddFav)
    : Call<ResAddFav>

    /**
     * Sends the subscriber, box and channel as query parameters with no request body.
     */
    @DELETE("epg/v1/favourites")
    fun removeFavourite(
        @Header("Content-APP-DATA") header: String,
        @Query("subscriberId") subscriberId : String,
        @Query("stbId") stbId : String,
        @Query("channelId") channelId : String,
    ) : Call<ResDeleteFav>
}
