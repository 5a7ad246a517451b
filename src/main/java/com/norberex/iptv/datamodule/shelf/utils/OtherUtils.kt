package com.norberex.iptv.datamodule.shelf.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.norberex.iptv.datamodule.shelf.Error
import okhttp3.ResponseBody
import org.json.JSONObject
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object OtherUtils {

    // Reads the "error" field of an error response body, falling back to a generic message
    fun optimiseErrorMsg(errorBody: ResponseBody?, code: Int = -1): String {
        // Kept when the body is null, or when it is not JSON or has no "error" field, because
        // those failures land in the catch.
        var errorMessage = Error.UNEXPECTED
        if (errorBody != null) {
            try {
                // string() consumes the body, so it cannot be read again.
                errorMessage = JSONObject(errorBody.string()).getString("error")
                errorMessage = checkNetworkError(errorMessage)
            } catch (ce: Exception) {
                Log.d("optimiseErrorMsgException", ce.localizedMessage ?: "")
            }
        }
        Log.d("optimiseErrorMsg", errorMessage)
        return errorMessage
    }


    fun checkNetworkError(message: String): String {
        // The match is case-sensitive and replaces the whole message.
        return if (message.contains("timeout"))
            " You may be experiencing a poor internet connectivity or something unexpected has happened!!"
        else message
    }

    /**
     * The box's id: the MAC address of its wired, else its wireless interface (as "aa:bb:..."),
     * else the Android id when neither can be read.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        for (name in listOf("eth0", "wlan0")) {
            val mac = try {
                NetworkInterface.getByName(name)?.hardwareAddress
            } catch (e: Exception) {
                null
            }
            if (mac != null && mac.isNotEmpty()) {
                return mac.joinToString(":") { String.format("%02x", it) }
            }
        }
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** Local time of day, e.g. "08:30 PM", of a time given in seconds since the epoch. */
    fun epochToTime(epochSeconds: Long): String =
        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(epochSeconds * 1000))

    fun epochToTime(epochSeconds: Int): String = epochToTime(epochSeconds.toLong())

    /** Now, in UTC, as ISO 8601 ("2026-01-31T18:05:00Z"). */
    fun getCurrentUtcTime(): String = utc(System.currentTimeMillis())

    /** When this app was first installed, in UTC as ISO 8601. */
    fun getInstallTime(context: Context): String =
        utc(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)

    /** The package that installed this app, or "unknown" when it was side-loaded. */
    fun getInstallSource(context: Context): String =
        context.packageManager.getInstallerPackageName(context.packageName) ?: "unknown"

    /** The first IPv4 address of the box that is not the loopback one, or "" without any. */
    fun getIpAddress(context: Context?): String = try {
        NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

    /** "ethernet", "wifi", "cellular" or "none", from the active network. */
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }

    /** Whether this is an Amazon Fire TV device. */
    fun isFireDevice(): Boolean = Build.MANUFACTURER.equals("Amazon", ignoreCase = true)

    private fun utc(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}
