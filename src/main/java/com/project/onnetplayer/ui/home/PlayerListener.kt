/*
 * Handles playback failures for the home screen's player and reports when playback recovers. When
 * the player reports an error, the listener logs the error, shows a message through the hosting
 * HomeActivity and schedules a restart of the same player one second later. When the player
 * reaches the ready state, it clears its retry state and tells the activity to resume from the
 * error overlay. retryCount and errorCodeMsg carry state between an error and the later state
 * changes.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.project.onnetplayer.databinding.ActivityHomeBinding

/**
 * The context is cast to HomeActivity in every error branch and on READY, so it must be that
 * activity. The player is the same instance that retryPlayback restarts.
 */
class PlayerListener(
    private val context: Context,
    private val player: ExoPlayer,
    private val binding: ActivityHomeBinding
) : Player.Listener {

    /**
     * Counts the retries scheduled since the last STATE_READY. Each error adds one and READY sets
     * it back to 0, so a value above 0 means playback has not recovered yet.
     */
    private var retryCount = 0
    private var lastErrorCode: Int? = null
    private var isCurrentlyRetrying = false
    /**
     * Checked together with retryCount while buffering, and set to false on READY.
     */
    private var playerState: Boolean = false
    /**
     * Message of the error's direct cause, or empty when there is none. It is read during
     * buffering after a retry and cleared on READY.
     */
    private var errorCodeMsg: String = ""

    override fun onPlayerError(error: PlaybackException) {
        Log.e("OnnetPlayerDebug", "onPlayerError: ${error.message}")
        error.printStackTrace()
        Log.e("OnnetPlayerDebug", "Error code: ${error.errorCode}")
        error.cause?.let {
            Log.e("OnnetPlayerDebug", "Cause: ${it.message}")
            it.printStackTrace()
        }
        Log.e("OnnetPlayerDebug", "Playback position: ${player.currentPosition}")
        Log.e("OnnetPlayerDebug", "Playback state: ${player.playbackState}")

        // Only the first cause's message is kept, not the whole chain or the top-level error
        // message.
        errorCodeMsg = error.cause?.message ?: ""

        // Each listed code shows a fixed message. Only 2002, 2004 and the fallback look into the
        // cause. Every branch schedules a retry, so playback keeps being restarted until READY
        // arrives.
        when (error.errorCode) {
            1002 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("1002 - Playback error. Please try again")
            }
            3004 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("3004 - \""+"Video format not supported"+"\"")
            }
            5001 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("5001 - Audio playback error")
            }
            3001 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("3001 - \""+"Invalid video format"+"\"")
            }
            3002 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("3002 - \""+"Unable to load this video"+"\"")
            }
            4003 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("4003 - \""+"Playback error"+"\"")
            }
            4004 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("4004 - \""+"This video is not supported on your device"+"\"")
            }
            2000 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("2005 - \""+"Network error. Please try again"+"\"")
            }
            2001 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("2001 - Please Check your internet connection")
            }
            2002 -> {
                // Only the first cause's message is searched. A message containing "404" gives "No
                // Signal", while "403", any other text, or no cause gives "Network timeout".
                val message = error.cause?.message
                if (message != null && message.contains("403")) {
                    val errorMsg = "2002 - Network timeout"
                    (context as HomeActivity).showPlayerError(errorMsg)
                } else if (message != null && message.contains("404")) {
                    val errorMsg = "2002 - No Signal"
                    (context as HomeActivity).showPlayerError(errorMsg)
                } else {
                    val errorMsg = "2002 - Network timeout"
                    (context as HomeActivity).showPlayerError(errorMsg)
                }
                retryPlayback()
            }
            2003 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("2003 - \""+"Unable to play this content."+"\"")
            }
            2004 -> {
                retryPlayback()
                // A cause message containing "404" shows "No signal" without the code prefix.
                // Anything else, including a missing cause, keeps the "2004 - " prefix.
                val errorMsg = if (error.cause?.message?.contains("404") == true) {
                    "No signal"
                } else {
                    "2004 - No signal."
                }
                (context as HomeActivity).showPlayerError(errorMsg)
            }
            2005 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("2005 - The video file could not be found")
            }
            6001 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6001 - Session Error")
            }
            6002 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6002 - Session Error")
            }
            6003 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6003 - Session Error")
            }
            6004 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6004 - Session Error")
            }
            6005 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6005 - Session Error")
            }
            6006 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6006 - Session Error")
            }
            6007 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6007 - Session Error")
            }
            6008 -> {
                retryPlayback()
                (context as HomeActivity).showPlayerError("6008 - Session Error")
            }
            else -> {
                // Unlisted codes get a text built from the code, the player message and every
                // nested cause. For example, an error with two nested causes gives a code line, a
                // message line, then "Cause [1]" and "Cause [2]" lines.
                val errorMsg = buildString {
                    append("Error Code: ${error.errorCode}\n")
                    error.message?.let { append("Player Message: $it\n") }
                    var index = 1
                    var cause = error.cause
                    while (cause != null) {
                        val causeMsg = "Cause [$index] : ${cause.javaClass.simpleName} -> ${cause.message}"
                        append(causeMsg + "\n")
                        Log.e("OnnetPlayerDebug", causeMsg)
                        cause = cause.cause
                        index++
                    }
                    if (isEmpty()) append("Playback failed")
                }.trim()

                Log.e("OnnetPlayerDebug", errorMsg)
                (context as HomeActivity).showPlayerError(errorMsg)
                retryPlayback()
            }
        }
    }

    /**
     * The count goes up at once, but the restart runs only after 1000 ms. Several errors within
     * that second each queue their own restart.
     */
    private fun retryPlayback() {
        retryCount++
        Log.e("OnnetPlayerDebug", "Retrying... Attempt $retryCount")
        // Posting to the main looper runs the restart on the main thread whatever thread triggered
        // the retry.
        Handler(Looper.getMainLooper()).postDelayed({
            // stop and then prepare reload the current media. Seeking to the default position and
            // setting playWhenReady start playback again without user action.
            player.stop()
            player.prepare()
            player.seekToDefaultPosition()
            player.playWhenReady = true
        }, 1000)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only BUFFERING and READY are handled, and other states are ignored.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // Buffering after at least one retry only logs the stored cause message.
                if (!playerState && retryCount > 0) {
                    Log.d("playbackState", "STATE_BUFFERING $errorCodeMsg")
                    if (errorCodeMsg.contains("404")) {
                    }
                }
            }
            // Reaching READY counts as recovery, so the counters and the stored message are
            // cleared before the activity removes its error overlay.
            Player.STATE_READY -> {
                retryCount = 0
                errorCodeMsg = ""
                playerState = false
                (context as HomeActivity).resumingPlayerAfterErrorOverlay()
                Log.d("playbackState", "onPlaybackStateChanged: ")
                Log.d("playbackState", "onPlaybackStateChanged:connecting  ")
            }
        }
    }
}
