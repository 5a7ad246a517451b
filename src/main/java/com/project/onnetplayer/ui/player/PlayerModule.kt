/*
 * Keeps one shared ExoPlayer for HLS playback, with the track selector and preferred audio
 * language held in the object so they outlive any single view. initPlayer creates the selector and
 * the player only when they are missing, attaches the player to whichever view is passed, and then
 * either resumes the video already loaded or builds a header-authenticated HLS source and starts
 * it. releasePlayer clears that shared state, so the next initPlayer call starts from scratch.
 */
package com.project.onnetplayer.ui.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes
import com.project.onnetplayer.ui.home.PlayerListener

object PlayerModule : Player.Listener {
    private var mPlayer: ExoPlayer? = null
    private var playerListener: PlayerListener? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var currentLanguage: String? = null
    private var currentMediaId: String? = null // Track which video is loaded

    /**
     * The default header value is built from token, so passing only token sends it as a bearer
     * token; passing customHeaderValue overrides it, and token then has no effect.
     */
    fun initPlayer(
        context: Context,
        playerView: StyledPlayerView,
        videoUrl: String,
        token: String,
        selectedLanguage: String?,
        customHeaderName: String = "Authorization",
        customHeaderValue: String = "Bearer $token"
    ) {
        // Initialize trackSelector if not already created or language changed
        if (trackSelector == null || selectedLanguage != currentLanguage) {
            // A null language means no preferred audio language. A new selector reaches ExoPlayer
            // only when the player is built below; an existing one is updated in place.
            trackSelector = (trackSelector ?: DefaultTrackSelector(context)).apply {
                setParameters(
                    buildUponParameters()
                        .setPreferredAudioLanguage(selectedLanguage)
                        .build()
                )
            }
            currentLanguage = selectedLanguage
        }

        // Create player only if it doesn't exist
        if (mPlayer == null) {
            val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

            // Playback starts once 3 s of media is buffered, or 5 s after a stall, and loading
            // keeps the buffer between about 60 s and 120 s ahead of the playhead.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    60_000, // minBufferMs
                    120_000, // maxBufferMs
                    3_000,  // bufferForPlaybackMs
                    5_000   // bufferForPlaybackAfterRebufferMs
                )
                .build()

            val renderersFactory = DefaultRenderersFactory(context)

            mPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector!!)
                .setBandwidthMeter(bandwidthMeter)
                .setLoadControl(loadControl)
                .build()
                .apply {
                    // The true flag lets ExoPlayer request and give up audio focus itself.
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                            .setUsage(C.USAGE_MEDIA)
                            .build(),
                        true
                    )

                    // Add error listener
                    addListener(object : Player.Listener {
                        // Errors are only logged, and the player drops to the idle state, which
                        // the same-video path below prepares again.
                        override fun onPlayerError(error: PlaybackException) {
                            android.util.Log.e("ExoPlayer", "Player error: ${error.message}", error)
                        }
                    })
                }
        }

        // Always attach the player to the playerView
        playerView.player = mPlayer
        // Fit mode letterboxes the video inside the view instead of cropping or stretching it.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        // Same video already loaded: just resume it
        if (mPlayer!!.currentMediaItem != null && mPlayer!!.currentMediaItem?.mediaId == videoUrl) {
            // A match depends on buildMediaSource storing the URL as the media ID; an idle player,
            // for example after an error, must be prepared again before it can play.
            if (mPlayer!!.playbackState == Player.STATE_IDLE) mPlayer!!.prepare()
            resume()
            return
        }

        // A different URL, or no loaded item, replaces whatever the player held and starts
        // playback as soon as it is ready.
        val mediaSource = buildMediaSource(videoUrl, customHeaderName, customHeaderValue)

        mPlayer!!.apply {
            setMediaSource(mediaSource)
            prepare()
            playWhenReady = true
        }
        // currentMediaId is only written here; the same-video check reads the ID from the player's
        // media item instead.
        currentMediaId = videoUrl
    }

    private fun buildMediaSource(
        videoUrl: String,
        customHeaderName: String,
        customHeaderValue: String
    ): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            // Every playlist and segment request made through this factory carries this one
            // header, for example Authorization: Bearer plus the token when the defaults are used.
            setDefaultRequestProperties(hashMapOf(customHeaderName to customHeaderValue))
        }

        // Chunkless preparation lets the source take track formats from the master playlist
        // instead of downloading segments first, when the playlist declares them.
        return HlsMediaSource.Factory(dataSourceFactory)
            .setAllowChunklessPreparation(true) // Faster preparation
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(Uri.parse(videoUrl))
                    .setMediaId(videoUrl)
                    .setMimeType(MimeTypes.APPLICATION_M3U8) // Important for HLS
                    .build()
            )
    }

    fun resume() {
        mPlayer?.playWhenReady = true
    }

    fun pause() {
        // The player stays prepared, so resume() continues from the same position.
        mPlayer?.playWhenReady = false
        mPlayer?.pause()
    }

    fun releasePlayer() {
        // The finally block clears the references even if release throws, so the next initPlayer
        // builds a new selector and player.
        try {
            playerListener?.let { mPlayer?.removeListener(it) }
            mPlayer?.release()
        } catch (e: Exception) {
            Log.e("PlayerSingleton", "Release error: ${e.message}")
        } finally {
            mPlayer = null
            playerListener = null
            trackSelector = null
            currentLanguage = null
        }
    }

    fun isPlaying(): Boolean {
        // Returns false when no player exists; otherwise ExoPlayer reports true only while it is
        // ready and set to play.
        return mPlayer?.isPlaying ?: false
    }
}
