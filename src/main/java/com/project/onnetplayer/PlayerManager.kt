/*
 * Keeps one shared ExoPlayer together with the DefaultTrackSelector it was built with and the
 * audio language it was built for. initPlayer builds a new player only when none exists or the
 * requested language differs; otherwise it reapplies the audio preference to the existing
 * selector. Both paths leave the player stopped with no media items. releasePlayer tears the
 * player down and resets all three fields to null.
 */
package com.project.onnetplayer

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object PlayerManager {
    private var exoPlayer: ExoPlayer? = null
    private var currentLanguage: String? = null

    private var trackSelector: DefaultTrackSelector? = null

    fun getTrackSelector(): DefaultTrackSelector? {
        return trackSelector
    }

    fun getPlayer(): ExoPlayer? {
        return exoPlayer
    }



    fun getCurrentLanguage(): String? {
        return currentLanguage
    }

    fun initPlayer(context: Context, selectedLanguage: String?) {
        // Reinitialize player only if there is none or the selected language changes
        if (exoPlayer == null || selectedLanguage != currentLanguage) {
            // Also clears currentLanguage, which is set again only once the new player has been
            // built below.
            releasePlayer()  // Release previous player if any

            trackSelector = DefaultTrackSelector(context)

            // The selector was assigned on the line above, so the !! cannot fail here.
            trackSelector?.setParameters(
                trackSelector!!.buildUponParameters()
                    .setPreferredAudioLanguage(selectedLanguage)
                    .build()
            )

            // Create a custom LoadControl with its own buffer durations
            val customLoadControl: LoadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    10000,  // Minimum buffer in milliseconds
                    30000,  // Maximum buffer in milliseconds
                    2000,
                    2000
                )
                .build()

            // Configure BandwidthMeter to adjust bitrate dynamically
            val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

            // Configure RenderersFactory to enable decoder fallback and skip the OMX.MS.HEVC decoder
            val renderersFactory = DefaultRenderersFactory(context).apply {
                setEnableDecoderFallback(true)
                // Orders the decoders for the mime type by how well they support a format that
                // carries only that mime type. It then drops any decoder whose name contains the
                // excluded string, ignoring case.
                setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                    MediaCodecUtil.getDecoderInfosSortedByFormatSupport(
                        MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder),
                        Format.Builder()
                            .setSampleMimeType(mimeType)
                            .build()
                    )
                        .filterNot {
                            it.name.contains("OMX.MS.HEVC.Decoder", true)
                        }
                }
            }

            // The player gets the same trackSelector instance, so later setParameters calls on it,
            // including the else branch below, affect this player.
            exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector!!)
                .setBandwidthMeter(bandwidthMeter)
                .setLoadControl(customLoadControl)
                .build()

            // Recorded only after the build, so the next call compares against it: if the current
            // language is "en", a request for "hi" rebuilds, while a second "hi" takes the else
            // branch.
            currentLanguage = selectedLanguage
        } else {
            // Same player and language: reapply the preferred audio language
            trackSelector?.let {
                it.setParameters(
                    it.buildUponParameters()
                        .setPreferredAudioLanguage(selectedLanguage)
                        .build()
                )
            }
        }

        // Runs on both paths, so the caller must add media and prepare again after every
        // initPlayer call.
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
    }


    fun releasePlayer() {
        try {
            exoPlayer?.let {
                it.stop()
                it.clearMediaItems()
                it.release()
            }
        } catch (e: Exception) {
            Log.e("PlayerManager", "Error releasing player: ${e.localizedMessage}")
        } finally {
            // Runs even if stop or release throws, so the next initPlayer always builds a fresh
            // player.
            exoPlayer = null
            trackSelector = null
            currentLanguage = null
        }
    }

}
