/*
 * Logs ExoPlayer network transfers: request URLs, transfer starts, download times for .ts
 * segments, and extra details for playlists and .m4s segments. Start times for .ts URIs go into a
 * concurrent map at onTransferStart and are removed at onTransferEnd to give elapsed milliseconds.
 * For .m3u8 and .m4s URIs, onTransferEnd starts a background thread that requests the URL again
 * with the supplied headers. That thread logs the playlist's segment lines or the reported content
 * length.
 */
package com.project.onnetplayer.ui.home.receiver

import android.util.Log

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Each entry is set as a request property on every extra connection opened by readM3U8Content and
 * logFileSize.
 */
class LoggingTransferListener(private val headers: Map<String, String>) : TransferListener {

    /**
     * The map is keyed by the full URI string, so two overlapping transfers of the same URI share
     * one entry and the later start overwrites the earlier.
     */
    private val transferStartTimes = ConcurrentHashMap<String, Long>()

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Only HTTP sources are logged here; other DataSource types pass without output.
        if (source is HttpDataSource) {
            Log.d("ExoPlayerHTTP", "Request URL: ${dataSpec.uri}")
        }
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        Log.d("ExoPlayerHTTP", "Transfer Start - URI: ${dataSpec.uri}, Network: $isNetwork")

        // Matching uses the end of the whole URI string, so a URL with a query string, e.g.
        // seg1.ts?token=x, is not timed.
        if (dataSpec.uri.toString().endsWith(".ts")) {
            transferStartTimes[dataSpec.uri.toString()] = System.currentTimeMillis()
        }
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (dataSpec.uri.toString().endsWith(".ts")) {
            val startTime = transferStartTimes.remove(dataSpec.uri.toString())
            // A null start time means no start was recorded for this URI, and nothing is logged.
            // Example: a start at 1000 and an end at 1250 logs 250 ms.
            if (startTime != null) {
                val endTime = System.currentTimeMillis()
                val time = endTime - startTime

                Log.d("ExoPlayerHTTP", "Transfer End ${dataSpec.uri} : $time ms")
            }
        }


        // A URI can end with only one of these suffixes, so at most one of these independent
        // branches runs per transfer.
        if (dataSpec.uri.toString().endsWith(".m3u8")) {
            Log.d("ExoPlayerHTTP", "Reading .m3u8 playlist content...")
            val m3u8Url = dataSpec.uri.toString()
            readM3U8Content(m3u8Url)
        }

        if (dataSpec.uri.toString().endsWith(".m4s")) {
            val segmentUrl = dataSpec.uri.toString()
            logFileSize(segmentUrl)
        }
    }

    private fun readM3U8Content(m3u8Url: String) {
        // A new thread is started for each playlist transfer end, so the network read never blocks
        // the callback.
        Thread {
            try {
                val connection = URL(m3u8Url).openConnection() as HttpURLConnection
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }

                // The finally block disconnects even when reading throws, and the error then
                // reaches the outer catch.
                val content = try {
                    val inputStream: InputStream = connection.inputStream
                    val reader = inputStream.bufferedReader()
                    reader.use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                val fileSize = content

                // A line is logged if it contains any of the three markers anywhere, so both tag
                // lines and segment URI lines appear.
                content.lines().forEach { line ->
                    if (line.contains("#EXTINF") || line.contains(".ts") || line.contains(".m4s")) {
                        Log.d("ExoPlayerHTTP", "Playlist Segment: $line")
                    }
                }

                // The size is the UTF-8 byte count of the decoded text, e.g. "é" counts as 2
                // bytes.
                Log.d("ExoPlayerHTTP", "M3U8 File Size: ${fileSize.toByteArray().size} bytes")
                connection.disconnect()
            } catch (e: Exception) {
                // Any failure, including a ClassCastException for a non-HTTP URL, is logged and
                // ends only this thread.
                Log.e("ExoPlayerHTTP", "Failed to read .m3u8 content", e)
            }
        }.start()
    }

    private fun logFileSize(segmentUrl: String) {
        Thread {
            try {
                val connection = URL(segmentUrl).openConnection() as HttpURLConnection
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }

                // This call connects using GET, because no method is set, and returns -1 when the
                // length is unknown or exceeds the Int range.
                val fileSize = connection.contentLength
                Log.d("ExoPlayerHTTP", "File Size for $segmentUrl: $fileSize bytes")
                connection.disconnect()
            } catch (e: Exception) {
                Log.e("ExoPlayerHTTP", "Failed to get file size for $segmentUrl", e)
            }
        }.start()
    }
}
