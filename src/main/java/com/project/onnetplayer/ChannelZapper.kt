/*
 * Switches one shared ExoPlayer between stream URLs and reloads the current stream when playback
 * fails or the video stops advancing. zapToChannel loads a URL into the player that PlayerManager
 * returns, binds that player to the view and installs a listener. The listener starts a
 * frame-count watchdog when the player reaches READY and stops it on IDLE or ENDED. Player errors
 * and detected freezes both go through retryLater, which clears currentUrl and calls zapToChannel
 * again with the same URL. Every coroutine runs in one main-dispatcher scope. stop() halts
 * playback, and release() also frees the player.
 */
package com.project.onnetplayer

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChannelZapper(
    private val context: Context,
    private val playerView: StyledPlayerView,
    private val onError: ((String) -> Unit)? = null,
    private val onLog: ((String) -> Unit)? = null
) {

    /**
     * Last URL requested. zapToChannel ignores a call with this same value, so retries and stop()
     * set it to null first.
     */
    private var currentUrl: String? = null
    /**
     * Holds the pending load. A new zap cancels it, so only the latest URL gets loaded.
     */
    private var zapJob: Job? = null
    /**
     * At most one retry is pending at a time, because retryLater cancels the previous one before
     * scheduling another.
     */
    private var retryJob: Job? = null

    // Listener currently registered on the player, replaced on every zap
    private var playerListener: Player.Listener? = null

    // Freeze detection state
    private var lastRenderedFrameCount: Int = 0
    /**
     * Wall-clock time of the last poll where the frame count changed or playback was not running.
     * The freeze timeout is measured from this value.
     */
    private var lastFrameTime: Long = 0
    private var freezeCheckJob: Job? = null
    private val freezeTimeoutMs = 3000L  // 3 seconds to detect freeze

    /**
     * On the main dispatcher, every launched block, including the player calls, runs on the main
     * thread. SupervisorJob stops one failed job from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        Log.d("ChannelZapper", "Initializing player...")
        PlayerManager.initPlayer(context,null)
    }

    fun zapToChannel(url: String) {
        Log.d("ChannelZapper", "zapToChannel called with URL: $url")
        if (currentUrl == url) {
            Log.d("ChannelZapper", "Already on this channel, no change.")
            return
        }

        // Cancel existing zap and freeze detection
        zapJob?.cancel()
        // Stopping the old stream's watchdog here prevents it from firing a retry while the new
        // stream is still buffering.
        cancelFreezeDetection()

        currentUrl = url

        zapJob = scope.launch {
            Log.d("ChannelZapper", "Zapping to $url")
            // The player is looked up on each call. If PlayerManager returns null, each step is
            // skipped without any error.
            PlayerManager.getPlayer()?.setMediaItem(MediaItem.fromUri(url))
            PlayerManager.getPlayer()?.prepare()
            PlayerManager.getPlayer()?.playWhenReady = true

            playerView.player = PlayerManager.getPlayer()
            PlayerManager.getPlayer()?.let { attachPlayerListeners(it) }
        }
    }

    private fun attachPlayerListeners(player: ExoPlayer) {
        Log.d("ChannelZapper", "Attaching player listeners")
        // The previous listener is removed first so listeners don't pile up across zaps, which
        // would make one error schedule several callbacks.
        playerListener?.let { player.removeListener(it) }
        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                Log.d("ChannelZapper", "Playback state changed: ${
                    when (state) {
                        Player.STATE_BUFFERING -> "BUFFERING"
                        Player.STATE_READY -> "READY"
                        Player.STATE_IDLE -> "IDLE"
                        Player.STATE_ENDED -> "ENDED"
                        else -> "UNKNOWN"
                    }
                }")

                when (state) {
                    Player.STATE_READY -> {
                        Log.d("ChannelZapper", "Player is ready, starting freeze detection.")
                        // READY can arrive again after rebuffering. startFreezeDetection cancels
                        // any running loop first, so only one loop polls at a time.
                        startFreezeDetection(player)
                    }
                    // BUFFERING is left alone. isPlaying is false then, so the loop keeps
                    // resetting its timer and reports no freeze.
                    Player.STATE_ENDED, Player.STATE_IDLE -> cancelFreezeDetection()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.d("ChannelZapper", "Player error: ${error.errorCodeName} - ${error.message}")
                onError?.invoke(error.message ?: "Unknown error")
                // Waits 5000 ms and then reloads the same URL. A second error within that window
                // replaces the pending retry instead of adding another one.
                retryLater("onPlayerError", 5000L)
            }

            // Additional callbacks
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Log.d("ChannelZapper", "Is playing: $isPlaying")
            }

            override fun onRenderedFirstFrame() {
                Log.d("ChannelZapper", "First frame rendered.")
            }
        }.also { playerListener = it })
    }

    /**
     * Polls the rendered-frame count every 500 ms and counts it as a freeze when it stays
     * unchanged for more than 3000 ms. For example, if the count sticks at 240 from t=1000, the
     * poll at t=4500 (3500 > 3000) schedules a retry. While paused or while the counters are null,
     * the timer keeps resetting, so no freeze is reported.
     */
    private fun startFreezeDetection(player: ExoPlayer) {
        Log.d("ChannelZapper", "Starting freeze detection")
        cancelFreezeDetection()
        // Resetting the count and the time gives the new stream a full timeout before a freeze can
        // be reported.
        lastRenderedFrameCount = 0
        lastFrameTime = System.currentTimeMillis()

        freezeCheckJob = scope.launch {
            while (isActive) {
                val counters = player.videoDecoderCounters
                // Brings the counter values written on the playback thread up to date before they
                // are read here.
                counters?.ensureUpdated()
                val frameCount = counters?.renderedOutputBufferCount
                val now = System.currentTimeMillis()

                if (player.isPlaying && frameCount != null && frameCount == lastRenderedFrameCount) {
                    if (now - lastFrameTime > freezeTimeoutMs) {
                        Log.d("ChannelZapper", "Freeze detected.")
                        retryLater("video-freeze", 2000L)
                        // The loop ends after it schedules a retry. The reload starts a new loop
                        // once it reaches READY.
                        break
                    }
                } else {
                    // A null count keeps the previous value, but the timer is still reset.
                    lastRenderedFrameCount = frameCount ?: lastRenderedFrameCount
                    lastFrameTime = now
                }
                delay(500)
            }
        }
    }

    fun cancelFreezeDetection() {
        Log.d("ChannelZapper", "Canceling freeze detection")
        // The job reference is kept. Cancelling a job that has already finished or been cancelled
        // has no effect.
        freezeCheckJob?.cancel()
    }

    private fun retryLater(reason: String, delayMs: Long) {
        Log.d("ChannelZapper", "Retrying in $delayMs ms due to: $reason")
        retryJob?.cancel()
        retryJob = scope.launch {
            delay(delayMs)
            // If currentUrl was cleared in the meantime, nothing is reloaded.
            currentUrl?.let {
                // Clear the current URL so the same channel is actually reloaded
                currentUrl = null
                zapToChannel(it)
            }
        }
    }

    fun stop() {
        Log.d("ChannelZapper", "Stopping ChannelZapper")
        zapJob?.cancel()
        retryJob?.cancel()
        // Clearing the URL lets a later zapToChannel with the same URL load it again.
        currentUrl = null
        cancelFreezeDetection()
        // The player is only stopped, not released, so it can be reused. release() frees it.
        PlayerManager.getPlayer()?.stop()
    }

    fun release() {
        Log.d("ChannelZapper", "Releasing player and stopping")
        stop()
        // stop() above first cancels the pending load, retry and watchdog jobs, and only then is
        // the shared player released.
        PlayerManager.releasePlayer()
    }
}
