/*
 * REPLACEMENT for an unserved library: ExoPlayer 2's IMA extension
 * (com.google.android.exoplayer:extension-ima, no version of it is served here). Ads are not
 * rebuilt: only the members ui/home/HomeActivity.kt calls, and it loads no ad, so live playback goes
 * on as with an empty ad schedule.
 */
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.Player

/**
 * An ads loader that never has an ad, so it never interrupts the content or calls its listener.
 */
class ImaAdsLoader private constructor() {
    /** Takes the player the ads would play in; with no ad there is nothing to do with it. */
    fun setPlayer(player: Player?) {}

    /** Nothing is held, so nothing is freed. */
    fun release() {}

    /** Builds the loader; the error listener is never called, as no ad is requested. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun setAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener): Builder = this

        fun build(): ImaAdsLoader = ImaAdsLoader()
    }
}
