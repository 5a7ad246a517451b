/*
 * Declares Retrofit endpoints for recommendations and search. The three recommendation calls take
 * a box id and a seckey header and share one response type. The search calls instead identify the
 * client through clientid, clientname and apiseckey headers, and the full-results and trending
 * calls also send groupid. Every method returns an unsent Call, and all limits are passed as
 * strings.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.response.RecommendContentsResponse
import com.norberex.iptv.datamodule.model.response.searchResults.ReqSearchClick
import com.norberex.iptv.datamodule.model.response.searchResults.SearchClickResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchResultsResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchSuggestionsResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchTrendingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RecommendContent {

    @GET("v1.0.0/poc-hybrid")
    fun getHybridContent(
        @Query("stbId") stbId: String,
        @Header("seckey") header: String
    ): Call<RecommendContentsResponse>

    @GET("v1.0.0/channel-rec")
    fun getRecommendContent(
        @Query("stbId") stbId: String,
        @Header("seckey") header: String
    ): Call<RecommendContentsResponse>

    /**
     * Differs from the other two recommendation calls only by the extra channelId query parameter.
     */
    @GET("v1.0.0/session-rec")
    fun getSessionContent(
        @Query("stbId") stbId: String,
        @Query("channelId") channelId: String,
        @Header("seckey") header: String
    ): Call<RecommendContentsResponse>

    @GET("v1.0.0/search/suggestions")
    fun getSearchSuggestions(
        @Query("limit") limit: String,
        @Query("key") key: String,
        @Header("clientid") clientid: String,
        @Header("clientname") clientname: String,
        @Header("apiseckey") apiseckey: String,
    ): Call<SearchSuggestionsResponse>

    /**
     * Channel matches and program matches are capped separately, through channel_limit and
     * program_limit.
     */
    @GET("v1.0.0/search/results")
    fun getSearchResults(
        @Query("key") key: String,
        @Query("channel_limit") limit: String,
        @Query("program_limit") program_limit: String,
        @Header("clientid") clientid: String,
        @Header("clientname") clientname: String,
        @Header("groupid") groupid: String,
        @Header("apiseckey") apiseckey: String,
    ): Call<SearchResultsResponse>

    @GET("v1.0.0/search/top_trending_v2")
    fun getSearchTopTrending(
        @Query("channel_limit") limit: String,
        @Query("program_limit") program_limit: String,
        @Header("clientid") clientid: String,
        @Header("clientname") clientname: String,
        @Header("groupid") groupid: String,
        @Header("apiseckey") apiseckey: String,
    ): Call<SearchTrendingResponse>

    /**
     * The caller supplies the Content-Type header value itself, and the Gson converter serialises
     * the ReqSearchClick body to JSON.
     */
    @POST("v1.0.0/search/click_v2")
    fun searchClick(
        @Header("Content-Type") contentType: String,
        @Header("clientid") clientid: String,
        @Header("clientname") clientname: String,
        @Header("apiseckey") apiseckey: String,
        @Body reqSearchClick: ReqSearchClick
    ): Call<SearchClickResponse>
}
