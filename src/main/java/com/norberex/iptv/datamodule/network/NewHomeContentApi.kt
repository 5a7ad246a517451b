/*
 * Declares suspend endpoints for the on-demand homepage filters and for one homepage's category
 * data by id. A non-2xx status returns an unsuccessful Response instead of throwing, while network
 * failures throw.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.model.response.onDemandScreen.FilterButtonResponse
import com.norberex.iptv.datamodule.model.response.onDemandScreen.OnDemandCategoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface NewHomeContentApi {

    @GET("contents/homepages/{id}/mobile")
    suspend fun getCategoryData(
        @Header("Content-APP-DATA") header: String,
        @Path("id") id: String
    ): Response<OnDemandCategoryResponse>

    @GET("contents/homepages")
    suspend fun getFilterButtonData(): Response<FilterButtonResponse>
}
