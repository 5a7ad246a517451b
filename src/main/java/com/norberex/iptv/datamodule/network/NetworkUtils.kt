/*
 * Builds OkHttp clients whose logging writes nothing, checks whether the device has an
 * internet-capable network, and assembles the Content-APP-DATA header value that many API calls
 * send. getHeaderData rebuilds the header on every call from the device, the display, the package
 * info and the stored preferences. As a result, a change to the stored authorisation or subscriber
 * id shows up in the next request.
 */
package com.norberex.iptv.datamodule.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.Gson
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.model.request.header.HeaderData
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.norberex.iptv.datamodule.shelf.utils.OtherUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkUtils {

    private val loggingInterceptor: HttpLoggingInterceptor
    private val auth: Interceptor

    init {
        loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the logging interceptor write nothing, so adding it to a client has no
        // visible effect.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Passes the request through unchanged
        auth = Interceptor {chain->
            val request = chain.request()
            chain.proceed(request.newBuilder().build())
        }
    }

    /**
     * Builds a new client on every call with no timeouts set, so OkHttp's defaults apply.
     * requireEncryption only decides whether the pass-through auth interceptor runs before
     * logging.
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

    /** Whether the active network can reach the internet. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when nothing is connected; getNetworkCapabilities then returns
        // null and the check returns false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Reads the internet capability the network declares, without checking
        // NET_CAPABILITY_VALIDATED.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The Content-APP-DATA header the EPG and content APIs take: this box and its subscriber as
     * JSON (HeaderData), built from the device and the stored login.
     */
    fun getHeaderData(context: Context): String {
        val metrics = context.resources.displayMetrics
        val deviceId = OtherUtils.getDeviceId(context)
        // deviceId fills both deviceId and macAddress. Franchise, location, profile and IMEI go as
        // empty strings, and group and operator code as 0. Resolution is width by height in
        // pixels, so 1920 and 1080 give "1920x1080", and a null versionName becomes an empty
        // string.
        return Gson().toJson(
            HeaderData(
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
                authToken = DataModule.Preferences.getAuthorisation(ApiConfig.AUTHORISATION),
                clientId = AppConstants.OPERATOR_ID,
                deviceId = deviceId,
                deviceImei = "",
                deviceModel = Build.MODEL,
                deviceOs = AppConstants.DEVICE_OS,
                deviceType = AppConstants.DEVICE_TYPE,
                franchiseId = "",
                api_key = ApiConfig.API_KEY,
                groupId = 0,
                location = "",
                macAddress = deviceId,
                operatorCode = 0,
                networkType = OtherUtils.getNetworkType(context),
                operatorId = AppConstants.OPERATOR_ID,
                osVersion = Build.VERSION.RELEASE,
                profileId = "",
                resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
                serviceId = AppConstants.SERVICE_ID,
                subscriberId = PreferenceHelper.Preferences.getSubscriberId(AppConstants.SUBSCRIBER_ID),
                stbType = AppConstants.STB_TYPE,
                manufacturerName = Build.MANUFACTURER
            )
        )
    }
}
