/*
 * Estimates download throughput by fetching a URL on the IO dispatcher, reading the whole body and
 * dividing the bits received by the elapsed wall-clock time. A non-success status, a missing body
 * or any exception yields 0.0.
 */
package com.project.onnetplayer.ui.selfcheck

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object NetworkSpeedTest {

    /**
     * One client is shared by every measurement; the 30 s read timeout bounds each stalled read,
     * not the whole download.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * @return Mbps value as Double
     */
    suspend fun measureDownloadSpeed(url: String): Double = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(url)
                .header("Cache-Control", "no-cache")
                .build()

            // Timing starts before the call, so connection setup and the response headers count
            // toward the duration.
            val startTime = System.currentTimeMillis()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext 0.0

                val body = response.body ?: return@withContext 0.0
                var totalBytes = 0L

                // Read the entire stream to count bytes
                val input = body.byteStream()
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    totalBytes += bytesRead
                }

                val durationMs = System.currentTimeMillis() - startTime
                val seconds = (durationMs / 1000.0)
                // A download that finishes within one millisecond would divide by zero, so it
                // reports 0.0 instead.
                if (seconds <= 0.0) return@withContext 0.0

                // Decimal megabits: 5,000,000 bytes in 4000 ms is 40,000,000 bits over 4 s, which
                // gives 10.0 Mbps.
                val megabits = (totalBytes * 8.0) / (seconds * 1_000_000.0)
                return@withContext megabits
            }
        } catch (e: Exception) {
            0.0
        }
    }
}
