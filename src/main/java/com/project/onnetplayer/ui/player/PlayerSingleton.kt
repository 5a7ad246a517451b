/*
 * Holds an ExoPlayer and a listener; releasePlayer detaches the listener, frees the player and
 * clears both references.
 */
package com.project.onnetplayer.ui.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.project.onnetplayer.ui.home.PlayerListener

object PlayerSingleton : Player.Listener {
    private var mPlayer: ExoPlayer? = null
    private var playerListener: PlayerListener? = null

    fun releasePlayer() {
        mPlayer?.removeListener(playerListener!!)
        mPlayer?.release()
        // Clearing both references lets a later call skip the player.
        mPlayer = null
        playerListener = null
    }
}
