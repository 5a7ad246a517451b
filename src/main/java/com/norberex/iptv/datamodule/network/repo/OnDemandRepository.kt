/*
 * Exposes the on-demand screen endpoints as suspend calls that return raw Retrofit responses, so
 * callers check success and body themselves.
 */
package com.norberex.iptv.datamodule.network.repo

import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.model.response.onDemandScreen.FilterButtonResponse
import com.norberex.iptv.datamodule.model.response.onDemandScreen.OnDemandCategoryResponse
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.NewHomeContentApi
import javax.inject.Inject
import retrofit2.Response

class OnDemandRepository @Inject constructor(private val apiService: NewHomeContentApi) {

    /**
     * Read once when the repository is built, so a header saved later is not picked up. Only
     * getCategoryData sends it.
     */
    val contentAppData: String = DataModule.Preferences.getHeader(ApiConfig.HEADER)

    suspend fun getFilterButtonData(): Response<FilterButtonResponse> {
        return apiService.getFilterButtonData()
    }

    suspend fun getCategoryData(id: String): Response<OnDemandCategoryResponse> {
        return apiService.getCategoryData(contentAppData, id)
    }

}
