package com.project.onnetplayer.ui.home

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.home.receiver.LoggingTransferListener
import com.project.onnetplayer.ui.homeFragments.ContinueWatchingDialogFragment
import com.project.onnetplayer.ui.mails.MailFragment
import com.project.onnetplayer.ui.mails.SettingsFragment
import com.project.onnetplayer.ui.player.PlayerSingleton
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.PerfTracker
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener,
    AdapterSelectionCoordinator, EPGContentFragment.OnEpgProgramSelected, FilterListener,
    PlayerErrorCallback{
    private lateinit var topMenuAdapter: TopMenuAdapter

    /**
     * Each fragment is created once per activity instance, so reopening a menu reloads the same
     * instance.
     */
    private val settingsFragment = SettingsFragment()
    private val mailFragment = MailFragment()
    private var lastRememberedPosition: Int = 0

    private var selectedMenuIndex = 0

    /**
     * Timers on handler and handlerHide are kept apart so that clearing handler with
     * removeCallbacksAndMessages(null) leaves the pending hide runnables alone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerHide = Handler(Looper.getMainLooper())
    private var currentMenu: String? = null

    private lateinit var hideMainLayoutRunnable: Runnable
    private lateinit var hideRightMenuRunnable: Runnable
    private var mPlayer: ExoPlayer? = null
    private var adapter: KeypadAdapter? = null
    private var audioManager: AudioManager? = null
    private var adsLoader: ImaAdsLoader? = null
    private lateinit var activityScope: CoroutineScope
    private var videoURL: String? = null

    private fun changeViewToShort() {
        // Pending hide runnables are removed so the short view is not hidden right after it is
        // shown. Both runnables must be initialised before this call.
        handlerHide.removeCallbacks(hideMainLayoutRunnable)
        handlerHide.removeCallbacks(hideRightMenuRunnable)

        binding.let {
            it.bgLayout.visibility = View.VISIBLE
            it.bgLayout.setBackgroundColor(this.getColor(R.color.transperant_home))
            it.layoutHomeTop.root.setBackgroundColor(getColor(android.R.color.transparent))
            it.layoutHomeTop.imLogo.visibility = View.GONE
            it.layoutHomeTop.llProfile.visibility = View.VISIBLE
            it.layoutHomeTop.llWeather.visibility = View.VISIBLE
            it.layoutHomeTop.llProfileSelection.visibility = View.VISIBLE
            it.layoutHomeTop.tvCornerTime.visibility = View.VISIBLE
            it.layoutHomeTop.tvCornerDate.visibility = View.VISIBLE
        }

        rightMenuShow()

       showAdvertisement()
    }


    private fun setUpTopMenu() {
        // The expanded profiles are visible only while the profile selector has focus.
        binding.layoutHomeTop.llProfileSelection.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.layoutHomeTop.llExpandedProfiles.visibility = View.VISIBLE
            } else {
                binding.layoutHomeTop.llExpandedProfiles.visibility = View.GONE
            }
        }

        val list = HomeUtils.getTopMenu(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.layoutHomeTop.let {
            it.rvTopMenu.layoutManager = layoutManager
            it.rvTopMenu.isNestedScrollingEnabled = false

            topMenuAdapter = TopMenuAdapter(list, this, this)
            it.rvTopMenu.adapter = topMenuAdapter
            // Scrolls to the remembered selected index when the menu is rebuilt.
            it.rvTopMenu.smoothScrollToPosition(selectedMenuIndex)
        }
        
        // Set up smart focus navigation between the top menu and the top right menu
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            setupSmartFocusNavigation()
        }
    }

    private fun setupSmartFocusNavigation() {
        // addOnUnhandledKeyEventListener exists only from API 28, so this check keeps the method
        // safe even if it is called without the caller's version check.
        if (android.os.Build.VERSION.SDK_INT < 28) return

        // Add intelligent focus listeners to rvTopRightMenu
        binding.rvTopRightMenu.addOnUnhandledKeyEventListener { _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN) {
                val layoutManager = binding.rvTopRightMenu.layoutManager as? LinearLayoutManager
                // Only laid-out rows can report focus, because findViewByPosition returns null for
                // off-screen positions. If no row has focus, or the layout manager is not a
                // LinearLayoutManager, the result is -1.
                val focusedPosition = layoutManager?.let { manager ->
                    (0 until topRightMenuAdapter.dataSet.size).find { position ->
                        manager.findViewByPosition(position)?.hasFocus() == true
                    }
                } ?: -1

                // Smart focus: If focused on first item, move to last item of rvTopMenu
                if (focusedPosition == 0) {
                    val lastTopMenuPosition = topMenuAdapter.dataSet.size - 1
                    val topMenuLayoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager
                    topMenuLayoutManager?.findViewByPosition(lastTopMenuPosition)?.requestFocus()
                    return@addOnUnhandledKeyEventListener true
                }
            }
            // Returning false lets the default focus search handle the key.
            false
        }

        // Add intelligent focus listeners to rvTopMenu
        binding.layoutHomeTop.rvTopMenu.addOnUnhandledKeyEventListener { _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN) {
                // Special handling for Search page - focus on keyboard
                if (currentMenu == "Search") {
                    // This check runs before the position check, so on Search any right press from
                    // the top menu goes to the keyboard.
                    searchMainFragment.focusKeyboardFromTopMenu()
                    return@addOnUnhandledKeyEventListener true
                }
                
                val layoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager as? LinearLayoutManager
                val focusedPosition = layoutManager?.let { manager ->
                    (0 until topMenuAdapter.dataSet.size).find { position ->
                        manager.findViewByPosition(position)?.hasFocus() == true
                    }
                } ?: -1

                // With an empty menu this is -1, which equals the "not found" value, so the jump
                // to the right menu is still taken.
                val lastPosition = topMenuAdapter.dataSet.size - 1
                
                // Smart focus: If focused on last item, move to first item of rvTopRightMenu
                if (focusedPosition == lastPosition) {
                    val rightMenuLayoutManager = binding.rvTopRightMenu.layoutManager
                    rightMenuLayoutManager?.findViewByPosition(0)?.requestFocus()
                    return@addOnUnhandledKeyEventListener true
                }
            }
            false
        }
    }

    /**
     * Every HTTP request from this factory carries the bearer header, and that includes playlists
     * and segments. Chunkless preparation lets the player prepare from the playlist without
     * fetching segments first. videoURL must be set before this is called, because Uri.parse
     * rejects null.
     */
    fun buildMediaSource(): HlsMediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(hashMapOf("Authorization" to "Bearer $customHeaderValue"))
            .setTransferListener(LoggingTransferListener(mapOf("Authorization" to customHeaderValue)))

        // Left empty, so license requests carry no extra headers.
        val licenseRequestProperties = HashMap<String, String>()

        return HlsMediaSource.Factory(dataSourceFactory)
            .setAllowChunklessPreparation(true)
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(Uri.parse(videoURL))
                    .setDrmConfiguration(
                        MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID)
                            .setLicenseRequestHeaders(licenseRequestProperties)  // Set headers for license request
                            .build()
                    )
                    .setMimeType(MimeTypes.APPLICATION_M3U8)  // Explicitly set the mime type to HLS
                    .build()
            )
    }

    /**
     * Property initialisers run at construction, so this is set before any call to
     * buildMediaSource.
     */
    private val customHeaderValue: String = "YOUR_ACCESS_TOKEN"


    override fun onStop() {
        super.onStop()

        releasePlayer()

        // Cancel activityScope to clean up coroutines
        if (::activityScope.isInitialized) {
            activityScope.cancel()
        }
    }

    private var timerAuthStatus: Timer? = null

    private fun killTimer() {
        timerAuthStatus?.cancel()
    }

    private fun pausePlayer() {
        if (mPlayer == null) return
        mPlayer?.pause()
    }

    private fun resumePlayer() {
        // releasePlayer sets mPlayer to null, so resuming after a stop builds a new player.
        if (mPlayer == null) {
            Log.d("initPlayer===>", "From Resume")
            initPlayer()
            lifecycleScope.launch {
            }
        } else {
            // releasePlayer hides the player view, so it is shown again here.
            binding.playerView.visibility = View.VISIBLE
            mPlayer?.playWhenReady = true
        }
    }


    fun releasePlayer() {
        binding.playerView.visibility = View.GONE
        // Stop playback
        mPlayer?.stop()
        mPlayer?.release()
        // Clearing the reference is what makes resumePlayer rebuild the player instead of reusing
        // a released one.
        mPlayer = null
        adsLoader?.setPlayer(null)

        // Release PlayerSingleton
        PlayerSingleton.releasePlayer()
        
        // Release audio focus if needed
        releaseAudioFocus()
    }
    
    /**
     * Releases any audio focus if it was acquired
     */
    private fun releaseAudioFocus() {
        audioManager?.abandonAudioFocus(null)
    }

    private val TAG_SEARCH_FRAGMENT = "TAG_SEARCH_FRAGMENT"
    private val TAG_SETTINGS_FRAGMENT = "TAG_SETTINGS_FRAGMENT"
    private val TAG_MAIL_FRAGMENT = "TAG_MAIL_FRAGMENT"
    override fun currentPosition(pos: Int, isFocus: Boolean) {
        lastRememberedPosition = pos
    }

    override fun setOnClickListener(position: Int, menuModel: RightMenuData) {

        // Items are matched by their exact display name. Unknown names still cancel handler
        // callbacks and call hideView below.
        when (menuModel.name) {
            "Search" -> {
                PerfTracker.start("search_start")
                hideAdvertisement()
                binding.layoutHomeTop.ivMainProfile.visibility = View.GONE
                currentMenu = "Search"
                binding.bgLayout.visibility = View.VISIBLE
                binding.bgLayout.setBackgroundColor(this.getColor(R.color.black))
                hideStbErrorDialog()
                binding.layoutHomeTop.flContainer.visibility = View.VISIBLE
                searchMainFragment.apply {
                    // Arguments are set only while the fragment is not added, because they cannot
                    // be replaced once its state is saved.
                    if (!isAdded) {
                        arguments = Bundle().apply {
                            putBoolean("FRAG_SEARCH", true)
                        }
                    }
                }
                HomeUtils.loadFragment(
                    R.id.fl_container,
                    searchMainFragment,
                    supportFragmentManager,
                    TAG_SEARCH_FRAGMENT
                )

            }

            "Exit" -> {
                hideAdvertisement()
                currentMenu = "Exit"
                binding.bgLayout.visibility = View.VISIBLE
                hideStbErrorDialog()
                binding.layoutHomeTop.flContainer.visibility = View.VISIBLE
                // Both menus lose focusability so the D-pad stays on the exit dialog instead of
                // moving back into the menus.
                binding.layoutHomeTop.rvTopMenu.isFocusable = false
                binding.layoutHomeTop.rvTopMenu.isFocusableInTouchMode = false
                binding.rvTopRightMenu.isFocusable = false
                binding.rvTopRightMenu.isFocusableInTouchMode = false

                binding.layoutHomeTop.rvTopMenu.clearFocus()
                binding.rvTopRightMenu.clearFocus()
                val dialog = ContinueWatchingDialogFragment()
                dialog.show(supportFragmentManager, "CustomTvDialog")
            }

            "Mail" -> {
                hideAdvertisement()
                currentMenu = "Mail"
                binding.bgLayout.visibility = View.VISIBLE
                hideStbErrorDialog()
                binding.layoutHomeTop.flContainer.visibility = View.VISIBLE
                PerfTracker.start("mail_start")
                HomeUtils.loadFragment(
                    R.id.fl_container,
                    mailFragment,
                    supportFragmentManager,
                    TAG_MAIL_FRAGMENT
                )
            }

            "Settings" -> {
                hideAdvertisement()
                currentMenu = "Settings"
                binding.bgLayout.visibility = View.VISIBLE
                hideStbErrorDialog()
                binding.layoutHomeTop.flContainer.visibility = View.VISIBLE
                PerfTracker.start("settings_start")
                HomeUtils.loadFragment(
                    R.id.fl_container,
                    settingsFragment,
                    supportFragmentManager,
                    TAG_SETTINGS_FRAGMENT
                )
            }
            else -> {}
        }
        // This runs for every item, so any delayed work posted on handler is dropped before the
        // view is hidden.
        handler.removeCallbacksAndMessages(null)
        hideView()
    }

}
