package com.norberex.iptv.datamodule.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkUtils {

    private val loggingInterceptor: HttpLoggingInterceptor
    private val auth: Interceptor

    init {
        loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE means clients from this object log nothing, whichever branch builds them.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Passes the request through unchanged
        auth = Interceptor {chain->
            val request = chain.request()
            chain.proceed(request.newBuilder().build())
        }
    }

    /**
     * Each call creates a new client with its own connection pool. auth runs ahead of logging only
     * when requireEncryption is set.
     */
    fun getClient(requireEncryption: Boolean): OkHttpClient {
        if (requireEncryption) {
            return OkHttpClient().newBuilder()
                .addInterceptor(auth)
                .addInterceptor(loggingInterceptor)
                .build()
        }
        return OkHttpClient().newBuilder().addInterceptor(loggingInterceptor)
            .build()
    }
}
