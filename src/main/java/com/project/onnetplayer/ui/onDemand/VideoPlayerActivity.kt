/*
 * Plays one on-demand video in a full-screen Media3 player, with ads taken from a VMAP document
 * that is downloaded by hand. onCreate builds the view, the IMA ads loader and the player, then
 * starts a coroutine that fetches the VMAP with a custom header, swaps each ad tag URL inside it
 * for the fetched VAST body, and passes the result to the player as a base64 data URI. Playback
 * begins only once the activity is started. The lifecycle callbacks attach, detach and release the
 * shared view, player and ads loader, and key handling maps the remote's OK and Back buttons to
 * showing and hiding the controls.
 */
package com.project.onnetplayer.ui.onDemand

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.norberex.iptv.datamodule.network.ApiConfig
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt generates Hilt_VideoPlayerActivity as the injecting superclass; the explicit
 * ComponentActivity argument names its base.
 */
@AndroidEntryPoint(ComponentActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    /**
     * Created in onCreate and shared by the Compose factory, the key handler and the lifecycle
     * callbacks, so all of those rely on onCreate having run first.
     */
    private lateinit var playerView: PlayerView
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var adsLoader: ImaAdsLoader

    /**
     * Sent unchanged as the Content-APP-DATA header on both the VMAP request and every VAST
     * request.
     */
    val CONTENT_APP_DATA = """{"api_key":"YOUR_API_KEY","appVersion":"1.0","authToken":"YOUR_AUTH_TOKEN","clientId":"","deviceId":"YOUR_DEVICE_ID","deviceImei":"","deviceModel":"MiTV-AXSO0","deviceOs":"Android","deviceType":"TV","franchiseId":"SampleFranchise","location":"","macAddress":"","networkType":"WIFI","operatorId":"YOUR_OPERATOR_ID","osVersion":"Android -28","profileId":"YOUR_PROFILE_ID","resolution":"1080 x 2340","serviceId":"IPTV","subscriberId":"YOUR_SUBSCRIBER_ID","stbType":"soft","cdnId":"YOUR_CDN_ID"}"""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives an empty URI, and the player is still prepared with it.
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val contentId = intent.getStringExtra("contentId")
        val contentType = "VOD"
        val frequency = 1
        val contentDuration = 3
        // With contentId absent this yields a query of
        // contentDurationMinutes=3&frequencyMinutes=1&contentType=VOD&contentId=1.
        val vmapUrl =
            "${ApiConfig.BASE_API_AD_VMAP}vastmanager/api/ads/vmap?contentDurationMinutes=$contentDuration&frequencyMinutes=$frequency&contentType=$contentType&contentId=${contentId ?: "1"}"

        playerView = PlayerView(this)

        // Build AdsLoader BEFORE ExoPlayer
        adsLoader = ImaAdsLoader.Builder(this)
            .setAdEventListener { event ->
                Log.d("IMA_ADS", "Ad Event: ${event.type}")
            }
            .setAdErrorListener { error ->
                Log.e("IMA_ADS", "Ad Error: ${error.error?.errorCode} - ${error.error?.message}")
            }
            .build()

        // Create DefaultMediaSourceFactory with AdsLoader
        val mediaSourceFactory = DefaultMediaSourceFactory(this)
            .setAdsLoaderProvider { adsLoader }
            .setAdViewProvider(playerView)

        // The factory already carries the ads loader and the view, so any MediaItem with an
        // AdsConfiguration gets ad insertion without further setup.
        exoPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        // The factory returns the existing playerView instead of creating one, so the key handler
        // and onDestroy act on the view that is on screen.
        setContent {
            AndroidView(
                factory = {
                    playerView.apply {
                        player = exoPlayer
                        useController = true
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }

        // Fetch the VMAP manually (with the header we need), inline each inner
        // VAST into it, and set the resulting VMAP as a data: URI wrapped in an
        // AdsConfiguration. Without a VMAP the video plays without ads.
        lifecycleScope.launch {
            val rawVmap = fetchVmapWithHeader(vmapUrl)
            // A blank or failed response skips inlining and leaves inlinedVmap null, which selects
            // the no-ads branch below.
            val inlinedVmap = rawVmap?.takeIf { it.isNotBlank() }?.let { inlineVastIntoVmap(it) }

            val mediaItemBuilder = MediaItem.Builder().setUri(videoUrl)
            if (!inlinedVmap.isNullOrBlank()) {
                // NO_WRAP keeps the base64 text on one line, since a line break would split the
                // data URI.
                val encoded =
                    Base64.encodeToString(
                        inlinedVmap.toByteArray(charset("UTF-8")),
                        Base64.NO_WRAP
                    )
                val dataUri = "data:text/xml;base64,$encoded"
                Log.d("IMA_ADS", "Inlined VMAP ready, size=${inlinedVmap.length}")
                mediaItemBuilder.setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(Uri.parse(dataUri)).build()
                )
            } else {
                Log.w("IMA_ADS", "VMAP failed — playing without ads")
            }

            // Waits until the activity is at least STARTED, so a coroutine finishing while the
            // activity is stopped does not start playback in the background.
            lifecycle.withStarted {
                adsLoader.setPlayer(exoPlayer)
                exoPlayer.setMediaItem(mediaItemBuilder.build())
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            }
        }
    }

    // Hits the VMAP with the required Content-APP-DATA header.
    private suspend fun fetchVmapWithHeader(url: String): String? = withContext(Dispatchers.IO) {
        // Held outside the try so the catch block can still disconnect a connection that failed
        // after opening.
        var openedConnection: HttpURLConnection? = null
        try {
            val connection = (URL(url).openConnection() as HttpURLConnection).also { openedConnection = it }
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-APP-DATA", CONTENT_APP_DATA)
            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            // Only a 200 counts as success; any other status, including other 2xx codes, returns
            // null.
            if (connection.responseCode == 200) {
                val response = connection.inputStream.bufferedReader().readText()
                connection.disconnect()
                response
            } else {
                Log.e("IMA_ADS", "VMAP fetch failed: HTTP ${connection.responseCode}")
                connection.disconnect()
                null
            }
        } catch (e: Exception) {
            Log.e("IMA_ADS", "VMAP fetch error: ${e.message}")
            openedConnection?.disconnect()
            null
        }
    }

    // Walks each <vmap:AdTagURI>…</vmap:AdTagURI> in the VMAP, fetches the inner
    // VAST with the Content-APP-DATA header, and replaces the AdTagURI element
    // with a <vmap:VASTAdData> containing the VAST body.
    private suspend fun inlineVastIntoVmap(vmapXml: String): String {
        // Captures the CDATA text of each AdTagURI; the lazy group stops at the first closing ]]>,
        // and DOT_MATCHES_ALL lets a URL span line breaks.
        val pattern = Regex(
            "<vmap:AdTagURI[^>]*?>\\s*<!\\[CDATA\\[(.*?)]]>\\s*</vmap:AdTagURI>",
            RegexOption.DOT_MATCHES_ALL
        )
        // Matches come from the unchanged input while edits go into result, so a replacement never
        // shifts or hides a later match.
        var result = vmapXml
        for (match in pattern.findAll(vmapXml)) {
            val tagUrl = match.groupValues[1].trim()
            Log.d("IMA_ADS", "Fetching VAST: ${tagUrl.take(80)}...")
            val vast = fetchVastWithHeader(tagUrl)
            if (!vast.isNullOrBlank()) {
                // The VAST is placed inside the VMAP element, and an XML declaration anywhere
                // except the start of a document is not well-formed.
                val stripped = vast.replace(Regex("<\\?xml.*?\\?>"), "").trim()
                val replacement = "<vmap:VASTAdData>${stripped}</vmap:VASTAdData>"
                // String.replace swaps every identical copy of the element, so repeated ad breaks
                // sharing one tag are all filled in a single pass.
                result = result.replace(match.value, replacement)
                Log.d("IMA_ADS", "VAST inlined, size=${stripped.length}")
            } else {
                // The original AdTagURI is kept, so the breaks that did inline are still played.
                Log.w("IMA_ADS", "VAST fetch failed for: ${tagUrl.take(80)}")
            }
        }
        return result
    }

    /**
     * Same request, header, timeouts and failure handling as fetchVmapWithHeader, with different
     * log text.
     */
    private suspend fun fetchVastWithHeader(url: String): String? = withContext(Dispatchers.IO) {
        var openedConnection: HttpURLConnection? = null
        try {
            val connection = (URL(url).openConnection() as HttpURLConnection).also { openedConnection = it }
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-APP-DATA", CONTENT_APP_DATA)
            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            if (connection.responseCode == 200) {
                val response = connection.inputStream.bufferedReader().readText()
                connection.disconnect()
                response
            } else {
                Log.e(
                    "IMA_ADS",
                    "VAST HTTP ${connection.responseCode} for ${url.take(60)}"
                )
                connection.disconnect()
                null
            }
        } catch (e: Exception) {
            Log.e("IMA_ADS", "VAST fetch error: ${e.message}")
            openedConnection?.disconnect()
            null
        }
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // OK or Enter first reveals hidden controls and consumes the press; once they are fully
        // visible, the press goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // OK button pressed — show controller if hidden
            if (!playerView.isControllerFullyVisible) {
                playerView.showController()
                return true  // consume event
            }
            // Controller already visible — let default handle
        }
        // Back first hides visible controls, and only a second press while they are hidden reaches
        // super and leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playerView.isControllerFullyVisible) {
                playerView.hideController()
                return true  // consume event
            }
            // Controller hidden — allow back navigation
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Reattaches the player after onStop detached it; on first start the withStarted block
        // sets it again.
        adsLoader.setPlayer(exoPlayer)
    }

    override fun onStop() {
        super.onStop()
        // Detaching the ads loader and clearing playWhenReady pauses both content and ads while
        // the activity is not visible.
        adsLoader.setPlayer(null)
        exoPlayer.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is unlinked before the player is released, and the ads loader is released last.
        playerView.player = null
        exoPlayer.release()
        adsLoader.release()
    }
}
