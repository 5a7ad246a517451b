/*
 * Runs device and network health checks for a self-check screen, each producing a SelfCheckResult
 * with a label, a pass flag and a message. Every check except the bandwidth one does its blocking
 * work on Dispatchers.IO and turns any exception into a failed result instead of throwing. runAll
 * builds the full report in a fixed order.
 */
package com.project.onnetplayer.ui.selfcheck

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.norberex.iptv.datamodule.network.ApiConfig
import com.project.onnetplayer.ui.home.TCPConnectionChecker
import java.net.InetAddress
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

object SelfCheckManager {

    private val client = OkHttpClient()

    suspend fun checkInternet(context: Context): SelfCheckResult {
        return withContext(Dispatchers.IO) {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                // With no active network, capabilities is null, and the "== true" comparison makes
                // that count as "No Internet". This checks only that the network claims internet
                // capability, not that it was validated.
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    SelfCheckResult("Internet", true, "Connected")
                } else {
                    SelfCheckResult("Internet", false, "No Internet")
                }
            } catch (e: Exception) {
                SelfCheckResult("Internet", false, "Error: ${e.message}")
            }
        }
    }

    suspend fun checkPing(host: String, name: String): SelfCheckResult {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val inetAddress = InetAddress.getByName(host)
                // getByName may block on DNS, and a failed lookup throws into the catch below;
                // isReachable then waits up to 2000 ms and may fall back from ICMP to a TCP echo
                // attempt, so a live host can still report Unreachable.
                val reachable = inetAddress.isReachable(2000)
                SelfCheckResult("Ping $name", reachable, if (reachable) "Reachable" else "Unreachable")
            } catch (e: Exception) {
                SelfCheckResult("Ping $name", false, "Error: ${e.message}")
            }
        }
    }
    /**
     * Same probe as checkPing, but on failure the message names the target instead of exposing the
     * exception text.
     */
    suspend fun checkPingDomain(domain: String, name: String): SelfCheckResult {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val inetAddress = InetAddress.getByName(domain)
                val reachable = inetAddress.isReachable(2000)
                SelfCheckResult("Ping $name", reachable, if (reachable) "Reachable" else "Unreachable")
            } catch (e: Exception) {
                SelfCheckResult("Ping $name", false, "Error: Unable To Connect $name")
            }
        }
    }

    suspend fun checkStorage(context: Context): SelfCheckResult {
        return withContext(Dispatchers.IO) {
            try {
                val stat = context.cacheDir.usableSpace // Internal storage
                // Integer division rounds down to whole mebibytes: 209,715,199 bytes gives 199.
                // Because the test is strictly greater than 200, exactly 200 also fails.
                val mb = stat / (1024 * 1024)
                if (mb > 200) {
                    SelfCheckResult("Storage", true, "$mb MB free")
                } else {
                    SelfCheckResult("Storage", false, "Low: $mb MB")
                }
            } catch (e: Exception) {
                SelfCheckResult("Storage", false, "Error: ${e.message}")
            }
        }
    }

    /**
     * Reachability is decided entirely by TCPConnectionChecker; exceptions it throws become a
     * failed result.
     */
    suspend fun checkTCP(host: String,port:Int): SelfCheckResult = withContext(Dispatchers.IO) {
        try {
            if (TCPConnectionChecker.checkConnection(host,port)) {
                SelfCheckResult("CDN ", true, "Reachable")
            } else {
                SelfCheckResult("CDN", false,  "Connection failed")
            }
        } catch (e: Exception) {
            SelfCheckResult("CDN", false, "Error: ${e.message}")
        }
    }

    suspend fun runBandwidthCheck(context: Context): SelfCheckResult {
        val testFileUrl = ApiConfig.SELF_CHECK_BANDWIDTH_URL
        val speedMbps = NetworkSpeedTest.measureDownloadSpeed(testFileUrl)
        val timestamp = System.currentTimeMillis()
        return SelfCheckResult(
            name = "Last Bandwidth",
            status = speedMbps > 0,
            message = if (speedMbps > 0)
                "Last Speed: %.2f Mbps (at %s)".format(speedMbps, DateFormat.getTimeInstance().format(Date(timestamp)))
            else
                "Speed test failed",

        )
    }


    suspend fun runAll(context: Context): List<SelfCheckResult> {
        // listOf evaluates its arguments left to right, so each check finishes before the next
        // starts; a slow ping delays everything after it.
        return listOf(
            checkInternet(context),


            checkPing(ApiConfig.SELF_CHECK_CDN_HOST, "CDN"),
            checkPing(ApiConfig.SELF_CHECK_DRM_HOST, "DRM"),
            checkPingDomain(ApiConfig.SELF_CHECK_SMS_HOST,"SMS"),
            checkPingDomain(ApiConfig.SELF_CHECK_EPG_HOST,"EPG"),
            runBandwidthCheck(context),
           checkStorage(context)
        )
    }
}
