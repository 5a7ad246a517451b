/*
 * Supplies app-wide networking singletons through Hilt. The logging interceptor goes into one
 * OkHttpClient, and that client goes into one Retrofit.Builder. Two API interfaces are then built
 * from that builder, each against a different base URL from ApiConfig. Requests run on a cached
 * thread pool that is wrapped so the OpenTelemetry context is carried into each task.
 */
package com.norberex.iptv.datamodule.di

import android.util.Log
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.CasRestApi
import com.norberex.iptv.datamodule.network.NewHomeContentApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.opentelemetry.context.Context
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY level, used only when debug logging is enabled for the OkHttp tag, logs the full
        // request and response bodies of every call made through this client.
        return HttpLoggingInterceptor().apply {
            // Log.isLoggable is read once, when this singleton is created, so changing the log
            // level later only takes effect after the process restarts.
            level = if (Log.isLoggable("OkHttp", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        val requestInterceptor = Interceptor {
            val url = it.request()
                .newBuilder()
                .build()

            return@Interceptor it.proceed(url)
        }

        // taskWrapping runs each submitted task under the OpenTelemetry context current at
        // submission, so trace context survives OkHttp's hop onto pool threads.
        val executor = Context.taskWrapping(Executors.newCachedThreadPool());
        // The dispatcher's executor only runs calls started with enqueue; synchronous execute
        // calls stay on the caller's thread.
        val dispatcher = Dispatcher(executor)
        // A connect, write or read that stalls longer than 15 seconds makes the call fail with an
        // exception.
        return OkHttpClient().newBuilder().dispatcher(dispatcher).addInterceptor(loggingInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit.Builder {
        // Gson converts request and response bodies, and the coroutine adapter lets API methods
        // return Deferred results.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
    }

    @Provides
    @Singleton
    fun provideNewHomeContentApi(retrofitBuilder: Retrofit.Builder): NewHomeContentApi {
        return retrofitBuilder
            .baseUrl(ApiConfig.BASE_API_HOME_CONTENT)
            .build()
            .create(NewHomeContentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCasRestApi(retrofitBuilder: Retrofit.Builder): CasRestApi {
        return retrofitBuilder
            .baseUrl(ApiConfig.BASE_API_USER)
            .build()
            .create(CasRestApi::class.java)
    }
}
