package com.project.onnetplayer.ui.home

import android.content.Context
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class MyExoPlayerUtil {
    companion object {
        /**
         * Each call builds a new OkHttpClient, so factories from separate calls share no
         * connection pool.
         */
        fun buildDataSourceFactory(context: Context): OkHttpDataSourceFactory {
            // HEADERS level logs request and response headers for every fetch the player makes.
            val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
            val okHttpClient = OkHttpClient.Builder().addInterceptor(interceptor).build()
            return OkHttpDataSourceFactory(okHttpClient)
        }
    }
}
