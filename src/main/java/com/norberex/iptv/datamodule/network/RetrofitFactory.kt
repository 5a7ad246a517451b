/*
 * Builds Retrofit instances that share one logging interceptor and use Gson for JSON bodies. Each
 * retrofit call creates a fresh OkHttpClient with its own dispatcher, thread pool and connection
 * pool. Callers that build many instances therefore get separate pools.
 */
package com.norberex.iptv.datamodule.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.opentelemetry.context.Context
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    private val loggingInterceptor: HttpLoggingInterceptor
    private val auth: Interceptor

    init {
        loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines; headers and bodies are not written.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Keep credential headers out of the logs
        loggingInterceptor.redactHeader("Authorization")
        loggingInterceptor.redactHeader("authkey")
        loggingInterceptor.redactHeader("seckey")
        loggingInterceptor.redactHeader("apiseckey")

        // Passes the request through unchanged
        auth = Interceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().build())
        }
    }

    fun getClient(requireEncryption: Boolean): OkHttpClient {
        // Context.taskWrapping makes each enqueued request run with the OpenTelemetry context that
        // was current when it was queued, so traces the caller started carry into OkHttp's worker
        // threads.
        val dispatcher = Dispatcher(Context.taskWrapping(Executors.newCachedThreadPool()))

        if (requireEncryption){
            // A call fails with a timeout when connecting takes longer than 15 seconds, or when a
            // write or read gets no progress for 15 seconds.
            return OkHttpClient().newBuilder()
                .dispatcher(dispatcher)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build()
        }
        return OkHttpClient().newBuilder()
            .dispatcher(dispatcher)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * baseUrl must end in a slash or Retrofit.Builder throws. The coroutine adapter lets interface
     * methods return Deferred, while Call and suspend methods work without it.
     */
    fun retrofit(
        baseUrl: String,
        requireEncryption: Boolean = false
    ): Retrofit {
        return Retrofit.Builder().client(getClient(requireEncryption))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
