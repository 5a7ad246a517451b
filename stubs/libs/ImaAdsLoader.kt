/*
 * REPLACEMENT for an unserved library: androidx.media3:media3-exoplayer-ima (no version of it is
 * served here). Ads are not rebuilt: this ads loader loads no ad. It takes the builder calls and the
 * player as ui/onDemand/VideoPlayerActivity.kt makes them, and answers every ads request with an ad
 * playback state that holds no ad group, so the content plays at once.
 */
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.io.IOException

class ImaAdsLoader private constructor() : AdsLoader {

    /** The listeners are not kept: with no ad loaded, no ad event or ad error ever happens. */
    class Builder(context: Context) {
        fun setAdEventListener(adEventListener: AdEvent.AdEventListener): Builder = this

        fun setAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener): Builder = this

        fun build(): ImaAdsLoader = ImaAdsLoader()
    }

    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    /** No ad is loaded: the ads source gets an ad playback state without ad groups. */
    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {}
}
