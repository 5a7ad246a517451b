package com.project.onnetplayer.ui.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.example.epgmodule.ui.GuideFragment
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.response.favourites.ResFavorites
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.adapter.FavouriteAdapter
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.HomeFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.LRUCache
import com.project.onnetplayer.utils.RecentChannelStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer

@AndroidEntryPoint
class HomeActivity : AppCompatActivity(), TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator,
    FilterListener, PlayerErrorCallback {

    private var currentSessionRecommendation: SessionRecommendationUi? = null
    private lateinit var favouriteAdapter: FavouriteAdapter

    private var tempChannel: EpgEntity? = null
    private var videoURL: String? = null

    private var timerAuthStatus: Timer? = null
    private var currentMenu: String? = null

    private val stbId: Int = 0
    private val channelMap = HashMap<Int, EpgEntity>()
    private var playLiveFlag = false
    private val homeFragment = HomeFragment()

    private lateinit var guideFragment: GuideFragment

    private lateinit var runnable: Runnable
    private val handler = Handler(Looper.getMainLooper())

    private var channelId: String = ""
    private var selectedLanguage: String? = null

    private lateinit var lruChannels: LRUCache<EpgEntity>
    private val cornerTimehandler = Handler(Looper.getMainLooper())
    private lateinit var TAG_HOME_FRAGMENT: String

    // Hides only the controller background while the basic controls stay visible
    private val hideControllerRunnable = Runnable {
        if (binding.controller.llBasicControlls.isVisible) {
            binding.controller.playerControllerBg.visibility = View.GONE
        }
    }
    private var numericPadOn = false
    private var returningFromPlayer: Boolean = false

    private fun onFavouritesLoaded(position: Int, favorites: ResFavorites) {
        if (favorites.statusCode == 200) {
            if (favorites != null && favorites.data.channelIdList.isNotEmpty()) {
                PreferenceHelper.Preferences.setFavList(favorites.data.channelIdList)
                binding.controller.fgFav.layoutFavList.visibility = View.VISIBLE
                // channelId must be numeric here; toInt throws on anything else, including the
                // initial empty value.
                if (favorites.data.channelIdList.contains(channelId.toInt())) {
                    setCurrentChannelFavorite(true)
                } else {
                    setCurrentChannelFavorite(false)
                }
                epgEntityViewModel.getAllChannelWithCategoryId(favorites.data.channelIdList).observe(this) { list ->
                    if (!list.isNullOrEmpty()) {
                        binding.controller.fgFav.favChannelRecyclerView.layoutManager =
                            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                        favouriteAdapter = FavouriteAdapter(list) { channel ->
                            changeChannel(channel)
                        }
                        binding.controller.fgFav.favChannelRecyclerView.adapter = favouriteAdapter
                    }
                }
            } else {
                PreferenceHelper.Preferences.setFavList(ArrayList())
                binding.controller.fgFav.layoutFavList.visibility = View.GONE
                setCurrentChannelFavorite(false)
            }
            guideFragment.refreshEPGAdapter(position)
        } else if (favorites.statusCode == 1028) {
            PreferenceHelper.Preferences.setFavList(ArrayList())
            setCurrentChannelFavorite(false)
            binding.controller.fgFav.layoutFavList.visibility = View.GONE
            guideFragment.refreshEPGAdapter(position)
        } else {
            Toast.makeText(this, favorites.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setCurrentChannelFavorite(favAdded: Boolean) {
        currentChannel?.let { channel ->
            Glide.with(this).load("" + channel.channelLogoUrl)
                .error(R.drawable.brand_logo)
                .into(binding.controller.fgFav.itemFav.image)
        }
        // The tag records whether the current channel is a favourite, to match the icon set below.
        binding.controller.fgFav.itemFav.image.tag = favAdded
        if (favAdded) {
            binding.controller.fgFav.tvFavAddOrRemove1.text = getString(R.string.to_remove)
            binding.controller.fgFav.tvFavAddOrRemove2.text = getString(R.string.channel_from_favourites)
            binding.controller.fgFav.itemFav.image.foreground =
                ContextCompat.getDrawable(this, R.drawable.ic_remove_fav)
            return
        }
        binding.controller.fgFav.tvFavAddOrRemove1.text = getString(R.string.to_add)
        binding.controller.fgFav.tvFavAddOrRemove2.text = getString(R.string.channel_to_favourites)
        binding.controller.fgFav.itemFav.image.foreground =
            ContextCompat.getDrawable(this, R.drawable.ic_add_fav)
    }

    override fun onResume() {
        super.onResume()

        Log.d("Player Life", "onResume")

        //  Detect if we are returning from Trending VOD Activity
        val isReturningFromVOD = returningFromPlayer && currentMenu == "Trending"
        if (isReturningFromVOD) {
            playLiveFlag = false
            returningFromPlayer = false

            // Ensure HomeActivity controller never shows
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(hideControllerRunnable)
            binding.controller.root.visibility = View.GONE
            binding.controller.playerControllerBg.visibility = View.GONE
            binding.controller.llBasicControlls.visibility = View.GONE

            rightMenuGone()
            hideAdvertisement()

            // Keep the player alive but paused (no release)
            pausePlayer()

            Log.d(
                "HomeActivity",
                "Returned from VideoPlayerActivity on trending menu; keeping live player and controller hidden"
            )
        }

        // Reached only when not returning to Trending, because the branch above clears the flag.
        // The menu is read again when the 500 ms delay fires, so the pause happens only if
        // Trending is current by then.
        if (returningFromPlayer) {
            playLiveFlag = false
            returningFromPlayer = false
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (currentMenu == "Trending") {
                        pausePlayer()
                        Log.d("HomeActivity", "Came back from VideoPlayerActivity \u2014 keeping playback paused for VOD")
                    }
                } catch (e: Exception) {
                    Log.e("HomeActivity", "Error pausing player: ${e.message}")
                }
            }, 500)

        } else if (currentMenu != "Trending") {
            resumePlayer()
        }

        // Skipped after VOD because hideView would schedule the controller runnable again.
        if (!isReturningFromVOD) {
            selectView("basic_controller_view")
            hideView()
        }

        // Refreshes the corner time, date and OSD, then reposts itself every 20 s.
        cornerTimehandler.post(object : Runnable {
            override fun run() {

                val timeRes = HomeUtils.getCurrentFormattedTime()
                val dayRes = HomeUtils.getCurrentFormattedDate()


                binding.tvCornerTime.text = timeRes
                binding.layoutHomeTop.tvCornerTime.text = timeRes
                binding.layoutHomeTop.tvCornerDate.text = dayRes
                getOsd()
                cornerTimehandler.postDelayed(this, 20000)
            }
        })

        // Extras stay on the activity's intent, so this step repeats on each resume until the
        // intent is replaced.
        if (intent.hasExtra("fromService")) {
            if (intent.getStringExtra("fromService") == "UP") {
                currentChannel?.let {
                    getNextChannel(it)
                }
            } else if (intent.getStringExtra("fromService") == "DOWN") {
                currentChannel?.let {
                    getPreviousChannel(it)
                }
            }
        }

        timerAuthStatus()
        fetchWeather()
    }

    private fun autoHideController() {
        // Removing first keeps a single pending hide, so each call restarts the 5 s countdown.
        handler.removeCallbacks(hideControllerRunnable)
        handler.postDelayed(hideControllerRunnable, 5000L)
    }

    private fun hideView() {
        val hideTime =
            if (numericPadOn) AppConstants.HIDE_TIME_NUMBER_CHANNEL_CHANGE else AppConstants.HIDE_TIME
        // Guide and Search keep the controller up, so any pending hide is cancelled.
        if (currentMenu != "Guide" && currentMenu != "Search") {
            handler.postDelayed(runnable, hideTime)
        } else {
            handler.removeCallbacks(runnable)
        }
    }

    fun isControllerVisible(): Boolean {
        return binding.controller.root.isVisible
    }

    private fun setData(media: EpgEntity) {

        binding.controller.apply {
            // Pads the channel number to three digits, e.g. 7 -> "007", 42 -> "042", 1234 ->
            // "1234".
            when (media.lcn.toString().length) {
                1 -> tvChNxtNumber.setText("00" + media.lcn)
                2 -> tvChNxtNumber.setText("0" + media.lcn)
                else -> {
                    tvChNxtNumber.setText(media.lcn.toString())
                }
            }
            tvChNameDesc.setText(media.channelName)
            fgEpg.tvChNameDesc.setText(media.channelName)
            tvGenre.setText(media.channelCategory)
            // The price is hidden only when it is exactly "0.0".
            if (media.price != "0.0") {
                tvPrice.setText("\u20B9" + media.price)
                tvPrice.visibility = View.VISIBLE
            } else {
                tvPrice.setText("\u20B9" + media.price)
                tvPrice.visibility = View.GONE
            }
        }
        Log.d("VideoQuality===>", "" + media.videoQuality)
        binding.controller.ivHd.visibility = if (media.videoQuality == "HD") View.VISIBLE else View.INVISIBLE

        // The mini EPG number shows the channel from the previous setData call, or this channel on
        // the first call, because tempChannel is only updated below.
        val ipChannel = tempChannel ?: media
        when (ipChannel.lcn.toString().length) {
            1 -> binding.controller.fgEpg.tvChNxtNumber.setText("00" + ipChannel.lcn)
            2 -> binding.controller.fgEpg.tvChNxtNumber.setText("0" + ipChannel.lcn)
            else -> {
                binding.controller.fgEpg.tvChNxtNumber.setText(ipChannel.lcn.toString())
            }
        }
        tempChannel = media
        setEPGDetails(channelMap.get(media.lcn))
    }

    private fun changeChannel(media: EpgEntity, isInitialLoad: Boolean = false) {

        resetSessionRecommendationPopup()
        // Marks the channel most recent, then saves the ten most recent ones.
        lruChannels.access(media.channelId, media)
        RecentChannelStore.save(this, lruChannels.getMostRecentlyUsed(10))
        autoHideController()

        when (media.lcn.toString().length) {
            1 -> binding.controller.tvChNumber.setText("00" + media.lcn)
            2 -> binding.controller.tvChNumber.setText("0" + media.lcn)
            else -> binding.controller.tvChNumber.setText(media.lcn.toString())
        }
        binding.controller.tvChName.text = media.channelName
        currentChannel = media
        setData(currentChannel!!)
        // setData has just set tempChannel to media, so the non-null assertion holds and the
        // lookup uses the new channel's lcn.
        setEPGDetailsData(channelMap.get(tempChannel!!.lcn))

        // stbId is always 0 here, e.g. "<hls>?stbId=0".
        videoURL = "${media.unicastHlsUrl}?stbId=$stbId"
        channelId = media.channelId
        selectedLanguage = ""

        setMiniEPGData()

        // The old player is released before initPlayer so only one plays.
        releasePlayer()
        Log.d("initPlayer===>", "From Change Channel")
        // The home fragment is loaded only when it is not already in the container.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) != homeFragment) {
            HomeUtils.loadFragment(
                R.id.fl_container,
                homeFragment,
                supportFragmentManager,
                TAG_HOME_FRAGMENT
            )
        } else if (binding.layoutHomeTop.root.visibility == View.GONE) {
        }

        initPlayer()
        resetLBandAd()

        // The first load skips changeView.
        if (!isInitialLoad) {
            changeView()
        }
    }

    private fun loadAndShowSessionRecommendation(channelId: String) {
        // This local stbId from preferences shadows the constant field. A blank id skips the
        // request.
        val stbId = PreferenceHelper.Preferences.getStbId("STB")
        if (stbId.isBlank()) return

        observeOnce(epgViewModel.getSessionVM(stbId, channelId), this) { response ->
            // Channel match check
            if (currentChannel?.channelId != channelId) return@observeOnce

            // Only the first session is used. If no UI can be built, nothing is shown and the
            // previous recommendation is kept.
            response.data?.firstOrNull()?.let { session ->
                val ui = buildSessionRecommendationUi(session)
                if (ui != null) {
                    currentSessionRecommendation = ui
                    showSessionRecommendationPopup(ui)
                }
            }
        }
    }

}
