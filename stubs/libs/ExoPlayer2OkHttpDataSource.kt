/*
 * REPLACEMENT for an unserved library: ExoPlayer 2's okhttp extension
 * (com.google.android.exoplayer:extension-okhttp, no version of it is served here). Only the members
 * ui/home/MyExoPlayerUtil.kt uses: the factory over an OkHttp client, and a plain HTTP data source
 * that hands each request on to OkHttp.
 */
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * Makes an [OkHttpDataSource] over the given OkHttp client for each data source ExoPlayer asks for.
 */
class OkHttpDataSourceFactory(private val callFactory: Call.Factory) : DataSource.Factory {
    override fun createDataSource(): DataSource = OkHttpDataSource(callFactory)
}

/**
 * Reads one DataSpec over HTTP(S): a GET with a Range header when a part is asked for, the body
 * streamed to ExoPlayer. A reply other than 2xx is an IOException, as a failed load.
 */
class OkHttpDataSource(private val callFactory: Call.Factory) : BaseDataSource(/* isNetwork= */ true) {
    private var response: Response? = null
    private var stream: InputStream? = null
    private var uri: Uri? = null
    private var bytesLeft = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        val request = Request.Builder().url(dataSpec.uri.toString())
        for ((name, value) in dataSpec.httpRequestHeaders) request.header(name, value)
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else "${dataSpec.position + dataSpec.length - 1}"
            request.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val reply = callFactory.newCall(request.build()).execute()
        response = reply
        if (!reply.isSuccessful) {
            close()
            throw IOException("HTTP ${reply.code} for ${dataSpec.uri}")
        }
        val body = reply.body!!
        stream = body.byteStream()
        // A server that ignores Range answers 200 with the whole body: skip to the asked position.
        if (reply.code == 200 && dataSpec.position > 0) stream!!.skip(dataSpec.position)
        val contentLength = body.contentLength()
        bytesLeft = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength >= 0 -> contentLength - (if (reply.code == 200) dataSpec.position else 0)
            else -> C.LENGTH_UNSET.toLong()
        }
        transferStarted(dataSpec)
        return bytesLeft
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesLeft == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesLeft == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesLeft).toInt()
        val read = stream!!.read(buffer, offset, toRead)
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesLeft != C.LENGTH_UNSET.toLong()) bytesLeft -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        val wasOpen = response != null
        response?.close()
        response = null
        stream = null
        if (wasOpen) transferEnded()
    }
}
