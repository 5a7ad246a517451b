/*
 * Keeps one process-wide instance that builds Retrofit clients for the CAS REST interface.
 * getInstance creates it lazily under a lock. cas() then calls getApiService with a fixed base URL
 * and wraps the resulting CasRestApi in a CasRepository.
 */
package com.norberex.iptv.datamodule.network.repo

import com.google.gson.GsonBuilder
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.CasRestApi
import com.norberex.iptv.datamodule.network.NetworkUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DataRepository private constructor() {
    private var BASE_URL_CAS: String = "http://203.0.113.10:8000/"
    private lateinit var retrofit: Retrofit
    private lateinit var restApi: CasRestApi

    companion object {
        private var dataRepository: DataRepository? = null

        @Synchronized
        fun getInstance(): DataRepository {
            if (dataRepository == null) {
                dataRepository = DataRepository()
            }
            return dataRepository!!
        }
    }

    /**
     * Builds a new lenient-Gson Retrofit on every call and overwrites retrofit and restApi, so
     * they only hold the latest one. Retrofit rejects a base url that does not end in '/'.
     */
    fun getApiService(url: String): CasRestApi {
        val builder = GsonBuilder()
        builder.setLenient()
        val gson = builder.create()
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(NetworkUtils.getClient(true))
            .addConverterFactory(
                GsonConverterFactory.create(
                    gson
                )
            )
            .build()
        restApi = retrofit.create(CasRestApi::class.java)
        return restApi

    }

    fun cas(): CasRepository {
        return CasRepository(getApiService(ApiConfig.BASE_API_USER))
    }

}
