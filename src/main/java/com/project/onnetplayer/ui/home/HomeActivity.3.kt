package com.project.onnetplayer.ui.home

import android.content.Context
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.MimeTypes
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.PlayerManager
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.adapter.AudioTrackAdapter
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.Utils
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.AppToast

import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : AppCompatActivity(),
    TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator, FilterListener, PlayerErrorCallback {

    private var location = 0
    private var display_type = 0
    private var covert_pattern = 0
    private var covert_type = 0
    private val handlerShow = Handler(Looper.getMainLooper())
    private var audioManager: AudioManager? = null
    private var expiry = 0L
    private var repeat = 0
    private var interval = 0
    private var videoURL: String = ""
    private var channelId: String = ""
    private val selectedAudioMap: MutableMap<String, String> = mutableMapOf()
    private var mPlayer: ExoPlayer? = null
    private var lastSetupPlayerTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    private val stbId: Int = 0
    private val localIp: String = ""
    private var adsLoader: ImaAdsLoader? = null
    private var top = 0f
    private var left = 0f
    private var duration = 0
    private var ecmTimer: Timer? = null
    private var content_identifier = 0
    private var bg_color = 0
    private var font_size = 0
    private var font_color = 0
    private var font_style = 0
    private var token: String = ""
    private var topMar = 0f
    private var lefMar = 0f
    private var trackSelector: TrackSelector? = null
    private var error: Boolean = false
    private lateinit var playerListener: PlayerListener
    private val handlerExpiryCheck = Handler(Looper.getMainLooper())

    private var selectedLanguage: String = ""

    private var currentSelectedLanguage: String? = null

    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        Log.e("HomeActivity", "Ad error: ${adErrorEvent.error.message}")
    }
    private var isDeactivated: Boolean = false

    private var adapter: KeypadAdapter? = null


    /**
     * Fingerprint settings are applied only when an entity is given; a null entity leaves every
     * field and the overlay as they were.
     */
    private fun loadEcmFingerPrint(ecmEntity: EcmEntity?) {
        if (ecmEntity != null) {
            display_type = ecmEntity.display_type
            covert_pattern = ecmEntity.fingerprint_config.covert_pattern
            expiry = ecmEntity.fingerprint_config.expiry
            covert_type = ecmEntity.fingerprint_config.covert_type
            repeat = ecmEntity.fingerprint_config.repeat
            location = ecmEntity.fingerprint_config.location
            // Only location 1 reads fixed offsets, stored as percentages. For example top 25
            // becomes 0.25, and on a 1080-pixel-high display topMar becomes 270. Other locations
            // keep the previous fractions.
            if (location == 1) {
                top = ecmEntity.fingerprint_config.top / 100f
                left = ecmEntity.fingerprint_config.left / 100f
            }
            val display =
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val height = display.height
            val width = display.width
            topMar = height * top
            lefMar = width * left
            interval = ecmEntity.fingerprint_config.interval
            duration = ecmEntity.fingerprint_config.duration
            content_identifier = ecmEntity.fingerprint_config.content_identifier
            bg_color = ecmEntity.fingerprint_config.bg_color
            // Colour, font and size codes are mapped through Utils before use, so raw config
            // values are never passed to resources directly.
            binding.ecmTitleText.setBackgroundColor(
                resources.getColor(
                    Utils.checkBgColor(
                        bg_color
                    )
                )
            )
            font_color = ecmEntity.fingerprint_config.font_color
            binding.ecmTitleText.setTextColor(
                resources.getColor(
                    Utils.checkFontColor(
                        font_color
                    )
                )
            )
            font_style = ecmEntity.fingerprint_config.font_style
            val ecmFont: Typeface
            // Font resources need API 26; older devices always get the default typeface whatever
            // font_style says.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                ecmFont = if (font_style == 0) {
                    resources.getFont(R.font.roboto_bold)
                } else {
                    resources.getFont(R.font.manrope_bold)
                }
            } else {
                ecmFont = Typeface.DEFAULT
            }
            binding.ecmTitleText.typeface = ecmFont
            font_size = ecmEntity.fingerprint_config.font_size
            binding.ecmTitleText.textSize = Utils.checkFontSize(font_size,this@HomeActivity).toFloat()
            // A repeat of 0 shows the fingerprint once. Any other value starts a repeating cycle.
            if (repeat == 0) {
                show()
            } else {
                // The period is interval plus duration in milliseconds, and the first run is
                // immediate. For example an interval of 5000 and a duration of 3000 gives one
                // cycle every 8000 ms. Timer requires a positive period, so both values cannot be
                // 0.
                ecmTimer = Timer()
                ecmTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // The timer runs on a background thread, so show() is posted to the main
                        // looper.
                        handlerShow.post(Runnable {
                            // Location 0 picks a new random position each cycle by scaling the
                            // screen size.
                            if (location == 0) {
                                topMar = (height * getRandomNumber())
                                lefMar = (width * getRandomNumber())
                            }
                            show()
                        })
                        hide()
                    }
                }, 0, (interval.toLong() + duration.toLong()))
            }
            // expiry is compared with System.currentTimeMillis(), so it is epoch milliseconds.
            // This check also uses duration as its period, so duration must be positive.
            Timer().scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handlerExpiryCheck.post(Runnable {
                        if (System.currentTimeMillis() > expiry) {
                            close()
                        }
                    })
                }
            }, 0, duration.toLong())
        }
    }

    private fun initPlayer() {
        Log.d("initPlayer", "Initializing player")
        // Any fingerprint overlay and the previous player are cleared before the new channel is
        // checked.
        close()
        binding.playerView.visibility = View.VISIBLE
        PlayerManager.releasePlayer()
        Log.d("initPlayer", "Reset player UI states")

        if (currentChannel != null) {
            Log.d("initPlayer", "Current channel is not null: ${currentChannel?.channelName}")
            error = false
            startPeriodicTask()
            Log.d("initPlayer", "Started periodic task")
            // The channel id must be numeric here; this conversion is outside the try block below.
            val channelIdInt = currentChannel?.channelId!!.toInt()
            val enableAllChannels = PreferenceHelper.Preferences.getBoolean("Is All Channels")
            Log.d("initPlayer", "Checking entitlement for channelId: $channelIdInt")

            // Check entitlement first
            if(!isDeactivated) {


                // The "Is All Channels" preference bypasses the per-channel entitlement.
                if (!enableAllChannels && !getEntitlementByChannelId(channelIdInt)) {
                    Log.w("initPlayer", "Entitlement check failed")
                    // User doesn't have access to this channel
                    showNoSubscriptionDialog()
                    return
                }
                Log.d("initPlayer", "Entitlement check passed")


                hideNoSubscriptionDialog()
                binding.playerView.visibility = View.VISIBLE

                getEcmFingerprint()

                try {
                    token = getAuthenticationToken(
                        localIp, 0,
                        stbId, channelId.toInt()
                    )
                    // If the conversion throws, videoURL keeps whatever it already held.
                    // setupPlayer aborts only when it is still empty.
                    videoURL = currentChannel!!.unicastHlsUrl + "?stbid=" + stbId + "&token=" + token
                    // The URL is logged without its token part.
                    Log.d("initPlayer", "Generated video URL: ${videoURL.substringBefore("&token=")}")
                    Log.d("initPlayer", "Token generated")
                } catch (e: NumberFormatException) {
                    Log.e("initPlayer", "NumberFormatException for channelId: $channelId", e)
                }
                // A language cached for this channel overrides the last selected one. Without a
                // cached entry, the previous channel's language carries over.
                selectedAudioMap[channelId]?.let {
                    selectedLanguage = it

                }
                setupPlayer(selectedLanguage)


            }else{

                showStbErrorDialog(message = "The device is deactivated", solution = "Please contact your operator")
            }
        } else {

            Log.w("initPlayer", "Current channel is null")
        }
    }

    fun setUpPlayerAsync(selectedLanguage:String){
        // The setup runs on the main thread, after the adapter callback that triggers it has
        // returned.
        CoroutineScope(Dispatchers.Main).launch {
            setupPlayer(selectedLanguage)
        }

    }

    private fun setupPlayer(selectedLanguage:String) {
        Log.d("SetupPlayer", "Setting up player with language: $selectedLanguage")
        if (videoURL.isEmpty()) {
            Log.e("SetupPlayer", "videoURL is empty — aborting")
            return
        }

        // Focus is requested before prepare so that a denial can pause the player.
        requestAudioFocus()

        // Release the old ads loader and build a fresh one for the new channel
        adsLoader?.release()
        adsLoader = ImaAdsLoader.Builder(this)
            .setAdErrorListener(adErrorListener)
            .build()
        Log.d("SetupPlayer", "Fresh adsLoader created")

        // Always fully release the player before initialising it again
        PlayerManager.releasePlayer()
        PlayerManager.initPlayer(this@HomeActivity, selectedLanguage)
        mPlayer          = PlayerManager.getPlayer()
        trackSelector    = PlayerManager.getTrackSelector()
        adsLoader?.setPlayer(mPlayer)
        Log.d("SetupPlayer", "adsLoader.setPlayer done")

        binding.playerView.player      = mPlayer
        binding.playerView.resizeMode  = AspectRatioFrameLayout.RESIZE_MODE_FILL

        // Make sure only one listener instance is attached to the player
        playerListener = PlayerListener(this@HomeActivity, mPlayer!!, binding)
        mPlayer?.removeListener(playerListener)
        mPlayer!!.addListener(playerListener)

        getCurrentProgramFromDB { programId ->
            if (mPlayer != null && currentChannel != null && !isFinishing && !isDestroyed) {
                // Nothing to do with the program id here
            }
        }

        hideStbErrorDialog()

        val currentTime = System.currentTimeMillis()
        val finalMediaSource: HlsMediaSource = buildMediaSource()

        lastSetupPlayerTime = currentTime
        mPlayer!!.setMediaSource(finalMediaSource)
        mPlayer!!.prepare()
        // While the channel-change ad is showing, playback stays paused; showChannelChangeAd
        // resumes it.
        if (binding.ivChannelAd.isVisible) mPlayer!!.playWhenReady = false else mPlayer!!.playWhenReady = true
        Log.d("SetupPlayer", "Player prepared and started")
    }



    private fun showChannelChangeAd() {
        binding.ivChannelAd.visibility = View.VISIBLE
        Glide.with(this)
            .load("https://api.media.example/images/AD_CHANNEL_CHANGE.png")
            .into(binding.ivChannelAd)

        // After 5000 ms the ad is hidden and playback is resumed.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.ivChannelAd.visibility = View.GONE
            mPlayer?.playWhenReady = true  // Resume only after ad
        }, 5000)
    }

    private fun showAudioTrackSelectionDialog(
        audioTracks: List<Triple<String, Int, String>>,
        audioTrackSelectionListener: (String) -> Unit
    ) {
        // The basic controls stay disabled until a track is picked.
        binding.controller.llBasicControlls.isEnabled = false
        // The tracks are laid out in a grid of five columns.
        val layoutManager = GridLayoutManager(this,5)
        binding.controller.rvFilterGenre.setLayoutManager(layoutManager)

        if (audioTracks.isNotEmpty()) {
            val cachedLang = selectedAudioMap[channelId]
            val initialLang = cachedLang ?: selectedLanguage
            val adapter = AudioTrackAdapter(audioTracks, initialLang,this){
                currentSelectedLanguage = it
                audioTrackSelectionListener.invoke(it)
                // Picking a language rebuilds the whole player and remembers the choice for this
                // channel.
                setUpPlayerAsync(it)
                selectedAudioMap.put(channelId, it)
                binding.controller.llFilter.visibility = View.GONE
                binding.controller.llBasicControlls.isEnabled = true
                binding.controller.llBasicControlls.visibility = View.VISIBLE
            }
            binding.controller.rvFilterGenre.setAdapter(adapter)
            binding.controller.rvFilterGenre.requestFocus()
        } else {
            // An empty list, for example before tracks are known, only shows a toast.
            AppToast.show(this@HomeActivity, "Multi-Audio Unavailable")
        }
    }


    private fun requestAudioFocus() {
        // No focus request is made below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener { focusChange -> Log.d("requestAudioFocus", "Audio focus changed: $focusChange") }
                .build()

            val focusRequestResult = audioManager?.requestAudioFocus(focusRequest)
            // A null audioManager yields null here, which is not GRANTED, so the player is paused.
            if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                pausePlayer()
            }
        }
    }

    private fun retrieveAudioTracks(trackSelector: TrackSelector): List<Triple<String, Int, String>> {
        val audioTrackInfo = mutableListOf<Triple<String, Int, String>>()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo

        mappedTrackInfo?.let { mappedInfo ->
            val rendererIndex = (0 until mappedInfo.rendererCount).firstOrNull { index ->
                mappedInfo.getRendererType(index) == C.TRACK_TYPE_AUDIO
            } ?: -1

            if (rendererIndex != -1) {
                val trackGroups = mappedInfo.getTrackGroups(rendererIndex)
                (0 until trackGroups.length).forEach { groupIndex ->
                    val trackGroup = trackGroups[groupIndex]
                    (0 until trackGroup.length).forEach { trackIndex ->
                        val thisFormat = trackGroup.getFormat(trackIndex)
                        // Each entry is language, bitrate and codecs. A missing language or codec
                        // becomes "Unknown", and bitrate may be ExoPlayer's Format.NO_VALUE.
                        if (MimeTypes.isAudio(thisFormat.sampleMimeType)) {
                            audioTrackInfo.add(
                                Triple(
                                    thisFormat.language ?: "Unknown",
                                    thisFormat.bitrate,
                                    thisFormat.codecs ?: "Unknown"
                                )
                            )
                            Log.e("retrieveAudioTracks","track info.$audioTrackInfo" )
                        }
                    }
                }
            } else {
                Log.e("retrieveAudioTracks", "No audio renderer found in the mapped track info.")
            }
        }
        // Without mapped track info the list is empty.
        return audioTrackInfo
    }

    fun resumingPlayerAfterErrorOverlay() {
        error = false
        hideStbErrorDialog()
        binding.playerView.visibility = View.VISIBLE
        // Focus moves back to the controller only if it is showing.
        if (isControllerVisible()) {
            binding.controller.layoutPrev.requestFocus()
        }

        resumePlayer()
    }


    private fun getCurrentProgramFromDB(onResult: (String) -> Unit) {
        if (currentChannel?.channelId != null) {
            epgEntityViewModel.getCurrentProgramFromDB(
                channelId = currentChannel?.channelId.toString()
            ) { program ->
                if (!isFinishing && !isDestroyed) {
                    // "0" stands for no current program, and is also used when there is no
                    // channel.
                    val id = program?.programId?.toString() ?: "0"
                    onResult(id)
                }
            }
        } else {
            onResult("0")
        }
    }

    override fun onPlayerErrorMessage(msg: String) {
            // These callbacks may come from any thread; the UI work is moved to the main thread.
            runOnUiThread {
                showStbErrorDialog(message = msg)
            }
    }
    override fun onPlayerDefaultSolution(msg: String) {
        runOnUiThread {
            // The message is ignored; the whole start-up, including the entitlement check, runs
            // again.
            initPlayer()
        }
    }
    override fun onHidePlayerError() {
        runOnUiThread { hideStbErrorDialog() }
    }

}
