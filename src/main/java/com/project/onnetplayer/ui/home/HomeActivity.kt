/*
 * Runs the box's main screen: a live channel player under a top menu that swaps fragments into
 * fl_container, a remote-driven controller overlay, CAS on-screen messages, ECM and EMM
 * fingerprint overlays, banners and favourites. At start it loads the channel list, picks the
 * landing channel and tunes it through changeChannel, initPlayer and setupPlayer, with native
 * calls supplying entitlement and stream tokens. currentChannel, tempChannel, channelMap and
 * channelNumbers hold the shared channel state, while currentMenu and currentView name the screen
 * and the overlay shown. onKeyDown drives most changes, clearing the shared handler's pending
 * hides and re-arming them through hideView.
 */
package com.project.onnetplayer.ui.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.example.epgmodule.ui.GuideFragment
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity
import com.norberex.iptv.datamodule.database.modules.fingerprint.FingerPrintModel
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.FingerprintConfigLog
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.response.Banner
import com.norberex.iptv.datamodule.model.response.RecommendContentsData
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.model.response.ad.AdDecisionResponse
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.norberex.iptv.datamodule.model.response.favourites.ResFavorites
import com.norberex.iptv.datamodule.network.viewmodel.CasViewModel
import com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ChannelZapper
import com.project.onnetplayer.PlayerManager
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivityHomeBinding
import com.project.onnetplayer.databinding.LayoutHomeBinding
import com.project.onnetplayer.ui.adapter.AudioTrackAdapter
import com.project.onnetplayer.ui.adapter.CategoryAdapter
import com.project.onnetplayer.ui.adapter.ChannelAdapter
import com.project.onnetplayer.ui.adapter.FavouriteAdapter
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.FingerPrintTopAdapter
import com.project.onnetplayer.ui.fingerprint.ForegroundService
import com.project.onnetplayer.ui.fingerprint.GridAdapter
import com.project.onnetplayer.ui.fingerprint.Utils
import com.project.onnetplayer.ui.home.receiver.HomeButtonReceiver
import com.project.onnetplayer.ui.home.receiver.LoggingTransferListener
import com.project.onnetplayer.ui.homeFragments.ChannelNumberDialogFragment
import com.project.onnetplayer.ui.homeFragments.ContinueWatchingDialogFragment
import com.project.onnetplayer.ui.homeFragments.HomeFragment
import com.project.onnetplayer.ui.homeFragments.menu.MenuContentFragment
import com.project.onnetplayer.ui.mails.MailFragment
import com.project.onnetplayer.ui.mails.SettingsFragment
import com.project.onnetplayer.ui.onDemand.OnDemandFragment
import com.project.onnetplayer.ui.player.PlayerSingleton
import com.project.onnetplayer.ui.search.SearchMainFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.ui.splash.SplashActivity
import com.project.onnetplayer.IPTVApplication
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.CarouselLayoutManager
import com.project.onnetplayer.utils.ConnectivityReceiver
import com.project.onnetplayer.utils.LRUCache
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.PerfTracker
import com.project.onnetplayer.utils.RecentChannelStore
import com.project.onnetplayer.utils.SpacesItemDecoration
import com.project.onnetplayer.utils.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt's generated Hilt_HomeActivity sits between this class and BaseActivity. The many interfaces
 * let adapters, fragments, the player listener and the connectivity receiver call back into this
 * activity, which routes each call to the matching screen change.
 */
@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity(), TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator,
    FilterListener, PlayerErrorCallback, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Activity-scoped view models, created on first use and kept across configuration changes.
     * casViewModel serves OSD polling, read receipts and fingerprint logs.
     */
    private val casViewModel: CasViewModel by viewModels()
    private val onDemandViewModel: OnDemandViewModel by viewModels()
    /**
     * Fragment tags let preloadOnDemandFragment and HomeUtils.loadFragment find fragments already
     * added, so each screen is attached once and then reused.
     */
    private val TAG_ONDEMAND_FRAGMENT = "OnDemandFragment"
    private val TAG_HOME_FRAGMENT = "HomeFragment"
    /**
     * Set only in setAd's observer. bannerRunnable is first posted after that assignment, so it
     * never reads the list before it exists.
     */
    private lateinit var bannerList: List<Banner>
    /**
     * Index of the next banner. The modulo in bannerRunnable keeps it between 0 and size - 1, and
     * it is reset to 0 whenever a new list arrives.
     */
    private var bannerIndex = 0

    /**
     * Main-looper handler on which bannerRunnable reposts itself. Nothing removes its callbacks,
     * so the loop ends only through the isDestroyed or empty-list check.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    // Shows the home-page banners one after another in the home screen's ad space, a new one
    // every 10 s, until the activity is destroyed.
    private var bannerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the cycle: once the activity is destroyed, or when
            // there are no banners, no further run is scheduled.
            if (isDestroyed || bannerList.isEmpty()) return
            // The modulo also covers a list replaced by a shorter one while a run was pending.
            // With 3 banners the shown indexes go 0, 1, 2, 0.
            val banner = bannerList[bannerIndex % bannerList.size]
            Glide.with(this@HomeActivity).load(banner.fname).fitCenter().into(binding.layoutHomeTop.adBtm)
            bannerIndex = (bannerIndex + 1) % bannerList.size
            // Each run schedules the next one 10 s later on the same handler.
            bannerHandler.postDelayed(this, 10_000L)
        }
    }
    /**
     * Set in onCreate. requestAudioFocus keeps its request object so that releaseAudioFocus can
     * abandon that same request.
     */
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Top-menu row that focus returns to. The menu click stores the chosen position, and
     * changeChannelUsingNumber forces it to 1.
     */
    private var selectedMenuIndex: Int = 0
    /**
     * changeChannel builds it without a token, and initPlayer rebuilds it with stbId and the
     * native token. setupPlayer refuses to start while it is empty.
     */
    var videoURL: String = ""
    /**
     * Screen width in pixels, read once in onCreate. The OSD scroller uses it as the travel
     * distance and as the minimum animation length.
     */
    private var windowWidth = 0
    /**
     * Positions the filter adapters show as chosen. The temp pair changes on every pick and is
     * copied into this pair only when the filtered list is non-empty
     * (updateUIWithFilteredChannels), so a pick that empties the list leaves these unchanged.
     */
    var selectedFilterGenrePosition: Int = 0
    var selectedFilterLanguagePosition: Int = 0
    var tempSelectedFilterGenrePosition: Int = 0
    var tempSelectedFilterLanguagePosition: Int = 0


    //for console logs
    private var TAG: String = "HomeActivity"


    /**
     * Inflated in onCreate before setContentView. Every view in this class is reached through it,
     * so nothing may touch views before onCreate has run.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Built in onCreate over playerView, with one log callback for errors and one for messages.
     */
    private lateinit var channelZapper: ChannelZapper

    /** The channel playing; each change is handed on to currentChannelLive. */
    var currentChannel: EpgEntity? = null
        set(value) {
            // The backing field changes at once; observers learn of the change through postValue
            // below.
            field = value
            // postValue hands the value to the main thread later, so two sets in quick succession
            // may reach observers as only the second.
            currentChannelLive.postValue(value)
        }

    /** currentChannel for observers, such as the home fragment's "Curated for" line. */
    val currentChannelLive = MutableLiveData<EpgEntity?>()

    /** The channel ids the CAS entitles this box to, read from it at each use. */
    val entitledChannelIds: List<Int>
        get() = getEntitlementChannelIds().toList()

    /** The top right menu's adapter, over HomeUtils' right menu items. */
    private val topRightMenuAdapter: TopRightMenuAdapter by lazy {
        // lazy builds it on first use, in setUpTopMenu, over the item list HomeUtils returns at
        // that moment. onTopMenuSelected clears its selection.
        TopRightMenuAdapter(with(HomeUtils) { getTopRightMenu() }, this, this)
    }

    /**
     * Each fragment is created once with the activity and reused. HomeUtils.loadFragment swaps
     * them into their containers, so their state survives menu changes.
     */
    private val homeFragment = HomeFragment()
    /** Fragment that displays the mini EPG list. */
    private val epgContentFragment = EPGContentFragment()
    private val appsContentFragment = AppsContentFragment()

    private val onDemandFragment = OnDemandFragment()

    /**
     * Device id read in onCreate and sent with each ad decision request.
     */
    private var deviceid: String = ""

    /**
     * Most recently watched channels, at most 10. onCreate refills it from RecentChannelStore, and
     * changeChannel touches and saves it on every tune.
     */
    var lruChannels: LRUCache<EpgEntity> = LRUCache(10)
    /**
     * The box's ids from the login, sent in every FingerPrintLog.
     */
    private val subscriberId get() = PreferenceHelper.Preferences.getSubscriberId(AppConstants.SUBSCRIBER_ID).toIntOrNull() ?: 0
    /**
     * Both ids are re-read from preferences at each use. A missing or non-numeric value becomes 0
     * instead of failing.
     */
    private val stbId: Int get() = PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID).toIntOrNull() ?: 0
    /**
     * Sent as the Bearer value of the Authorization header on every HLS request that
     * buildMediaSource sets up. The private setter means only this class may change it.
     */
    var customHeaderValue: String = "YOUR_ACCESS_TOKEN"
        private set

    /**
     * Null when the selector is not a DefaultTrackSelector or when no tracks have been mapped yet;
     * retrieveAudioTracks then finds no audio.
     */
    val TrackSelector.currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
        get() = (this as? DefaultTrackSelector)?.getCurrentMappedTrackInfo()

    /**
     * Builds the screen in a fixed order. Views and overlay images come first, then the menus, the
     * native callback and DRM start-up, and the channel list request. The category chain, filters,
     * banners, controller focus and any stored fingerprint follow, then the home and mini-EPG
     * fragments, the hidden on-demand fragment and a box-status check. 1.5 s later focus goes to
     * the recent-channel row or the top menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed before any player is set up, since requestAudioFocus goes through it.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager


        // binding must exist before setContentView and before any helper below touches a view.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        deviceid = OtherUtils.getDeviceId(this)
        // Wired before the apps fragment is ever shown, so its first selection already reaches
        // onItemSelected.
        appsContentFragment.onItemSelectedListener = this
        setContentView(binding.root)

        // Image address stored in preferences under home-overlay. It shows in the home ad slot
        // until setAd's banner rotation replaces it.
        val ad = PreferenceHelper.Preferences.getStringData("home-overlay")
        Log.d("HomeActivity", "Loading Home Overlay Ad: $ad")
        Glide
            .with(binding.layoutHomeTop.adBtm)
            .load(ad)
            .dontAnimate().fitCenter()
            .into(binding.layoutHomeTop.adBtm)

        // The player-overlay image goes into the controller's ad view.
        val playerAd = PreferenceHelper.Preferences.getStringData("player-overlay")
        Log.d("HomeActivity", "Loading Player Overlay Ad: $playerAd")
        Glide
            .with(this)
            .load(playerAd)
            .dontAnimate().fitCenter()
            .into(binding.controller.imAdv)

        // Profile focus handling must be in place before the top menu can take focus.
        setupProfileSection()

        // The greeting name comes from the subscriber_name preference.
        val name = PreferenceHelper.Preferences.getStbId("subscriber_name")
        binding.layoutHomeTop.tvName.text = "Hi $name!"

        // Recreated empty so the stored recent list is replayed in its saved order.
        lruChannels = LRUCache(10)
        val savedChannels = RecentChannelStore.load(this)
        savedChannels.forEach { channel ->
            lruChannels.access(channel.channelId, channel)
        }

        // Runs before any fingerprint can be shown, so the row never takes focus on devices where
        // OtherUtils.isFireDevice is true.
        removeFocusecmRvTop()
        setUpTopMenu()
        // Registers the native callback; this runs before initDRM is launched below.
        setJavaCallBackListener()
        lifecycleScope.launch(Dispatchers.IO) {
            // Resolve the DRM server address off the main thread, then start DRM with it
            val ip = HomeUtils.getReachableIp(this@HomeActivity, ApiConfig.DRM_HOST, 443)
            // initDRM also runs on the IO dispatcher. The port is fixed, while the host is
            // whatever address getReachableIp returned.
            initDRM("http://${ip}:8000", stbId.toString(), OtherUtils.getDeviceId(this@HomeActivity))
        }

        // lifecycleScope runs on the main thread. getChannelList only registers an observer, so
        // the list and the first tune arrive later.
        lifecycleScope.launch {
            getChannelList()
        }
        // The observer is bound to this activity's lifecycle, and the LiveData removes it when the
        // activity is destroyed. It fills the channel seek panel (getEpg, where it stood, runs only
        // when the channel list fails to load or the guide opens, so MENU showed an empty panel).
        categoryEntityViewModel.categoryEntityList.observe(this) { categoryEntities ->
            getCategories(categoryEntities)
        }
        // Starts the categories, then languages, then broadcasters request chain. The first two
        // retry on handlerHide while their answer is empty.
        getCategories()
        // Creates the genre and language lists that the channel-menu filters read. It must run
        // before resetChannelFilterView builds adapters over them.
        setList()
        setAd()

        // Controller button listeners are set once here; later calls only change visibility and
        // focus.
        setFocusForController()
        channelZapper =
            ChannelZapper(this, binding.playerView, { msg -> Log.e("ChannelZapper", "Error: $msg") }, { msg -> Log.d("ChannelZapper", msg) })


        // A fingerprint stored by an earlier session is handed to callNativeFingerPrint again, so
        // an unexpired EMM reappears after a restart.
        if (PreferenceHelper.Preferences.getFingerprintData("FingerPrint") != "") {
            callNativeFingerPrint(PreferenceHelper.Preferences.getFingerprintData("FingerPrint"))
        }
        binding.bgLayout.visibility = View.VISIBLE
        setKeyboard()
        // Home goes into the main container and the mini-EPG list into its own container. Both
        // stay attached for the activity's life.
        HomeUtils.loadFragment(R.id.fl_container, homeFragment,supportFragmentManager,TAG_HOME_FRAGMENT)
        HomeUtils.loadFragment(R.id.fl_epg_list_container, epgContentFragment, supportFragmentManager)
        // Pixel width used by the OSD scroller. The fingerprint code reads the display again for
        // itself.
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
        windowWidth = display.width
        preloadOnDemandFragment()
        // First registration check. timerAuthStatus in onResume repeats it every 5 minutes.
        getStbStatus()
        // Delayed so the home fragment, its recent row and the top menu have been laid out before
        // focus is asked of them.
        binding.root.postDelayed({
            // A screen that replaced Home meanwhile (Search, Guide, …) keeps its focus.
            if (!homeFragment.isAdded) return@postDelayed
            // At least one recent channel exists, so focus goes to the recent row instead of the
            // menu.
            if (lruChannels.getMostRecentlyUsed(1).isNotEmpty()) {
                // The row was filled as Home loaded, before the landing channel played.
                homeFragment.loadRecentChannels()
                homeFragment.requestFocusOnRecent()
            } else {
                // No recent channel: the menu row stored in selectedMenuIndex is marked and, after
                // layout, focused.
                binding.layoutHomeTop.rvTopMenu.setSelectedPosition(selectedMenuIndex)

                binding.layoutHomeTop.rvTopMenu.post {
                    // Give focus to the item itself (itemView), falling back to the RecyclerView
                    val layoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager
                    val view = layoutManager?.findViewByPosition(selectedMenuIndex)
                    view?.requestFocus() ?: binding.layoutHomeTop.rvTopMenu.requestFocus()
                }
            }
        }, 1500)
    }

    /**
     * Attaches the on-demand fragment hidden on the next main-loop pass, so the Trending menu only
     * has to show it. The tag lookup keeps it from being added twice. commitAllowingStateLoss lets
     * the commit go through even after the state is saved.
     */
    private fun preloadOnDemandFragment() {
        // Add the on-demand fragment hidden on the next main-loop pass
        binding.root.post {
            // Skips the add if the activity went away before the post ran.
            if (!isFinishing && !isDestroyed) {
                try {
                    val fragmentManager = supportFragmentManager
                    if (fragmentManager.findFragmentByTag(TAG_ONDEMAND_FRAGMENT) == null) {
                        fragmentManager.beginTransaction()
                            .setReorderingAllowed(true)
                            .add(R.id.fl_container, onDemandFragment,TAG_ONDEMAND_FRAGMENT)
                            .hide(onDemandFragment)
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    // A failed add is only logged. The Trending menu still loads the fragment
                    // through HomeUtils.loadFragment.
                    Log.e(TAG, "preloadOnDemandFragment failed: ${e.message}")
                }
            }
        }
    }
    /**
     * Takes the fingerprint row out of focus and accessibility when OtherUtils.isFireDevice is
     * true, so D-pad navigation and screen readers never land on it.
     */
    private fun removeFocusecmRvTop(){
        if (OtherUtils.isFireDevice()){
            binding.ecmRvTop.isFocusable=false
            binding.ecmRvTop.isFocusableInTouchMode=false
            // FOCUS_BLOCK_DESCENDANTS keeps focus off the row's items as well as the row itself.
            binding.ecmRvTop.descendantFocusability=ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.ecmRvTop.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Loads the banner list for this subscriber. From a 200 response only banners named
     * home_page_banner are rotated; a response with none of those does not start the rotation.
     */
    private fun setAd(){
        Log.d("HomeActivity", "setAd: Fetching static ads for STB_ID: ${PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)}")
        getAccountsViewModel().getBanner(subscriberId).observe(this){
            if (it.statusCode==200){
                // The full list is kept first. It is replaced by the home-page subset below when
                // that subset is non-empty.
                bannerList=it.banner
                it.banner.filter { item -> item.name =="channel_overlay_banner" }.isEmpty()
                it.banner.filter { item -> item.name=="home_page_banner" }.also {item ->
                   item.apply {
                       if (isNotEmpty()) {
                           // Example: of 5 banners, 2 are named home_page_banner. bannerList
                           // becomes those 2, the index restarts at 0 and the first one shows at
                           // once.
                           bannerList=item
                           bannerIndex = 0
                           bannerHandler.post(bannerRunnable)

                       }
                   }
                }
            }
        }
    }


    /**
     * Requests the OSD list for this box and passes each response to onOsdInfo. onResume's clock
     * tick calls it every 20 s.
     */
    fun getOsd() {
        val reqOsdInfo = ReqOsdInfo(stbId)
        casViewModel.getOsdInfo(reqOsdInfo, "YOUR_CAS_CLIENT_ID").observe(this@HomeActivity) {
            onOsdInfo(it)
        }
    }

    /**
     * Channels the box may show, set by getChannelList, updateChannelList and showAllChannels.
     * showPrograms and filter check isInitialized before reading it.
     */
    private lateinit var channelList: List<EpgEntity>

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     *
     * Timers on handler and handlerHide are kept apart so that clearing handler with
     * removeCallbacksAndMessages(null) leaves the pending hide runnables alone.
     *
     * Main-looper handler shared by key handling; its controller hides are cleared on each key.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Id of the channel last tuned by changeChannel. It is used for the stream token, the
     * per-channel audio choice and favourite requests.
     */
    private var channelId: String = ""
    /**
     * Scrolling OSD animation. checkCurrentOsd and the scheduled end stop it with end().
     */
    private var animator: ObjectAnimator? = null
    /**
     * osdHandler holds pending OSD starts and osdEndHandler holds pending OSD ends. onOsdInfo can
     * therefore clear the starts of an old poll without cancelling the end of the message on
     * screen.
     */
    private val osdHandler = Handler(Looper.getMainLooper())
    private val osdEndHandler = Handler(Looper.getMainLooper())
    /**
     * Last OSD started. A poll item with the same id updates or revokes it instead of starting a
     * second one.
     */
    private var currentOsd: ResOsdInfo.ResOsdInfoItem? = null
    /**
     * While true, onKeyDown swallows every key, so a forced message cannot be skipped. Each OSD
     * end or close resets it.
     */
    private var forcedOsd = false
    /**
     * Channel-menu row last reported by setSelectedMenu. With the menu open, DPAD_UP moves focus
     * into the filters only from row 0.
     */
    var selectedMenuPosition = 0

    // Schedules or refreshes the OSD messages received from the server
    private fun onOsdInfo(info: ResOsdInfo?) {
        // A null or empty list leaves the OSD state as it is.
        if (info != null) {
            if (!info.isEmpty()) {
                // OSD times are epoch milliseconds, compared with System.currentTimeMillis.
                val currentTime = System.currentTimeMillis()
                val osdInfoItem = info
                // Pending starts from the previous poll are cleared once, so every future item in
                // this list stays scheduled.
                osdHandler.removeCallbacksAndMessages(null)
                for (item in osdInfoItem) {
                    val startTime: Long = item.osdConfiguration.startTime.toLong()
                    val endTime =
                        item.osdConfiguration.duration + startTime
                    // Example: now 1000, startTime 4000, duration 5000 gives timeLeft 3000, so the
                    // start is scheduled. At now 6000 the end, 9000, is still ahead, so it shows
                    // at once or updates. At now 10000 it is skipped.
                    val timeLeft = startTime - currentTime
                    Log.d(
                        "OSD=====>",
                        currentTime.toString() + "====="
                                + endTime + "===" + item.osdConfiguration.startTime + "===" + item.readFlag + "====" + item.revoke
                    )

                    // Items already read, and revoked ones, are passed over here.
                    if (!item.readFlag) {
                        if (!item.revoke) {
                            Log.d("OSD=====>Delay", timeLeft.toString())
                            if (timeLeft > 0) {
                                Log.d("OSD===Show=====>", "Entered the osd loop")
                                Log.d(
                                    "OSD===Show=====>",
                                    item.osdConfiguration.scrolling.toString() + "===" + item.osdConfiguration.forced
                                )
                                osdHandler.postDelayed({ startOsd(item) }, timeLeft)
                            } else if (endTime > currentTime) {
                                Log.d("OSD===Show=====>", "Entered the osd already shown")
                                // The message on screen came back in this poll, so its revoke or
                                // duration change is applied.
                                currentOsd?.let {
                                    if (currentOsd!!.id == item.id) {
                                        checkCurrentOsd(item)
                                    }
                                }
                                // Started at once only when nothing else is on screen. While
                                // another message shows, this one waits for a later poll.
                                if (currentOsd == null) {
                                    startOsd(item)
                                }

                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows one OSD. scrolling 1 gives a scrolling strip at the top (polarization 0) or the
     * bottom; any other value gives a fixed box with a title and a close button. currentOsd is set
     * first so that later polls match it by id.
     */
    private fun startOsd(osdInfoItem: ResOsdInfo.ResOsdInfoItem) {
        Log.d("OSD===", "Inside stardOsd")
        currentOsd = osdInfoItem
        val osdConfig = osdInfoItem.osdConfiguration
        if (osdConfig.scrolling == 1) {
            // forcedOsd, taken from the forced flag, blocks all keys in onKeyDown until the
            // message ends.
            forcedOsd = osdConfig.forced == 1
            Log.d("OSD===Show=====>", "Enterted the configuration")
            if (osdConfig.polarization == 0) {
                Log.d("OSD===Show=====>", "Enterted the polarisation")
                startScrollingText(osdInfoItem, binding.clTopOsdTextView, binding.osdTextViewTop)
            } else {
                Log.d("OSD===Show=====>", "Enterted the not polarisation")
                startScrollingText(osdInfoItem, binding.clBtmOsdTextView, binding.osdTextViewBtm)
            }
        } else {
            forcedOsd = osdConfig.forced == 1
            if (forcedOsd) {
                // A forced box has no usable close button. It ends only by its timer or a revoke.
                binding.osdClose.visibility = View.INVISIBLE
                binding.osdClose.isEnabled = false
            } else {
                binding.osdClose.visibility = View.VISIBLE
                binding.osdClose.isEnabled = true
            }
            Log.d("OSD===Show===>", "Enterted the forced " + osdConfig.forced)
            // Utils.checkBgColor and checkFontColor map the server's colour codes to colour
            // resources.
            binding.clFixedOsdTextView.setBackgroundColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkBgColor(
                        osdConfig.bgColour
                    )
                )
            )
            // Example: transparency 80 gives alpha 0.8 for the whole box, text included.
            binding.clFixedOsdTextView.alpha = osdConfig.transparency / 100.0f // to adjust the opcity for OSD

            // Closing early reports the message read, hides the box and cancels its pending end,
            // so that end does not run later.
            binding.osdClose.setOnClickListener {
                readOsd(osdInfoItem)
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
                forcedOsd = false
                osdEndHandler.removeCallbacksAndMessages(null)
            }
            var osdTitle = ""
            var description = ""
            osdInfoItem.osdMessage.let {
                description = osdInfoItem.osdMessage.message
                // contentIdentifier 1 appends the device id after three spaces, so the shown text
                // identifies the box.
                if (osdInfoItem.osdConfiguration.contentIdentifier == 1) description =
                    "$description   ${OtherUtils.getDeviceId(this@HomeActivity)}"
                osdTitle = osdInfoItem.osdMessage.title
            }
            binding.osdTextViewFixed.text = description
            binding.osdTextViewFixedTitle.text = osdTitle
            binding.osdTextViewFixed.setTextColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkFontColor(
                        osdConfig.fontColour
                    )
                )
            )
            binding.osdTextViewFixed.textSize =
                Utils.checkFontSize(
                    osdConfig.fontSize,
                    this@HomeActivity
                ).toFloat()
            binding.osdTextViewFixedTitle.setTextColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkFontColor(
                        osdConfig.fontColour
                    )
                )
            )
            binding.osdTextViewFixedTitle.textSize = Utils.checkFontSize(
                osdConfig.fontSize,
                this@HomeActivity
            ).toFloat()
            Log.d(
                "OSD===Show===>", "startTime " + osdInfoItem.osdConfiguration.startTime +
                        ", duration " + osdConfig.duration +
                        " , currentTimeMillis " + System.currentTimeMillis())
            binding.clFixedOsdTextView.visibility = View.VISIBLE
            // Counted from now, not from startTime. The stored osd preference is cleared when this
            // fires.
            osdEndHandler.postDelayed({
                readOsd(osdInfoItem)
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
                forcedOsd = false
                PreferenceHelper.Preferences.setFingerprintData("osd", "")
            }, osdConfig.duration.toLong())
            // The stored expiry is startTime plus duration, both in milliseconds. For example,
            // startTime 1000 and duration 5000 store "6000".
            PreferenceHelper.Preferences.setFingerprintData(
                "osd_expairy",
                (osdInfoItem.osdConfiguration.startTime.toLong() + osdConfig.duration).toString()
            )
        }
    }

    /**
     * Applies a later poll's version of the message on screen. A revoke hides it at once and
     * reports forced ones read. A changed duration replaces the pending end with one at startTime
     * plus the new duration. Example: startTime 1000, new duration 8000, now 4000 hides it 5000 ms
     * later.
     */
    private fun checkCurrentOsd(osdInfoItem: ResOsdInfo.ResOsdInfoItem) {
        if (osdInfoItem.revoke) {
            if (forcedOsd) readOsd(osdInfoItem)
            animator?.end()
            // scrolling 0 used the fixed box. Otherwise polarization picks the top or the bottom
            // strip, as in startOsd.
            if (osdInfoItem.osdConfiguration.scrolling == 0) {
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
            } else {
                if (osdInfoItem.osdConfiguration.polarization == 0) {
                    binding.clTopOsdTextView.visibility = View.GONE
                } else {
                    binding.clBtmOsdTextView.visibility = View.GONE
                }
            }
            forcedOsd = false
        } else {
            // currentOsd is non-null here, since this branch is only reached after a match on its
            // id.
            if (osdInfoItem.osdConfiguration.duration != currentOsd!!.osdConfiguration.duration) {
                osdEndHandler.removeCallbacksAndMessages(null)
                osdEndHandler.postDelayed({
                    if (forcedOsd) readOsd(osdInfoItem)
                    animator?.end()
                    if (osdInfoItem.osdConfiguration.scrolling == 0) {
                        binding.clFixedOsdTextView.visibility = View.INVISIBLE
                    } else {
                        if (osdInfoItem.osdConfiguration.polarization == 0) {
                            binding.clTopOsdTextView.visibility = View.GONE
                        } else {
                            binding.clBtmOsdTextView.visibility = View.GONE
                        }
                    }
                    forcedOsd = false
                }, ((osdInfoItem.osdConfiguration.startTime.toLong()
                        + osdInfoItem.osdConfiguration.duration) - System.currentTimeMillis()))
            }
        }
    }

    /**
     * Shows a scrolling OSD in the given strip and moves its text across the screen until
     * startTime plus duration. The strip, the text and the end time all come from osdInfoItem.
     */
    private fun startScrollingText(
        osdInfoItem: ResOsdInfo.ResOsdInfoItem,
        clOsdTextView: ConstraintLayout,
        osdTextView: TextView
    ) {
        // Made visible before measuring and styling, so later visibility checks see it on.
        clOsdTextView.visibility = View.VISIBLE
        val osdConfig = osdInfoItem.osdConfiguration
        forcedOsd = osdConfig.forced == 1
        clOsdTextView.setBackgroundColor(
            ContextCompat.getColor(
                this@HomeActivity,
                Utils.checkBgColor(
                    osdConfig.bgColour
                )
            )
        )
        clOsdTextView.alpha = osdConfig.transparency / 100.0f // to adjust the opcity for OSD
        var description: String? = ""
        osdInfoItem.osdMessage.let {
            description = osdInfoItem.osdMessage.message

            if (osdInfoItem.osdConfiguration.contentIdentifier == 1) description =
                "$description   ${OtherUtils.getDeviceId(this@HomeActivity)}"
        }
        osdTextView.text = description
        osdTextView.setTextColor(
            ContextCompat.getColor(
                this@HomeActivity,
                Utils.checkFontColor(
                    osdConfig.fontColour
                )
            )
        )
        osdTextView.textSize =
            Utils.checkFontSize(
                osdConfig.fontSize,
                this@HomeActivity
            )

        // Calculate text width
        val textWidth = osdTextView.paint.measureText(osdTextView.text.toString()).toInt()

        // Calculate animation start and end points
        var startX = windowWidth.toFloat()
        var endX = -textWidth.toFloat()

        // Reverse the animation direction if marquee is equal to 0
        if (osdConfig.marque == 0) {
            startX = -textWidth.toFloat()
            endX = windowWidth.toFloat()
        }
        // width is the larger of the screen and text widths, and the duration is 10 ms per pixel.
        // Example: screen 1920 and text 600 give 19200 ms per pass; text 3000 gives 30000 ms.
        var width = 0
        if (textWidth <= windowWidth)
            width = windowWidth
        else
            width = textWidth

        // Animate the text
        animator = ObjectAnimator.ofFloat(osdTextView, "translationX", startX, endX)
        animator!!.duration = width * 10L // Adjust the duration as needed
        // With an infinite repeat, only end() stops the animation.
        animator!!.repeatCount = ObjectAnimator.INFINITE // Repeat animation indefinitely
        animator!!.start()
        // Ends at startTime plus duration, measured from now. An end already past makes
        // postDelayed run it at once.
        osdEndHandler.postDelayed({
            readOsd(osdInfoItem)
            animator!!.end()
            clOsdTextView.visibility = View.INVISIBLE
            forcedOsd = false
        }, (osdInfoItem.osdConfiguration.startTime.toLong() + osdConfig.duration) - System.currentTimeMillis())

    }

    /**
     * Called by the channel menu with its row and the focused channel id. An empty id changes
     * nothing.
     */
    fun setSelectedMenu(pos: Int, chId: String) {
        if (chId.isNotEmpty()) {
            Log.d("rowPosition==", "pos $pos")
            this.selectedMenuPosition = pos
            showPrograms(chId)
        }
    }

    /**
     * Channel being browsed or highlighted. It can differ from currentChannel until the user tunes
     * it, and setData and changeChannel keep the two in step.
     */
    private var tempChannel: EpgEntity? = null

    /**
     * Finds the channel in channelList (null before the list has loaded) and makes it the browsed
     * channel. Its current programmes are then read from the database and sent to
     * ProgramListUpdate on the main thread.
     */
    private fun showPrograms(channelId: String) {
        val currentChannel: EpgEntity? =
            if (::channelList.isInitialized) channelList.find { it.channelId == channelId } else null
        if (currentChannel != null) {
            tempChannel = currentChannel
        }
        getEpgEntityViewModel().getCurrentProgramListFromDB(channelId) { programs ->
            lifecycleScope.launch(Dispatchers.Main) {
                ProgramListUpdate(programs, this@HomeActivity, currentChannel).run()
            }

        }
    }

    /**
     * Takes a fingerprint JSON from the CAS. fingerprint_type "0" is an EMM: it is stored under
     * FingerPrint and shown by processEmm 500 ms later if its expiry (epoch ms) is still ahead.
     * Any other type is an ECM: one EcmEntity per listed channel id goes into the database, and
     * getEcmFingerprint shows the current channel's entry 500 ms later.
     */
    fun callNativeFingerPrint(fingerprintData: String) {
        try {
            // Parse JSON string to JSONObject
            Log.d("Native Fingerprint===>", "Method is called")
            val jsonObject = JSONObject(fingerprintData)
            // getJSONObject and getString throw JSONException on a missing key; the outer catch
            // only logs it.
            val fingerprintConfig = jsonObject.getJSONObject("fingerprint_config")
            val expiry = fingerprintConfig.getString("expiry")
            Log.d("Native Fingerprint===>", "expiry $expiry")
            val fingerPrintType = jsonObject.getString("fingerprint_type")
            if (fingerPrintType == "0") {
                val checkExpiryData = expiry.toLong()
                if (System.currentTimeMillis() < checkExpiryData) {
                    PreferenceHelper.Preferences.setFingerprintData("FingerPrint", fingerprintData)
                    // Posted on the shared handler, which menu clicks empty with
                    // removeCallbacksAndMessages(null). A click within the 500 ms drops this call.
                    handler.postDelayed({
                        processEmm()
                    }, 500)
                    Log.d("Native Fingerprint EMM", "Not Expired")
                }
                else {
                    Log.d("Native Fingerprint EMM", "Expired")
                }
            } else {
                Log.d("Native Fingerprint===>", "ECM $fingerprintData")
                try {

                    // Gson maps the same JSON onto FingerPrintModel. Malformed JSON is only
                    // logged.
                    val fingerPrintModel = Gson().fromJson(fingerprintData, FingerPrintModel::class.java)
                    val fingerprintConfig = EcmEntity.FingerprintConfig(
                        fingerPrintModel.fingerprint_config.bg_color,
                        fingerPrintModel.fingerprint_config.content_identifier,
                        fingerPrintModel.fingerprint_config.covert_pattern,
                        fingerPrintModel.fingerprint_config.covert_type,
                        fingerPrintModel.fingerprint_config.duration,
                        fingerPrintModel.fingerprint_config.expiry,
                        fingerPrintModel.fingerprint_config.font_color,
                        fingerPrintModel.fingerprint_config.font_size,
                        fingerPrintModel.fingerprint_config.font_style,
                        fingerPrintModel.fingerprint_config.interval,
                        fingerPrintModel.fingerprint_config.left,
                        fingerPrintModel.fingerprint_config.location,
                        fingerPrintModel.fingerprint_config.repeat,
                        fingerPrintModel.fingerprint_config.top)

                    val channelIdsList = fingerPrintModel.channel_id
                    // channel_id entries are strings, each turned into an Int key for its row.
                    for (channelId in channelIdsList) {
                        Log.d("Native Fingerprint===>", channelId)
                        val ecmEntity = EcmEntity(
                            channelId.toInt(),
                            fingerPrintModel.display_type,
                            fingerprintConfig,
                            fingerPrintModel.fingerprint_type,
                            fingerPrintModel.id)
                        DataModule.Database.ecmEntityViewModel.insert(ecmEntity)
                    }
                    // Same shared-handler delay as the EMM branch. The database writes are
                    // requested before the lookup runs.
                    handler.postDelayed({
                        getEcmFingerprint()
                    }, 500)
                } catch (e: JsonSyntaxException) {
                    Log.d("Native Fingerprint===>", "JsonSyntaxException")
                }
            }

        } catch (e: JSONException) {
            // Handle JSON exception
            Log.d("Native Fingerprint===>", "Json Error")
        }
    }

    /**
     * Closes any current display first. Nothing further happens when there is no current channel
     * or it has no id. Each call replaces the previous observer with one bound to this activity's
     * lifecycle.
     */
    private fun getEcmFingerprint() {
        // Reads the ECM row for the current channel and keeps the overlay in step with it. An
        // expired row is deleted; a live one is passed to loadEcmFingerPrint.
        Log.d("Native Fingerprint===>", "getEcmFingerprint()")
        close()
        // Only the observer from this call stays attached, so an old channel's row no longer
        // drives the overlay.
        ecmLiveData?.removeObservers(this)
        currentChannel?.channelId?.let {
            val ecmEntity =
                getEcmEntityViewModel().getEcmByChannelId(it.toInt())
            ecmLiveData = ecmEntity
            ecmEntity.observe(this) { ecm: EcmEntity? ->
                if (ecm != null) {
                    // Expiry is in epoch milliseconds, compared with the wall clock.
                    if (System.currentTimeMillis() > ecm.fingerprint_config.expiry) {
                        getEcmEntityViewModel().deleteEntityById(currentChannel!!.channelId!!.toInt())
                        Log.d(
                            "Native Fingerprint===>",
                            "deleted " + currentChannel!!.channelId!!
                        )
                    } else {
                        loadEcmFingerPrint(ecm)
                        Log.d(
                            "Native Fingerprint===>",
                            "entered " + currentChannel!!.channelId!!
                        )
                    }
                }
            }
        }

    }

    /**
     * ECM settings copied from the current row by loadEcmFingerPrint and read by show. location 1
     * places text at top/left percentages and location 0 at random spots. display_type 1 draws a
     * covert grid (covert_pattern 0) or a row; any other value draws plain text.
     */
    private var location = 0
    private var display_type = 0
    private var covert_pattern = 0
    private var covert_type = 0
    /**
     * Timer threads post show() here, since views may only be changed on the main thread.
     */
    private val handlerShow = Handler(Looper.getMainLooper())
    /**
     * ECM expiry in epoch ms. The expiry timer closes the overlay after it.
     */
    private var expiry = 0L
    /**
     * repeat 0 shows once; any other value repeats every interval plus duration milliseconds.
     */
    private var repeat = 0
    private var interval = 0
    /**
     * Audio language picked per channel id, so returning to a channel restores the choice.
     * initPlayer reads it.
     */
    private val selectedAudioMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Player from PlayerManager, set in setupPlayer and nulled by releasePlayer. resumePlayer and
     * the periodic task rebuild the player when it is null.
     */
    private var mPlayer: ExoPlayer? = null
    private var lastSetupPlayerTime: Long = 0
    private val localIp: String = ""
    /**
     * IMA ads loader. Each setupPlayer releases and rebuilds it, and releasePlayer detaches it.
     */
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Fractions from 0 to 1 of the screen. topMar and lefMar hold the pixel margins derived from
     * them.
     */
    private var top = 0f
    private var left = 0f
    /**
     * How long each ECM showing lasts, in ms. It is also the period of the expiry check.
     */
    private var duration = 0
    /**
     * Repeating ECM timer. A cancelled Timer cannot be rescheduled, so loadEcmFingerPrint builds a
     * new one each time.
     */
    private lateinit var ecmTimer: Timer
    private var ecmExpiryTimer: Timer? = null
    /**
     * Row currently observed, so the next getEcmFingerprint can detach it.
     */
    private var ecmLiveData: LiveData<*>? = null
    private var content_identifier = 0
    private var bg_color = 0
    private var font_size = 0
    private var font_color = 0
    private var font_style = 0
    private var token: String = ""
    private var topMar = 0f
    private var lefMar = 0f
    private var trackSelector: TrackSelector? = null
    /**
     * Set by error(). The next changeView then runs errorMessage to check the link and restart
     * playback.
     */
    private var error: Boolean = false
    /**
     * Listener attached to the player in setupPlayer; a new instance is made each time.
     */
    private lateinit var playerListener: PlayerListener
    private val handlerExpiryCheck = Handler(Looper.getMainLooper())

    /**
     * Language passed to setupPlayer. changeChannel clears it, and initPlayer restores the
     * channel's cached choice.
     */
    private var selectedLanguage: String = ""

    private var currentSelectedLanguage: String? = null

    /**
     * Only logs IMA ad errors (code, message and type); playback is left as it is.
     */
    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        val error = adErrorEvent.error
        Log.e("IMAAdsError", "Ad Error: ${error.errorCode} - ${error.errorCode.name}", error)
        Log.e("IMAAdsError", "Ad Error Message: ${error.message}")
        Log.e("IMAAdsError", "Ad Error Type: ${error.errorType.name}")
    }
    /**
     * Set by a 201 box status and cleared by a 200. While it is set, initPlayer and the periodic
     * task keep playback stopped and show the deactivated message.
     */
    private var isDeactivated: Boolean = false

    private var adapter: KeypadAdapter? = null


    /**
     * Copies one ECM row into the fields, styles the text view and starts showing it: once when
     * repeat is 0, otherwise on a fixed-rate Timer every interval plus duration. A second timer
     * closes everything once expiry has passed. A null row does nothing.
     */
    private fun loadEcmFingerPrint(ecmEntity: EcmEntity?) {
        if (ecmEntity != null) {
            display_type = ecmEntity.display_type
            covert_pattern = ecmEntity.fingerprint_config.covert_pattern
            expiry = ecmEntity.fingerprint_config.expiry
            covert_type = ecmEntity.fingerprint_config.covert_type
            repeat = ecmEntity.fingerprint_config.repeat
            location = ecmEntity.fingerprint_config.location
            // Only location 1 reads fixed percentages. location 0 keeps the old fractions, and the
            // repeating task picks random ones.
            if (location == 1) {
                top = ecmEntity.fingerprint_config.top / 100f
                left = ecmEntity.fingerprint_config.left / 100f
            }
            val display =
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val height = display.height
            val width = display.width
            // Example: top 25 on a 1080-pixel screen gives 0.25 × 1080 = 270 px.
            topMar = height * top
            lefMar = width * left
            interval = ecmEntity.fingerprint_config.interval
            duration = ecmEntity.fingerprint_config.duration
            content_identifier = ecmEntity.fingerprint_config.content_identifier
            bg_color = ecmEntity.fingerprint_config.bg_color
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
            // Resources.getFont exists from API 26; older systems use the default face.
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
            // repeat 0 shows once, with no hide scheduled here; close() clears it later.
            if (repeat == 0) {
                show()
            } else {
                // A cancelled timer cannot be reused, so the old one is stopped and a new one
                // made.
                if (::ecmTimer.isInitialized) ecmTimer.cancel()
                ecmTimer = Timer()
                // The task runs on the timer thread. show() goes through handlerShow, and hide()
                // only posts to a main-looper handler, so both change views on the main thread.
                ecmTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        handlerShow.post(Runnable {
                            if (location == 0) {
                                // Random fractions between 0.1 and 0.9 keep the text inside the
                                // screen. For location 1 the fixed margins are reused.
                                topMar = (height * getRandomNumber())
                                lefMar = (width * getRandomNumber())
                            }
                            show()
                        })
                        // hide() schedules the hide duration ms later. With interval 10000 and
                        // duration 5000 the text shows for 5 s of every 15 s.
                        hide()
                    }
                }, 0, (interval.toLong() + duration.toLong()))
            }
            ecmExpiryTimer?.cancel()
            ecmExpiryTimer = Timer()
            // Checks expiry every duration ms, on the main thread. duration must be positive for
            // the same reason.
            ecmExpiryTimer?.scheduleAtFixedRate(object : TimerTask() {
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

    /**
     * Starts playback for currentChannel. It clears the ECM overlay, releases any player and
     * restarts the 5 s entitlement loop. Unentitled or deactivated boxes are refused with a
     * dialog; otherwise it builds the tokenised URL and calls setupPlayer. With no current channel
     * only a warning is logged.
     */
    private fun initPlayer() {
        Log.d("initPlayer", "Initializing player")
        // The old channel's fingerprint must not stay over the new one.
        close()
        binding.playerView.visibility = View.VISIBLE
        PlayerManager.releasePlayer()
        Log.d("initPlayer", "Reset player UI states")

        if (currentChannel != null) {
            Log.d("initPlayer", "Current channel is not null: ${currentChannel?.channelName}")
            error = false
            // Restarting the loop here ties it to the channel now playing.
            startPeriodicTask()
            Log.d("initPlayer", "Started periodic task")
            val channelIdInt = currentChannel?.channelId!!.toInt()
            // The Is All Channels preference skips the entitlement check entirely.
            val enableAllChannels = PreferenceHelper.Preferences.getBoolean("Is All Channels")
            Log.d("initPlayer", "Checking entitlement for channelId: $channelIdInt")

            // Check entitlement first
            if(!isDeactivated) {


                // Native entitlement for this channel id. A refusal returns with the dialog shown
                // and no player.
                if (!enableAllChannels && !getEntitlementByChannelId(channelIdInt)) {
                    Log.w("initPlayer", "Entitlement check failed")
                    // User doesn't have access to this channel
                    showNoSubscriptionDialog()
                    return
                }
                Log.d("initPlayer", "Entitlement check passed")


                hideNoSubscriptionDialog()
                binding.playerView.visibility = View.VISIBLE

                // Reloads the ECM fingerprint for the new channel.
                getEcmFingerprint()

                try {
                    // The native token depends on the box and channel ids; the region argument is
                    // 0. If channelId is not numeric, the catch leaves videoURL as changeChannel
                    // built it.
                    token = getAuthenticationToken(
                        localIp, 0,
                        stbId, channelId.toInt()
                    )
                    videoURL = currentChannel!!.unicastHlsUrl + "?stbid=" + stbId + "&token=" + token
                    // The token is cut from the logged URL.
                    Log.d("initPlayer", "Generated video URL: ${videoURL.substringBefore("&token=")}")
                    Log.d("initPlayer", "Token generated")
                } catch (e: NumberFormatException) {
                    Log.e("initPlayer", "NumberFormatException for channelId: $channelId", e)
                }
                // A language picked earlier for this channel overrides the empty one changeChannel
                // set.
                selectedAudioMap[channelId]?.let {
                    selectedLanguage = it

                }
                setupPlayer(selectedLanguage)


            }else{

                // Deactivated boxes get the message and no player.
                showStbErrorDialog(title = "The device is deactivated", message = "Please contact your operator")
            }
        } else {

            Log.w("initPlayer", "Current channel is null")
        }
    }

    /**
     * Rebuilds the player on the main thread from any caller. The scope is not tied to the
     * activity's lifecycle.
     */
    fun setUpPlayerAsync(selectedLanguage:String){
        CoroutineScope(Dispatchers.Main).launch {
            setupPlayer(selectedLanguage)
        }

    }

    /**
     * Builds a fresh player for videoURL in the given audio language: a new ads loader, the
     * PlayerManager player and selector, the listener and the HLS source, then prepare and audio
     * focus. Playback is held while the channel-change ad image shows.
     */
    private fun setupPlayer(selectedLanguage:String) {
        Log.d("SetupPlayer", "Setting up player with language: $selectedLanguage")
        if (videoURL.isEmpty()) {
            Log.e("SetupPlayer", "videoURL is empty — aborting")
            return
        }

        // Release the old ads loader and build a fresh one for the new channel
        adsLoader?.release()
        adsLoader = ImaAdsLoader.Builder(this)
            .setAdErrorListener(adErrorListener)
            .build()
        Log.d("SetupPlayer", "Fresh adsLoader created")

        // Always fully release the player before initialising it again
        PlayerManager.releasePlayer()
        // PlayerManager owns the player; this class keeps references to it in mPlayer and
        // trackSelector.
        PlayerManager.initPlayer(this@HomeActivity, selectedLanguage)
        mPlayer          = PlayerManager.getPlayer()
        trackSelector    = PlayerManager.getTrackSelector()
        adsLoader?.setPlayer(mPlayer)
        Log.d("SetupPlayer", "adsLoader.setPlayer done")

        binding.playerView.player      = mPlayer
        // RESIZE_MODE_FILL stretches the video to the view and ignores its aspect ratio.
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

        // A successful setup clears any error dialog left from an earlier attempt.
        hideStbErrorDialog()

        val currentTime = System.currentTimeMillis()
        val finalMediaSource: HlsMediaSource = buildMediaSource()

        // Records when this setup happened.
        lastSetupPlayerTime = currentTime
        mPlayer!!.setMediaSource(finalMediaSource)
        mPlayer!!.prepare()
        // While the ad image is up, the player is prepared but held; showChannelChangeAd sets it
        // playing after its 5 s.
        if (binding.ivChannelAd.isVisible) mPlayer!!.playWhenReady = false else mPlayer!!.playWhenReady = true
        // Focus is requested once the new player is set up, so that a denial pauses this player.
        requestAudioFocus()
        Log.d("SetupPlayer", "Player prepared and started")
    }



    /**
     * Shows the channel-change ad image for 5 s, then lets the player play. A fresh Handler is
     * used, so clearing the shared handler does not cancel the resume.
     */
    private fun showChannelChangeAd() {
        binding.ivChannelAd.visibility = View.VISIBLE
        Glide.with(this)
            .load("https://api.media.example/images/AD_CHANNEL_CHANGE.png")
            .into(binding.ivChannelAd)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.ivChannelAd.visibility = View.GONE
            mPlayer?.playWhenReady = true  // Resume only after ad
        }, 5000)
    }

    /**
     * Fills the audio panel with one entry per track in a 5-column grid. The highlighted language
     * is the one cached for this channel, else selectedLanguage. A pick caches it for the channel,
     * rebuilds the player in that language and restores the basic controls. An empty list only
     * shows a toast.
     */
    private fun showAudioTrackSelectionDialog(
        audioTracks: List<Triple<String, Int, String>>,
        audioTrackSelectionListener: (String) -> Unit
    ) {
        // The basic controls are disabled while the panel has focus and re-enabled on a pick.
        binding.controller.llBasicControlls.isEnabled = false
        val layoutManager = GridLayoutManager(this,5)
        binding.controller.rvFilterGenre.setLayoutManager(layoutManager)

        if (audioTracks.isNotEmpty()) {
            val cachedLang = selectedAudioMap[channelId]
            val initialLang = cachedLang ?: selectedLanguage
            val adapter = AudioTrackAdapter(audioTracks, initialLang,this){
                currentSelectedLanguage = it
                audioTrackSelectionListener.invoke(it)
                // A new player is built in the chosen language, so playback restarts.
                setUpPlayerAsync(it)
                selectedAudioMap.put(channelId, it)
                binding.controller.llFilter.visibility = View.GONE
                binding.controller.llBasicControlls.isEnabled = true
                binding.controller.llBasicControlls.visibility = View.VISIBLE
            }
            binding.controller.rvFilterGenre.setAdapter(adapter)
            binding.controller.rvFilterGenre.requestFocus()
        } else {
            AppToast.show(this@HomeActivity, "Multi-Audio Unavailable")
        }
    }


    /**
     * Asks for media audio focus on API 26 and above and pauses the player if focus is denied.
     * Older systems ask for nothing here.
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

            // Focus changes are only logged, so a later loss does not pause playback.
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener { focusChange -> Log.d("requestAudioFocus", "Audio focus changed: $focusChange") }
                .build()

            audioFocusRequest = focusRequest
            val focusRequestResult = audioManager?.requestAudioFocus(focusRequest)
            if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                pausePlayer()
            }
        }
    }

    /**
     * Lists (language, bitrate, codecs) for each audio format of the first audio renderer, with
     * Unknown for a missing language or codec. The list is empty when nothing is mapped yet or no
     * audio renderer exists.
     */
    private fun retrieveAudioTracks(trackSelector: TrackSelector): List<Triple<String, Int, String>> {
        val audioTrackInfo = mutableListOf<Triple<String, Int, String>>()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo

        mappedTrackInfo?.let { mappedInfo ->
            val rendererIndex = (0 until mappedInfo.rendererCount).firstOrNull { index ->
                mappedInfo.getRendererType(index) == C.TRACK_TYPE_AUDIO
            } ?: -1

            // -1 marks that no audio renderer exists.
            if (rendererIndex != -1) {
                val trackGroups = mappedInfo.getTrackGroups(rendererIndex)
                (0 until trackGroups.length).forEach { groupIndex ->
                    val trackGroup = trackGroups[groupIndex]
                    (0 until trackGroup.length).forEach { trackIndex ->
                        val thisFormat = trackGroup.getFormat(trackIndex)
                        // Only formats with an audio MIME type are listed.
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
        return audioTrackInfo
    }

    /**
     * Clears the error state, hides the dialog, shows the video and resumes, rebuilding the player
     * when none exists. Focus goes to the Prev button if the controller is up.
     */
    fun resumingPlayerAfterErrorOverlay() {
        error = false
        hideStbErrorDialog()
        binding.playerView.visibility = View.VISIBLE
        if (isControllerVisible()) {
            binding.controller.layoutPrev.requestFocus()
        }

        resumePlayer()
    }


    /**
     * Passes on the current programme id of the current channel, or "0" when there is no channel
     * or no programme. A result arriving after the activity has finished is dropped.
     */
    private fun getCurrentProgramFromDB(onResult: (String) -> Unit) {
        if (currentChannel?.channelId != null) {
            epgEntityViewModel.getCurrentProgramFromDB(
                channelId = currentChannel?.channelId.toString()
            ) { program ->
                if (!isFinishing && !isDestroyed) {
                    val id = program?.programId?.toString() ?: "0"
                    onResult(id)
                }
            }
        } else {
            onResult("0")
        }
    }

    /**
     * Player callbacks may come from another thread, so each is moved to the UI thread.
     */
    override fun onPlayerErrorMessage(msg: String) {
            runOnUiThread {
                showStbErrorDialog(title = msg)
            }
    }
    /**
     * The default recovery is a full initPlayer, so entitlement, token and player are all redone.
     */
    override fun onPlayerDefaultSolution(msg: String) {
        runOnUiThread {
            initPlayer()
        }
    }
    override fun onHidePlayerError() {
        runOnUiThread { hideStbErrorDialog() }
    }

    /**
     * Shared by hideAdvertisement and showAdvertisement, so a new animation cancels one still
     * running.
     */
    private var adAnimator: ValueAnimator? = null
    /**
     * Why the dialog is up. onNetworkConnectionChanged restarts playback only for PLAYER_ERROR,
     * and the periodic task hides the dialog only for NO_SUBSCRIPTION or DEACTIVATED.
     * hideStbErrorDialog resets it to NONE.
     */
    private var currentDialogReason = DialogReason.NONE
    /**
     * Name of the top-menu screen shown, such as Home, Guide or Search; null until the first
     * choice. hideView, onResume, onKeyDown and the no-subscription check all read it.
     */
    private var currentMenu: String? = null
    /**
     * Name of the controller view set by selectView; key handling branches on it.
     */
    private var currentView = ""

    /**
     * Values for currentDialogReason. NONE means no dialog, or one whose reason has been cleared.
     */
    enum class DialogReason {
        NONE,
        NO_SUBSCRIPTION,
        PLAYER_ERROR,
        DEACTIVATED
    }

    /**
     * One panel serves every playback error: a title, an optional contact line, the STB id and an
     * icon. When the same title and message already show, only the player is hidden. The icon is
     * the channel logo if asked for and a channel exists, else iconRes if non-zero, else none.
     * hidePlayer hides the video behind the panel.
     */
    private fun showStbErrorDialog(
        iconRes: Int? = null,
        title: String,
        message: String = "",
        useChannelLogo: Boolean = false,
        hidePlayer: Boolean = true
    ) {
        Log.d("ERROR_DIALOG", "==============================")
        Log.d("ERROR_DIALOG", "showStbErrorDialog() called")
        Log.d("ERROR_DIALOG", "Title      : $title")
        Log.d("ERROR_DIALOG", "Message    : $message")
        Log.d("ERROR_DIALOG", "DialogVisible : ${binding.clNoSubscription.isVisible}")
        Log.d("ERROR_DIALOG", "PlayerVisible : ${binding.playerView.isVisible}")

        // The same title and message are already on screen
        val isAlreadyShowingSame = binding.clNoSubscription.isVisible &&
            binding.tvNoSubscriptionText.text.toString() == title &&
            binding.tvNoSubscriptionContact.text.toString() == message
        Log.d("ERROR_DIALOG", "isAlreadyShowingSame = $isAlreadyShowingSame")

        // Skipping the rebuild avoids reloading the logo on repeated calls from the periodic task.
        if (isAlreadyShowingSame) {
            Log.d("ERROR_DIALOG", "Skipping dialog update (same error already showing)")
            if (hidePlayer && binding.playerView.isVisible) {
                Log.d("ERROR_DIALOG", "Player is visible -> Hiding player")
                binding.playerView.visibility = View.GONE
            }
            return
        }

        Log.d("ERROR_DIALOG", "Updating dialog UI")
        binding.clNoSubscription.visibility = View.VISIBLE
        // The STB id line is filled every time the panel is rebuilt.
        binding.tvStbPlayer.text = "STB ID : ${PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)}"
        binding.tvNoSubscriptionText.text = title
        binding.tvNoSubscriptionContact.text = message
        // An empty message hides the contact line instead of leaving a blank row.
        binding.tvNoSubscriptionContact.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

        if (useChannelLogo && currentChannel != null) {
            Log.d("ERROR_DIALOG", "Showing channel logo")
            binding.ivNoSubscriptionLogo.visibility = View.VISIBLE
            Glide.with(this)
                .load(currentChannel?.channelLogoUrl)
                .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
                .error(com.project.onnetplayer.R.drawable.placeholder_ic)
                .into(binding.ivNoSubscriptionLogo)
        } else if (iconRes != null && iconRes != 0) {
            Log.d("ERROR_DIALOG", "Showing icon: $iconRes")
            binding.ivNoSubscriptionLogo.visibility = View.VISIBLE
            binding.ivNoSubscriptionLogo.setImageResource(iconRes)
        } else {
            Log.d("ERROR_DIALOG", "Hiding icon")
            binding.ivNoSubscriptionLogo.visibility = View.GONE
        }

        if (hidePlayer) {
            Log.d("ERROR_DIALOG", "hidePlayer = true")
        }
        if (hidePlayer && binding.playerView.isVisible) {
            Log.d("ERROR_DIALOG", "Hiding playerView")
            binding.playerView.visibility = View.GONE
        }

        Log.d("ERROR_DIALOG", "Dialog displayed successfully")
        Log.d("ERROR_DIALOG", "==============================")
    }

    /**
     * Hides the panel and resets the reason. If the panel is already hidden, the reason is left as
     * it is.
     */
    private fun hideStbErrorDialog() {
        Log.d("ERROR_DIALOG", "hideStbErrorDialog() called")
        Log.d("ERROR_DIALOG", "DialogVisible = ${binding.clNoSubscription.isVisible}")
        if (binding.clNoSubscription.isVisible) {
            currentDialogReason = DialogReason.NONE
            Log.d("ERROR_DIALOG", "Hiding dialog")
            binding.clNoSubscription.visibility = View.GONE
            return
        }
        Log.d("ERROR_DIALOG", "Dialog already hidden")
    }

    /**
     * Checks the network link on a background thread, then, on the UI thread, hides the dialog and
     * rebuilds the player.
     */
    fun errorMessage() {

        Thread {
            TCPConnectionChecker.checkConnection("10.120.120.30", 80)
            runOnUiThread {
                hideStbErrorDialog()
                initPlayer()
            }
        }.start()
    }

    /**
     * Marks the reason PLAYER_ERROR, so onNetworkConnectionChanged restarts playback once the link
     * is back.
     */
    private fun showNetworkErrorDialog() {
        currentDialogReason = DialogReason.PLAYER_ERROR
        
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.not_conneted_in_network),
            message = "Please check your internet connection"
        )
    }
    
    /** Offline, the network error shows; back online, it goes and the player starts again. */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Going offline always shows the network message, replacing any other dialog text.
        if (!isConnected) {
            showNetworkErrorDialog()
        } else if (currentDialogReason == DialogReason.PLAYER_ERROR) {
            hideStbErrorDialog()
            initPlayer()
        }
    }

    /**
     * Shows the not-subscribed message with the channel logo and records NO_SUBSCRIPTION. The
     * periodic task clears it once the channel is entitled.
     */
    private fun showNoSubscriptionDialog() {
        Log.d("ERROR_DIALOG", "showNoSubscriptionDialog() called")
        
        val msg = getString(com.project.onnetplayer.R.string.channel_not_subscribed)
        Log.d("ERROR_DIALOG", "Title: $msg")
        Log.d("ERROR_DIALOG", "Message: Please contact your operator")
        Log.d("ERROR_DIALOG", "Current Channel: ${currentChannel?.channelName}")
        
        currentDialogReason = DialogReason.NO_SUBSCRIPTION
        showStbErrorDialog(
            title = getString(com.project.onnetplayer.R.string.channel_not_subscribed),
            message = "Please contact your operator",
            useChannelLogo = true
        )
    }
    
    /**
     * Hides the shared panel, whatever put it up.
     */
    private fun hideNoSubscriptionDialog() {
        Log.d("ERROR_DIALOG", "hideNoSubscriptionDialog() called")
        hideStbErrorDialog()
    }
    
    /**
     * Shows the no-signal message and sets error, so the next changeView runs errorMessage to
     * retry.
     */
    fun error(){
        Log.d("ERROR_DIALOG", "error() called")
        Log.d("ERROR_DIALOG", "Title: ${resources.getString(com.project.onnetplayer.R.string.no_signal)}")
        Log.d("ERROR_DIALOG", "Message: Please contact your operator")
        
        error = true
        
        currentDialogReason = DialogReason.PLAYER_ERROR
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.no_signal),
            message = "Please contact your operator"
        )
    }

    /**
     * Callable from any thread; the message becomes the dialog title.
     */
    fun showPlayerError(error: String) {
        Log.d("ERROR_DIALOG", "showPlayerError() called")
        Log.d("ERROR_DIALOG", "Error: $error")
        runOnUiThread {
            Log.d("ERROR_DIALOG", "showPlayerError() -> runOnUiThread")
            currentDialogReason = DialogReason.PLAYER_ERROR
            showStbErrorDialog(title = error)
        }
    }

    /**
     * Same no-signal title with the given message, or the contact line when the message is blank.
     * Unlike error(), it does not set the retry flag.
     */
    fun error(message: String) {
        Log.d("ERROR_DIALOG", "error(message) called")
        Log.d("ERROR_DIALOG", "Title: ${resources.getString(com.project.onnetplayer.R.string.no_signal)}")
        Log.d("ERROR_DIALOG", "Message: ${message.ifBlank { "Please contact your operator" }}")
        
        currentDialogReason = DialogReason.PLAYER_ERROR
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.no_signal),
            message = message.ifBlank { "Please contact your operator" }
        )
    }

    /**
     * Reports an OSD as read to the CAS. A failure is only logged and not retried.
     */
    private fun readOsd(osdInfo: ResOsdInfo.ResOsdInfoItem) {
        val osd = ReqReadOsd(osdInfo.id.toLong())
        val data = casViewModel.readOsd(osd, "YOUR_CAS_API_KEY")
        data.observe(this) { response ->
            if (response == null || response.api_result != "success") {
                Log.d("ReadOSD====>", "failure")
            }
        }
    }


    /**
     * Switches to full-screen video. The background goes off, the top menu fades and is removed
     * 500 ms later, and the right menu and ad are hidden. The no-subscription banner is refreshed
     * and a pending player error retried.
     */
    private fun changeView() {
        binding.bgLayout.visibility = View.GONE
        binding.layoutHomeTop.root.animate().alpha(0f)
        mainLayoutVisibilityGone()
        rightMenuGone()
        hideAdvertisement()
        entitlementCheck()

        if (error) {
            errorMessage()
        }
    }
    /**
     * Only re-evaluates the no-subscription banner for the current channel.
     */
    private fun entitlementCheck() {
        refreshNoSubscriptionBanner()
    }

    /**
     * True only on the Home menu with the basic controller view, when no top menu, search or
     * channel menu shows. Right after changeView the top layout stays VISIBLE for 500 ms until
     * hideMainLayoutRunnable runs, so a check made then returns false.
     */
    private fun shouldShowNoSubscriptionBanner(): Boolean {
        return currentMenu == "Home" &&
            currentView == "basic_controller_view" &&
            binding.layoutHomeTop.root.visibility != View.VISIBLE &&
            binding.controller.fgSearch.visibility != View.VISIBLE &&
            binding.fgMenu.root.visibility != View.VISIBLE
    }

    /**
     * An entitled channel hides the banner. Otherwise the banner shows, only when
     * shouldShowNoSubscriptionBanner allows, with the deactivated or the not-subscribed text.
     */
    private fun updateNoSubscriptionBanner(
        isEntitled: Boolean,
        isDeactivatedState: Boolean = false
    ) {
        if (isEntitled) {
            hideNoSubscriptionDialog()
        } else {
            if (shouldShowNoSubscriptionBanner()) {
                if (isDeactivatedState) {
                    showStbErrorDialog(
                        title = "The device is deactivated",
                        message = "Please contact your operator"
                    )
                } else {
                    showNoSubscriptionDialog()
                }
            }
        }
    }

    /**
     * No current channel hides the banner, and a deactivated box gets the deactivated text.
     * Otherwise the native entitlement for the channel decides.
     */
    private fun refreshNoSubscriptionBanner() {
        val channel = currentChannel ?: run {
            hideNoSubscriptionDialog()
            return
        }

        if (isDeactivated) {
            updateNoSubscriptionBanner(
                isEntitled = false,
                isDeactivatedState = true
            )
            return
        }

        val isEntitled = getEntitlementByChannelId(channel.channelId.toInt())

        updateNoSubscriptionBanner(isEntitled = isEntitled)
    }

    /**
     * Collapses the ad slot from 60sdp to 0 over 1 s and removes it at the end. Cancelling a
     * running animator also runs its end listener, since Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    private fun hideAdvertisement() {
        adAnimator?.cancel()

        adAnimator = ValueAnimator.ofInt(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp),
            0
        )

        adAnimator?.duration = 1000
        adAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = value
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        adAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            // Height 0 and GONE at the end, so the slot takes no room.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
                binding.layoutHomeTop.adBtm.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        adAnimator?.start()
    }

    /**
     * Shows the slot and grows it from 0 to 60sdp over 1 s, setting the final height exactly when
     * it ends.
     */
    private fun showAdvertisement() {
        adAnimator?.cancel()

        binding.layoutHomeTop.adBtm.visibility = View.VISIBLE

        val finalHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp)
        adAnimator = ValueAnimator.ofInt(
            0,
            finalHeight
        )

        adAnimator?.duration = 1000
        adAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = value
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        adAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = finalHeight
                binding.layoutHomeTop.adBtm.layoutParams = params
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        adAnimator?.start()
    }

    /**
     * Grows the slot like showAdvertisement, but 100 ms after the start the slot is made GONE
     * through the shared handler.
     */
    private fun animateAd() {

        val animator = ValueAnimator.ofInt(0, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp))
        animator.duration = 1000 // Duration in milliseconds

        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = height
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
                handler.postDelayed({
                    binding.layoutHomeTop.adBtm.visibility = View.GONE
                }, 100)

            }
            override fun onAnimationEnd(animation: android.animation.Animator) {
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        animator.start()
    }

    /**
     * Set in setUpTopMenu; other users check isInitialized first.
     */
    private lateinit var topMenuAdapter: TopMenuAdapter

    private val settingsFragment = SettingsFragment()
    private val mailFragment = MailFragment()
    /**
     * Last position reported through currentPosition.
     */
    private var lastRememberedPosition: Int = 0
    /**
     * Holds pending hides of the top layout and the right menu, plus the retries of the category
     * and language requests. onPause empties it, which also drops those retries.
     */
    private val handlerHide = Handler(Looper.getMainLooper())

    // Posted 500 ms after the fades start, when they have finished: the faded views then leave the
    // layout, so isTopMenuVisible reports the menu hidden.
    private val hideMainLayoutRunnable = Runnable { binding.layoutHomeTop.root.visibility = View.GONE }
    /**
     * Posted 500 ms after rightMenuGone's fades, so the faded views leave the layout.
     */
    private val hideRightMenuRunnable = Runnable {
        binding.tvNotificationCount.visibility = View.GONE
        binding.rvTopRightMenu.visibility = View.GONE
        binding.tvCornerTime.visibility = View.GONE
    }
    /**
     * Scope for the 5 s entitlement loop. startPeriodicTask replaces it and onStop cancels it.
     */
    private lateinit var activityScope: CoroutineScope

    /**
     * Home overlay over live video: translucent background, profile, weather, clock and date, then
     * the right menu and the ad slot grow in.
     */
    private fun changeViewToShort() {
        // Pending hide runnables are removed so the short view is not hidden right after it is
        // shown.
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


    /**
     * Sets up the vertical top menu with the right menu beside it. Focus on the profile selection
     * opens the expanded profiles. The cross-menu focus rules need API 28.
     */
    private fun setUpTopMenu() {
        binding.layoutHomeTop.llProfileSelection.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.layoutHomeTop.llExpandedProfiles.visibility = View.VISIBLE
            } else {
                binding.layoutHomeTop.llExpandedProfiles.visibility = View.GONE
            }
        }

        val list = with(HomeUtils) { getTopMenu() }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.layoutHomeTop.let {
            // HomeUtils' list order is the menu order, and selectedMenuIndex indexes into it.
            it.rvTopMenu.layoutManager = layoutManager
            it.rvTopMenu.isNestedScrollingEnabled = false

            topMenuAdapter = TopMenuAdapter(list, this, this)
            it.rvTopMenu.adapter = topMenuAdapter
            it.rvTopMenu.smoothScrollToPosition(selectedMenuIndex)
            // With a LinearLayoutManager in place of leanback's own, a focus asked of the grid
            // stays on the grid itself, where it shows on no item: it goes on to the selected one.
            it.rvTopMenu.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) layoutManager.findViewByPosition(selectedMenuIndex)?.requestFocus()
            }
        }
        binding.rvTopRightMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTopRightMenu.adapter = topRightMenuAdapter
        
        // Set up smart focus navigation between the top menu and the top right menu
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            setupSmartFocusNavigation()
        }
    }

    /**
     * Uses unhandled-key listeners (API 28), which see only D-pad presses that no view consumed.
     * LEFT from the first right-menu item goes to the last top-menu item. RIGHT from the last
     * top-menu item goes to the first right-menu item, and on Search RIGHT goes to the keyboard.
     */
    private fun setupSmartFocusNavigation() {
        if (android.os.Build.VERSION.SDK_INT < 28) return

        // Add intelligent focus listeners to rvTopRightMenu
        binding.rvTopRightMenu.addOnUnhandledKeyEventListener { _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN) {
                val layoutManager = binding.rvTopRightMenu.layoutManager as? LinearLayoutManager
                // Finds the focused item by scanning laid-out item views; -1 when none holds
                // focus.
                val focusedPosition = layoutManager?.let { manager ->
                    (0 until topRightMenuAdapter.dataSet.size).find { position ->
                        manager.findViewByPosition(position)?.hasFocus() == true
                    }
                } ?: -1

                // Smart focus: If focused on first item, move to last item of rvTopMenu
                if (focusedPosition == 0) {
                    // Only laid-out items can take focus. If the target is not laid out, focus
                    // stays where it was, but the key is still consumed.
                    val lastTopMenuPosition = topMenuAdapter.dataSet.size - 1
                    val topMenuLayoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager
                    topMenuLayoutManager?.findViewByPosition(lastTopMenuPosition)?.requestFocus()
                    return@addOnUnhandledKeyEventListener true
                }
            }
            false
        }

        // Add intelligent focus listeners to rvTopMenu
        binding.layoutHomeTop.rvTopMenu.addOnUnhandledKeyEventListener { _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN) {
                // Special handling for Search page - focus on keyboard
                if (currentMenu == "Search") {
                    searchMainFragment.focusKeyboardFromTopMenu()
                    return@addOnUnhandledKeyEventListener true
                }
                
                val layoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager as? LinearLayoutManager
                val focusedPosition = layoutManager?.let { manager ->
                    (0 until topMenuAdapter.dataSet.size).find { position ->
                        manager.findViewByPosition(position)?.hasFocus() == true
                    }
                } ?: -1

                // The last top-menu index; the jump happens only from that item.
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
     * Builds the HLS source for videoURL. Every HTTP request carries the Bearer header and is
     * logged by LoggingTransferListener. The item carries a ClearKey DRM configuration with empty
     * licence headers, and the HLS MIME type is fixed so the URL's query string does not affect
     * type detection.
     */
    fun buildMediaSource(): HlsMediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(hashMapOf("Authorization" to "Bearer $customHeaderValue"))
            .setTransferListener(LoggingTransferListener(mapOf("Authorization" to customHeaderValue)))

        val licenseRequestProperties = HashMap<String, String>()

        // Chunkless preparation lets ExoPlayer prepare from the playlists' own information without
        // loading media segments first.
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
     * The player and the entitlement loop stop whenever the activity is no longer visible;
     * onResume rebuilds the player through resumePlayer.
     */
    override fun onStop() {
        super.onStop()
        // An EMM fingerprint still in force goes on over the other apps, in the foreground
        // service's window.
        if (expiryEmm > System.currentTimeMillis()) startService()

        // Releasing also abandons audio focus.
        releasePlayer()

        // Cancel activityScope to clean up coroutines
        if (::activityScope.isInitialized) {
            activityScope.cancel()
        }
    }

    /**
     * Timer for the 5-minute status check. killTimer cancels it in onPause, and timerAuthStatus
     * replaces it.
     */
    private var timerAuthStatus: Timer? = null

    private fun killTimer() {
        timerAuthStatus?.cancel()
    }

    /**
     * Keeps the player and its position, so resumePlayer can continue it.
     */
    private fun pausePlayer() {
        if (mPlayer == null) return
        mPlayer?.pause()
    }

    /**
     * A released player is rebuilt through initPlayer, with entitlement and token. An existing one
     * is shown and resumed.
     */
    private fun resumePlayer() {
        if (mPlayer == null) {
            Log.d("initPlayer===>", "From Resume")
            initPlayer()
            lifecycleScope.launch {
            }
        } else {
            binding.playerView.visibility = View.VISIBLE
            mPlayer?.playWhenReady = true
        }
    }


    /**
     * Stops and releases both this class's player and the singleton's, detaches the ads loader and
     * abandons audio focus. mPlayer becomes null, which resumePlayer and the periodic task use as
     * the sign to rebuild.
     */
    fun releasePlayer() {
        binding.playerView.visibility = View.GONE
        // Stop playback
        mPlayer?.stop()
        mPlayer?.release()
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
        // On API 26 and above the stored request is abandoned; below it, the older listener-based
        // call is made with null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            audioManager?.abandonAudioFocus(null)
        }
    }

    private val TAG_SEARCH_FRAGMENT = "SearchFragment"
    private val TAG_SETTINGS_FRAGMENT = "SettingsFragment"
    private val TAG_MAIL_FRAGMENT = "MailFragment"
    /**
     * Only remembers the reported position.
     */
    override fun currentPosition(pos: Int, isFocus: Boolean) {
        lastRememberedPosition = pos
    }

    /**
     * Right-menu clicks. Each item hides the ad, records currentMenu, shows the background and
     * loads its screen. Exit also takes focus from both menus before opening the exit dialog.
     * Unknown names change nothing but still clear the shared handler.
     */
    override fun setOnClickListener(position: Int, menuModel: RightMenuData) {

        when (menuModel.name) {
            "Search" -> {
                // Starts PerfTracker's search_start trace.
                PerfTracker.start("search_start")
                hideAdvertisement()
                binding.layoutHomeTop.ivMainProfile.visibility = View.GONE
                currentMenu = "Search"
                binding.bgLayout.visibility = View.VISIBLE
                binding.bgLayout.setBackgroundColor(this.getColor(R.color.black))
                hideStbErrorDialog()
                binding.layoutHomeTop.flContainer.visibility = View.VISIBLE
                // Arguments are set only before the fragment is added, since a fragment's
                // arguments cannot be replaced once its state is saved.
                searchMainFragment.apply {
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
                // Both menus lose focusability, so D-pad focus stays in the dialog.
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
        // Clears every pending callback on the shared handler, including controller hides and
        // delayed fingerprint and status posts. hideView then re-arms the hide, except on Guide
        // and Search.
        handler.removeCallbacksAndMessages(null)
        hideView()
    }

    /**
     * True while Home is the chosen menu. Delayed player starts run only if it is still true.
     */
    private var isHomeVisible = false
    /**
     * True while digits are being typed. The auto-hide then uses HIDE_TIME_NUMBER_CHANNEL_CHANGE,
     * and the typed number is tuned when the hide fires.
     */
    var numericPadOn = false
    /**
     * Channel before the last tune, used by the Prev button and for channel toggling.
     */
    private var prevChannel: EpgEntity? = null
    private var playLiveFlag = false

    /**
     * Apps row reported by onItemSelected. DPAD_UP on row 0 returns to the top menu.
     */
    private var rowPosition: Int = 0
    private val guideFragment = GuideFragment()
    /**
     * Keyed by the numeric channel id that channelChange reads back from preferences.
     *
     * EPG entries keyed by channel lcn.
     */
    private val channelMap = HashMap<Int, EpgEntity>()
    private val TAG_GUIDE_FRAGMENT = "GuideFragment"
    private val TAG_APPS_FRAGMENT = "AppsFragment"
    /**
     * Digits typed on the on-screen keypad, at most 4.
     */
    private var searchKey = ""

    /**
     * Top-menu clicks. Stores the row, sets currentMenu and the Home or black full-screen look,
     * and loads the matching fragment. Home also starts the player 500 ms later if Home is still
     * chosen; Trending pauses it; Exit opens the exit dialog. Finally the shared handler is
     * cleared and hideView applied.
     */
    override fun setOnClickListener(position: Int, menuModel: MenuData) {
        selectedMenuIndex = position

        when (menuModel.name) {
            "Home" -> {
                changeViewToShort()
                isHomeVisible = true
                currentMenu = "Home"
                binding.bgLayout!!.visibility = View.VISIBLE
                binding.bgLayout!!.setBackgroundColor(getColor(R.color.transperant_home))
                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(android.R.color.transparent))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.VISIBLE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.VISIBLE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.VISIBLE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.VISIBLE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.VISIBLE
                // The top layout is visible while this menu is in use, so an unentitled channel's
                // banner is not shown from here; an entitled channel's banner is hidden.
                entitlementCheck()
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE
                HomeUtils.loadFragment(
                    R.id.fl_container,
                    homeFragment,
                    this.supportFragmentManager,
                    TAG_HOME_FRAGMENT
                )

                // Start the player a little later, and only if Home is still the visible menu
                Handler(Looper.getMainLooper()).postDelayed({
                    // This delayed start was posted on a fresh Handler, so the
                    // removeCallbacksAndMessages(null) at the end of this method does not cancel
                    // it.
                    try {
                        if (isHomeVisible) {

                            Log.d("HomeActivity", " Home visible — initializing player")
                            initPlayer()
                            playLiveFlag = true

                        } else {
                            Log.d("HomeActivity", " Home not visible — skipping initPlayer")
                        }

                    } catch (e: Exception) {
                        Log.e("HomeActivity", "Error initializing player: ${e.message}")
                    }
                }, 500L)

            }

            "Guide" -> {
                hideAdvertisement()
                currentMenu = "Guide"
                isHomeVisible = false
                playLiveFlag = false
                binding.bgLayout!!.visibility = View.VISIBLE
                hideStbErrorDialog()

                binding.bgLayout!!.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                PerfTracker.start("guide_start")

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    guideFragment,
                    this.supportFragmentManager,
                    TAG_GUIDE_FRAGMENT
                )

                // The guide opens without its broadcasters panel.
                guideFragment.hideBroadcasters()

                // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
                // destroyed. The channel lists are refreshed without tuning the landing channel,
                // which would put Home back over the guide.
                lifecycleScope.launch {
                    getEpg(isCreate = false)
                }
            }

            "Settings" -> {
                hideAdvertisement()
                isHomeVisible = false
                playLiveFlag = false
                currentMenu = "Settings"
                binding.bgLayout!!.visibility = View.VISIBLE
                binding.bgLayout!!.setBackgroundColor(getColor(R.color.black))


                hideStbErrorDialog()

                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    settingsFragment,
                    this.supportFragmentManager,
                    TAG_SETTINGS_FRAGMENT
                )
            }

            "Trending" -> {
                hideAdvertisement()
                isHomeVisible = false
                // The live player is paused, not released, so it can continue after the VOD
                // screen.
                pausePlayer()
                playLiveFlag = true
                currentMenu = "Trending"

                hideStbErrorDialog()
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.root.setBackgroundColor(resources.getColor(R.color.black))
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    onDemandFragment,
                    this.supportFragmentManager,
                    TAG_ONDEMAND_FRAGMENT
                )
                // The preload added it hidden, and replace leaves an added fragment as it is.
                supportFragmentManager.beginTransaction().show(onDemandFragment).commitNow()

                PerfTracker.start("vod_start")

                lifecycleScope.launch {
                    // loadVodData only ends the vod_start trace begun above.
                    loadVodData()
                }
            }
            "Apps" -> {
                hideAdvertisement()
                isHomeVisible = false
                playLiveFlag = false
                currentMenu = "Apps"
                binding.bgLayout!!.visibility = View.VISIBLE
                binding.bgLayout!!.setBackgroundColor(getColor(R.color.black))
                hideStbErrorDialog()

                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    appsContentFragment,
                    this.supportFragmentManager,
                    TAG_APPS_FRAGMENT
                )
            }
            "Mail" -> {
                hideAdvertisement()
                isHomeVisible = false
                playLiveFlag = false
                currentMenu = "Mail"
                binding.bgLayout!!.visibility = View.VISIBLE
                binding.bgLayout!!.setBackgroundColor(getColor(R.color.black))
                hideStbErrorDialog()

                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    mailFragment,
                    this.supportFragmentManager,
                    TAG_MAIL_FRAGMENT
                )
            }
            "Search" -> {
                hideAdvertisement()
                isHomeVisible = false
                playLiveFlag = false
                currentMenu = "Search"
                binding.bgLayout!!.visibility = View.VISIBLE
                binding.bgLayout!!.setBackgroundColor(getColor(R.color.black))
                hideStbErrorDialog()

                binding.layoutHomeTop!!.root.setBackgroundColor(getColor(R.color.black))
                binding.layoutHomeTop!!.imLogo!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfile!!.visibility = View.GONE
                binding.layoutHomeTop!!.llWeather!!.visibility = View.GONE
                binding.layoutHomeTop!!.llProfileSelection!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerTime!!.visibility = View.GONE
                binding.layoutHomeTop!!.tvCornerDate!!.visibility = View.GONE
                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE

                // The same search instance that the right-menu Search and the focus hand-off use.
                HomeUtils.loadFragment(
                    R.id.fl_container,
                    getSearchMainFragment(),
                    this.supportFragmentManager,
                    TAG_SEARCH_FRAGMENT
                )
            }

            "Exit" -> {
                hideAdvertisement()
                isHomeVisible = false
                playLiveFlag = false
                currentMenu = "Exit"
                binding.bgLayout!!.visibility = View.VISIBLE
                hideStbErrorDialog()

                binding.layoutHomeTop!!.flContainer!!.visibility = View.VISIBLE
                binding.layoutHomeTop!!.rvTopMenu!!.isFocusable = false
                binding.layoutHomeTop!!.rvTopMenu!!.isFocusableInTouchMode = false
                binding.rvTopRightMenu!!.isFocusable = false
                binding.rvTopRightMenu!!.isFocusableInTouchMode = false
                binding.layoutHomeTop!!.rvTopMenu!!.clearFocus()
                binding.rvTopRightMenu!!.clearFocus()

                ContinueWatchingDialogFragment().show(
                    this.supportFragmentManager,
                    "CustomTvDialog"
                )
            }
        }
        // The shared handler is emptied for every item, including names no branch matches.
        handler.removeCallbacksAndMessages(null)

        hideView()
    }


    /**
     * A faded layout still counts as visible until hideMainLayoutRunnable sets it GONE.
     */
    private fun isTopMenuVisible(): Boolean {
        return binding.layoutHomeTop!!.root.visibility == View.VISIBLE
    }

    override fun onItemSelected(position: Int) {
        // Only stored; onKeyDown reads it on the Apps screen.
        rowPosition = position
    }

    // Closes the keypad/controller overlay and applies a channel number typed on the keypad
    private val runnable = Runnable {
        // A visible keypad, or an open search, returns the controller to its basic view before the
        // controller is hidden.
        if (binding.controller!!.fgKeypad!!.root.visibility != View.VISIBLE) {
            if (binding.controller!!.fgSearch!!.visibility == View.VISIBLE) {
                selectView("basic_controller_view")
            }
        } else
            selectView("basic_controller_view")

        binding.controller!!.root.visibility = View.GONE
        rightMenuGone()
        // A top menu still up is faded and the screen goes full-screen.
        if (isTopMenuVisible()) {
            binding.layoutHomeTop!!.root.animate().alpha(0f)
            mainLayoutVisibilityGone()
            changeView()
        }
        // Digits typed before the timeout are tuned now.
        changeChannelFromNumberKeypad()
    }

    /**
     * Commits digits typed on the remote. A number found in channelMap is tuned; an unknown one
     * shows a toast and puts back the current number and name. Either way the browsed channel
     * returns to the current one and the controller is refreshed. Nothing happens when no digits
     * were typed.
     */
    private fun changeChannelFromNumberKeypad() {
        if (numericPadOn) {
            val newNumber = binding.controller.tvChNumber.text
            numericPadOn = false
            searchKey = ""
            // Example: typing 1, 0, 5 while on lcn 12 looks up channelMap[105]. Typing the current
            // number again tunes nothing.
            if (newNumber != currentChannel?.lcn.toString() && newNumber.toString().isNotEmpty()) {
                if (channelMap.containsKey(newNumber.toString().toInt())) {
                    currentChannel = channelMap[newNumber.toString().toInt()]
                    currentChannel?.let { changeChannel(it) }

                } else {
                    Toast.makeText(
                        this@HomeActivity,
                        "No channel found",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.controller!!.tvChNumber.text = currentChannel?.lcn.toString()
                    binding.controller!!.tvChName.text = currentChannel?.channelName.toString()
                }

            }

            tempChannel = currentChannel
            currentChannel?.let { setData(media = it) }
        }
    }

    /**
     * Tunes a channel by number for the keypad, the channel-seek panel and the recommendation
     * popup. It forces Home, full-screen video and the basic controller, and loads the home
     * fragment. It marks top-menu index 1, the same index the back key marks on returning Home,
     * then tunes, or shows a toast when the number is unknown.
     */
    override fun changeChannelUsingNumber(lcn: String) {
        isHomeVisible = true
        currentMenu = "Home"
        selectView("basic_controller_view")
        changeView()
        hideView()
        binding.controller.fgKeypad.root.visibility = View.GONE
        binding.controller.fgSearch.visibility = View.GONE
        binding.fgMenu.root.visibility = View.GONE
        binding.controller.root.visibility = View.VISIBLE
        binding.controller.llBasicControlls.visibility = View.VISIBLE

        HomeUtils.loadFragment(
            R.id.fl_container,
            homeFragment,
            this.supportFragmentManager,
            TAG_HOME_FRAGMENT
        )

        selectedMenuIndex = 1
        if (this::topMenuAdapter.isInitialized) {
            topMenuAdapter.updateLastSelectedPosition(1)
        }
        // Empty or non-numeric input, like a number missing from channelMap, gives null here.
        val temp_channel = lcn.toIntOrNull()?.let { channelMap[it] }

        // prevChannel changes only when both channels exist and differ, so the Prev button can
        // switch back.
        if (currentChannel != null && temp_channel != null) {
            if (currentChannel != temp_channel)
                prevChannel = currentChannel
        }

        // On a miss currentChannel keeps the channel playing, and the block below shows the
        // "not subscribed" toast instead of tuning.
        if (temp_channel != null) {
            currentChannel = temp_channel
            currentChannel?.let {
                changeChannel(it)
                tempChannel = currentChannel
            }
        } else
            AppToast.show(
                this@HomeActivity,
                "Channel not subscribed. Please contact your operator.",
                R.drawable.info_ic,
                position = AppToast.Position.FULL_BOTTOM
            )
    }

    /**
     * Chooses how channels load. The Is All Channels preference, or an empty entitlement list,
     * reads every stored channel; otherwise only the entitled ones are read. isCreate false
     * refreshes the lists without tuning.
     */
    private fun getEpg(isCreate: Boolean = true) {
        getEntitlementChannelIds().toCollection(ArrayList()).let {
            if (PreferenceHelper.Preferences.getBoolean("Is All Channels") || it.isEmpty()) {
                showAllChannels(isCreate)
            } else {
                updateChannelList(isCreate)
            }
        }

    }

    /**
     * Channel menu shown in fl_channel, fed by getChannelList and the filters.
     */
    private val menuContentFragment = MenuContentFragment()
    /**
     * Maps channel id to entity. Filled by getChannelList and read by
     * buildSessionRecommendationUi.
     */
    val channelIdMap: HashMap<String, EpgEntity> = HashMap()

    /**
     * True once a non-empty list has loaded; later non-empty loads show the player view again.
     */
    private var epgData = false
    private var epgCallOnce = false
    /** The operator's landing channel number, stored by the splash screen ("" if none). */
    private val landingChannel: String
        get() = PreferenceHelper.Preferences.getStringData(AppConstants.LANDING_CHANNEL)
    private val channelToLoad = ""
    private var fromError: Boolean = false
    /**
     * Sorted lcns. getNextChannel and getPreviousChannel walk this order and wrap at the ends.
     */
    private lateinit var channelNumbers: List<Int>

    // Polls the entitlement ids until they are available or the retries run out
    suspend fun getEntitlementSafe(retries: Int = 10, delayMs: Long = 200L): IntArray {
        // With the defaults it tries 10 times, 200 ms apart (about 2 s), and returns the first
        // non-empty result or an empty array.
        repeat(retries) {
            val ids = getEntitlementChannelIds()
            if (ids.isNotEmpty()) {
                return ids
            }
            delay(delayMs)
        }
        return IntArray(0)
    }

    /**
     * Loads channels from the server. Unless all channels are allowed, it keeps the entitled ones,
     * falling back to the whole list when none is entitled. It then rebuilds the maps and picks
     * the landing channel or the first one; unless fromSettings, it tunes that channel and loads
     * the channel menu. An empty response falls back to getEpg.
     */
    fun getChannelList(fromSettings: Boolean = false) {
        logData("inside getChannelList Api")
        epgViewModel.getChannelList().observe(this@HomeActivity) { list ->
            Log.d(TAG, "getChannelList Status: ${list.statusCode}")

            if (!list?.data.isNullOrEmpty()) {
                channelList = list.data
                // With Is All Channels the full response is used.
                if (PreferenceHelper.Preferences.getBoolean("Is All Channels")) {
                    channelList = list.data
                } else {
                    // Keep only the channels the subscriber is entitled to
                    channelList = list.data.filter { channel ->
                        getEntitlementChannelIds().toCollection(ArrayList())
                            .contains(channel.channelId.toInt())
                    }.toMutableList()
                    // The native id list is read again for each channel in the filter above. If
                    // the box is entitled to none of them, the full list is kept, and initPlayer's
                    // entitlement check still blocks unentitled playback.
                    if (channelList.isEmpty()) {
                        channelList = list.data
                    }
                }

                if (channelList.isEmpty()) {
                    binding.playerView.visibility = View.GONE
                    epgData = false
                } else {
                    if (epgData) {
                        binding.playerView.visibility = View.VISIBLE
                    }
                    epgData = true
                }

                // Sorted by lcn, so channel up and down move in number order.
                channelNumbers = channelList.map { it.lcn }.sorted()
                channelIdMap.clear()
                channelList.forEach { channel ->
                    channelMap[channel.lcn] = channel
                    channelIdMap[channel.channelId] = channel
                }

                if (channelList.isNotEmpty()) {
                    val channel = if (!fromError) {
                        // Example: a landing channel "101" present in channelMap is tuned. If it
                        // is absent or empty, the first channel of the list is tuned.
                        if (landingChannel.isNotEmpty()) {
                            if (channelMap.containsKey(landingChannel.toInt())) {
                                epgCallOnce = false
                                channelMap[landingChannel.toInt()]
                            } else {
                                epgCallOnce = false
                                channelList[0]
                            }
                        } else {
                            channelList[0]
                        }
                    } else if (channelMap.containsKey(channelToLoad.toInt())) {
                        channelMap[channelToLoad.toInt()]
                    } else {
                        channelList[0]
                    }
                    currentChannel = channel
                } else {
                    getEpg()
                }

                Log.d("channelList==", "size ${channelList.size}")

                if (!fromSettings) {
                    tempChannel = currentChannel
                    if (currentChannel != null) {
                        setData(currentChannel!!)
                        // isInitialLoad true keeps the home screen instead of switching to
                        // full-screen video.
                        changeChannel(currentChannel!!, true)
                        PreferenceHelper.Preferences.setStringData(
                            "current-channel",
                            currentChannel!!.lcn.toString()
                        )
                    } else {
                        getEpg()
                    }
                    HomeUtils.loadFragment(R.id.fl_channel, menuContentFragment, supportFragmentManager)
                    // The menu receives the response's full list, not the entitlement-filtered
                    // one.
                    menuContentFragment.updateData(list.data)
                }
            } else {
                getEpg()
            }
        }
    }

    /**
     * Returns the first programme whose start and end (epoch seconds) enclose now, ends included,
     * or null for a null or empty list. Example: start 1000, end 2000 and now 2000 match.
     */
    fun getCurrentProgram(programList: List<Program>?): Program? {
        programList?.forEach { program ->
            if (program.startTime <= System.currentTimeMillis() / 1000 && program.endTime >= System.currentTimeMillis() / 1000) {
                return program
            }
        }
        return null
    }

    /**
     * Requests categories. A non-empty answer moves on to languages; an empty one retries after 30
     * s on handlerHide.
     */
    private fun getCategories() {
        epgViewModel.getCategories().observe(this@HomeActivity) { categories ->
            Log.d(TAG, "getCategories Status: ${categories.statusCode}")

            val categoryList = categories?.channelList
            if (!categoryList.isNullOrEmpty()) {
                getLanguages()
            } else {
                handlerHide.postDelayed({
                    getCategories()
                }, 30000)
            }

        }
    }

    /**
     * Same pattern for languages: retries every 10 s, then requests broadcasters.
     */
    private fun getLanguages() {
        epgViewModel.getLanguages().observe(this@HomeActivity) { languages ->
            Log.d(TAG, "getLanguages Status: ${languages.statusCode}")

            val languageList = languages?.channelList
            if (!languageList.isNullOrEmpty()) {
                getBroadcasters()
            } else {
                handlerHide.postDelayed({
                    getLanguages()
                }, 10000)
            }

        }
    }

    /**
     * Requests the broadcasters list; its response is only observed here.
     */
    private fun getBroadcasters() {
        epgViewModel.getBroadcasters().observe(this) { broadcasters ->
            broadcasters.statusCode
        }
    }


    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Fills the channel-seek panel: a horizontal category row over a horizontal channel row. The
     * first category's channels show at once. Choosing a category loads its channels from the
     * database, and choosing a channel tunes it by number. A null or empty list is only logged.
     */
    private fun getCategories(categories: List<CategoryEntity>?) {
        if (!categories.isNullOrEmpty()) {
            binding.controller.fgChannelSeek.categoryRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.controller.fgChannelSeek.channelRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            val categoryMap = HashMap<Int, ArrayList<Int>?>()
            categories.forEach { category ->
                categoryMap[category.categoryId] = category.channelIds as ArrayList<Int>
            }

            categoryAdapter = CategoryAdapter(categories) { selectedCategory ->
                val list = categoryMap[selectedCategory.categoryId]
                if (list!=null){
                    epgEntityViewModel.getAllChannelWithCategoryId(list)
                        .observe(this@HomeActivity) { channels ->
                            if (!channels.isNullOrEmpty()) {
                                channelAdapter =
                                    ChannelAdapter(channels) { channel ->
                                        // Handle channel click here
                                        changeChannelUsingNumber(channel.lcn.toString())

                                    }
                                binding.controller.fgChannelSeek.channelRecyclerView.adapter =
                                    channelAdapter
                            }
                        }
                }



            }
            binding.controller.fgChannelSeek.categoryRecyclerView.adapter = categoryAdapter
            // The first category's channels are loaded without waiting for a choice.
            categoryEntityViewModel.getCategoryById(categories[0].categoryId)
                .observe(this@HomeActivity) { category ->
                    if (category != null) {
                        epgEntityViewModel.getAllChannelWithCategoryId(category.channelIds as ArrayList<Int>)
                            .observe(this@HomeActivity) { channels ->
                                if (!channels.isNullOrEmpty()) {
                                    channelAdapter =
                                        ChannelAdapter(channels) { channel ->
                                            // Handle channel click here
                                            changeChannelUsingNumber(channel.lcn.toString())

                                        }
                                    binding.controller.fgChannelSeek.channelRecyclerView.adapter =
                                        channelAdapter
                                }
                            }


                    }
                }

        } else {
            Log.d("getCategories===>", "null")
        }
    }

    /**
     * Loads favourites for this subscriber and box and hands them to onFavouritesLoaded, along
     * with the guide position to refresh.
     */
    private fun getFavourites(position: Int) {
        epgViewModel.getFavourites(subscriberId.toString(), stbId.toString())
            .observe(this) { favorites ->
                Log.d(TAG, "getFavourites Status: ${favorites.statusCode}")
                onFavouritesLoaded(position, favorites)
            }
    }

    /**
     * Recommendation shown in the popup; the Watch button reads its lcn.
     */
    private var currentSessionRecommendation: SessionRecommendationUi? = null
    private lateinit var favouriteAdapter: FavouriteAdapter
    /**
     * Drives the 20 s clock and OSD tick started in onResume and cleared in onPause.
     */
    private val cornerTimehandler = Handler(Looper.getMainLooper())

    // Hides only the controller background while the basic controls stay visible
    private val hideControllerRunnable = Runnable {
        if (binding.controller.llBasicControlls.isVisible) {
            binding.controller.playerControllerBg.visibility = View.GONE
        }
    }
    /**
     * Set by the on-demand screen as it starts its player; onResume reads and clears it.
     */
    private var returningFromPlayer: Boolean = false

    /**
     * Applies a favourites response. A 200 with ids stores them, shows the favourites row with its
     * channels and marks the current channel. A 200 without ids, or status 1028, clears the list.
     * Anything else shows the message. The guide row is refreshed except in that last case.
     */
    private fun onFavouritesLoaded(position: Int, favorites: ResFavorites) {
        if (favorites.statusCode == 200) {
            if (favorites != null && favorites.data.channelIdList.isNotEmpty()) {
                // Stored for favouriteClick, which decides add or remove from it.
                PreferenceHelper.Preferences.setFavList(favorites.data.channelIdList)
                binding.controller.fgFav.layoutFavList.visibility = View.VISIBLE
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

    /**
     * The image tag records the state, and the favourite click reads it to choose add or remove.
     */
    private fun setCurrentChannelFavorite(favAdded: Boolean) {
        currentChannel?.let { channel ->
            Glide.with(this).load("" + channel.channelLogoUrl)
                .error(R.drawable.brand_logo)
                .into(binding.controller.fgFav.itemFav.image)
        }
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

    // The system sends the home key's close-system-dialogs broadcast only to receivers registered at
    // run time; registered here, HomeButtonReceiver hands the key on to this activity.
    private val homeButtonReceiver = HomeButtonReceiver()

    /**
     * Registers the home-key receiver and the connectivity listener, both undone in onPause.
     * Coming back from the VOD player on Trending keeps the live player paused and the controller
     * hidden; otherwise playback resumes unless Trending is chosen. Then the clock and OSD tick,
     * any zap requested by the service, the status timer and the weather fetch start.
     */
    override fun onResume() {
        super.onResume()
        ContextCompat.registerReceiver(this, homeButtonReceiver,
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Told of connectivity changes while resumed, as the splash is.
        IPTVApplication.instance.setConnectivityListener(this)

        Log.d("Player Life", "onResume")

        //  Detect if we are returning from Trending VOD Activity
        val isReturningFromVOD = returningFromPlayer && currentMenu == "Trending"
        // The flag is cleared here, so the branch below is not taken for the same return.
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

        // Coming back from the player on another menu neither resumes nor pauses playback here. On
        // Trending the pause is repeated 500 ms later.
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
            // Any other return resumes the live player, or rebuilds it.
            resumePlayer()
        }

        // The basic controller is shown and its hide armed, except after a VOD return.
        if (!isReturningFromVOD) {
            selectView("basic_controller_view")
            hideView()
        }

        // Updates the two clocks and the date, polls OSD, and repeats every 20 s until onPause
        // clears the handler.
        cornerTimehandler.post(object : Runnable {
            override fun run() {

                val timeRes = HomeUtils.currentFormattedTime
                val dayRes = HomeUtils.currentFormattedDate


                binding.tvCornerTime.text = timeRes
                binding.layoutHomeTop.tvCornerTime.text = timeRes
                binding.layoutHomeTop.tvCornerDate.text = dayRes
                getOsd()
                cornerTimehandler.postDelayed(this, 20000)
            }
        })

        // A fromService value of UP or DOWN looks up the next or previous channel from the current
        // one.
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

    /**
     * Restarts the 5 s timer that hides only the controller background.
     */
    private fun autoHideController() {
        handler.removeCallbacks(hideControllerRunnable)
        handler.postDelayed(hideControllerRunnable, 5000L)
    }

    /**
     * Arms the controller hide, using HIDE_TIME_NUMBER_CHANNEL_CHANGE while digits are typed and
     * HIDE_TIME otherwise; Guide and Search cancel it instead. An earlier post is not removed
     * first, so callers such as onKeyDown remove it before calling.
     */
    private fun hideView() {
        val hideTime =
            if (numericPadOn) AppConstants.HIDE_TIME_NUMBER_CHANNEL_CHANGE else AppConstants.HIDE_TIME
        if (currentMenu != "Guide" && currentMenu != "Search") {
            handler.postDelayed(runnable, hideTime)
        } else {
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * Visible means the controller root is on screen, whatever panel it shows.
     */
    fun isControllerVisible(): Boolean {
        return binding.controller.root.isVisible
    }

    /**
     * Fills the controller and mini EPG with the channel: number, name, genre, price (hidden when
     * "0.0"), HD badge, and EPG details looked up by lcn. The mini-EPG number shows the channel
     * browsed before this call; afterwards tempChannel becomes media.
     */
    private fun setData(media: EpgEntity) {

        binding.controller.apply {
            // Numbers are padded to three digits: 7 shows as 007, 42 as 042, 123 as 123.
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

        // tempChannel still holds the previously browsed channel here; it becomes media a few
        // lines below.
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

    /**
     * Tunes a channel in a fixed order. It resets the recommendation popup, saves the recent list,
     * fills the controller, sets the URL and channel id, clears the audio language and loads the
     * mini EPG. It then releases the old player, puts back the home fragment and starts the
     * player, resets the L-band ad, and goes full-screen unless isInitialLoad.
     */
    private fun changeChannel(media: EpgEntity, isInitialLoad: Boolean = false) {

        resetSessionRecommendationPopup()
        lruChannels.access(media.channelId, media)
        // The 10 most recent channels are saved on every tune, for onCreate to restore.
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
        // tempChannel is non-null here because setData just set it to media.
        setEPGDetailsData(channelMap.get(tempChannel!!.lcn))

        // Tokenless URL; initPlayer replaces it with the tokenised one.
        videoURL = "${media.unicastHlsUrl}?stbId=$stbId"
        channelId = media.channelId
        // A cleared language lets initPlayer use the channel's cached choice or the player's
        // default.
        selectedLanguage = ""

        setMiniEPGData()

        releasePlayer()
        Log.d("initPlayer===>", "From Change Channel")
        // The player lives behind the home fragment, so that fragment is put back if another
        // screen is shown.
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

        if (!isInitialLoad) {
            changeView()
        }
    }

    /**
     * Asks for a session recommendation for this channel and shows the first item, if the user is
     * still on that channel when the answer arrives.
     */
    private fun loadAndShowSessionRecommendation(channelId: String) {
        // This local stbId from preferences shadows the field. A blank id skips the
        // request.
        val stbId = PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)
        if (stbId.isBlank()) return

        epgViewModel.getSessionVM(stbId, channelId).observeOnce(this) { response ->
            // Channel match check
            if (currentChannel?.channelId != channelId) return@observeOnce

            response.data?.firstOrNull()?.let { session ->
                val ui = buildSessionRecommendationUi(session)
                if (ui != null) {
                    currentSessionRecommendation = ui
                    showSessionRecommendationPopup(ui)
                }
            }
        }
    }

    // ── L-Band Ad Banner ───────────────────────────────────────────
    private val lBandHandler = Handler(Looper.getMainLooper())
    /**
     * Length of the player shrink and restore animation for the L-band ad.
     */
    private val lBandAnimationDurationMs = 550L
    /**
     * Used when no ad response gives a duration: 5 × 60 × 1000 = 300000 ms.
     */
    private val lBandRepeatFallbackDurationMs = 5L * 60L * 1000L
    /**
     * Holds the popup's 15 s auto-hide runnable.
     */
    private val sessionRecHandler = Handler(Looper.getMainLooper())
    private var lBandRunnable: Runnable? = null
    private var hideLBandRunnable: Runnable? = null
    private var sessionRecRunnable: Runnable? = null
    /**
     * Last ad decision, read for tracking and for the repeat delay; resetLBandAd clears it.
     */
    private var currentAdResponse: AdDecisionResponse? = null
    private var activeSessionRecChannelId: String? = null

    /**
     * Turns a recommendation into popup text, or null when the channel id is blank. The programme
     * is matched by id, then by name. The meta line says live, gives a start time or uses a
     * generic line. The poster prefers the programme logo, then the channel logo.
     */
    private fun buildSessionRecommendationUi(item: RecommendContentsData): SessionRecommendationUi? {
        val channelId = item.channelId?.takeIf { it.isNotBlank() } ?: return null
        val channelEntity = channelIdMap[channelId]
        // Match by program id first, then fall back to a case-insensitive name match
        val matchedProgram = channelEntity?.programList?.firstOrNull { prog ->
            !item.programId.isNullOrBlank() && prog.programId.toString() == item.programId
        } ?: channelEntity?.programList?.firstOrNull { prog ->
            item.programName.orEmpty().isNotBlank() &&
                    prog.programName.equals(item.programName.orEmpty(), ignoreCase = true)
        }

        // A matched program that has already started counts as streaming now
        val metaText = when {
            item.isLive == true -> "Streaming now"
            // programTiming is preferred to programTimings, and either is read as epoch seconds. A
            // non-numeric value falls back to the matched programme's start.
            item.programTiming != null || item.programTimings != null -> {
                val epochSeconds = (item.programTiming ?: item.programTimings)?.toLongOrNull()
                if (epochSeconds != null) "Streaming at ${OtherUtils.epochToTime(epochSeconds)}"
                else if (matchedProgram != null && matchedProgram.startTime > (System.currentTimeMillis() / 1000)) {
                    "Streaming at ${OtherUtils.epochToTime(matchedProgram.startTime)}"
                } else if (matchedProgram == null) "Recommended for you"
                else "Streaming now"
            }
            // Example: with no timing fields and a matched programme starting after now, the line
            // reads Streaming at its start time.
            matchedProgram != null && matchedProgram.startTime > (System.currentTimeMillis() / 1000) -> {
                "Streaming at ${OtherUtils.epochToTime(matchedProgram.startTime)}"
            }
            matchedProgram == null -> "Recommended for you"
            else -> "Streaming now"
        }

        // Blank addresses count as missing.
        val posterUrl = matchedProgram?.programLogoUrl?.takeIf { it.isNotBlank() }
            ?: channelEntity?.channelLogoUrl?.takeIf { it.isNotBlank() }

        return SessionRecommendationUi(
            channelId = channelId,
            channelName = item.channelName?.takeIf { it.isNotBlank() }
                ?: channelEntity?.channelName.orEmpty(),
            programName = item.programName?.takeIf { it.isNotBlank() }
                ?: matchedProgram?.programName.orEmpty(),
            metaText = metaText,
            channelLcn = channelEntity?.lcn?.toString(),
            posterUrl = posterUrl,
            logoUrl = item.programLogoUrl ?: channelEntity?.channelLogoUrl
        )
    }

    /**
     * Fills the popup and slides it in. A blank channel name shows nothing. If the popup is
     * already open, only focus moves to Watch. Otherwise it slides in from the right over 320 ms,
     * then focuses Watch and starts the 15 s auto-hide.
     */
    private fun showSessionRecommendationPopup(item: SessionRecommendationUi) {
        if (item.channelName.isBlank()) return

        binding.tvSessionRecChannelName.text = item.channelName.uppercase(Locale.getDefault())
        binding.tvSessionRecProgramName.text = item.programName.ifBlank { "Recommended program" }
        binding.tvSessionRecMeta.text = item.metaText
        binding.btnSessionRecWatch.text = "Watch ${item.channelName}"

        Glide.with(this@HomeActivity).load(item.logoUrl)
            .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
            .into(binding.ivSessionRecPoster)

        Glide.with(this@HomeActivity).load(item.posterUrl)
            .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
            .into(binding.ivSessionRecLogo)

        // Watch tunes the recommended lcn, which is read before the popup hide clears the
        // recommendation.
        binding.btnSessionRecWatch.setOnClickListener {
            resetSessionRecTimer()
            val channelLcn = currentSessionRecommendation?.channelLcn
            hideSessionRecommendationPopup()
            if (!channelLcn.isNullOrBlank()) changeChannelUsingNumber(channelLcn)
            binding.playerView.requestFocus()
        }
        binding.ivSessionRecBell.setOnClickListener { resetSessionRecTimer() }

        binding.btnSessionRecWatch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btnSessionRecWatch.setTextColor(Color.BLACK)
                resetSessionRecTimer()
            } else binding.btnSessionRecWatch.setTextColor(Color.WHITE)
        }

        binding.ivSessionRecBell.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ivSessionRecBell.setColorFilter(Color.BLACK)
                resetSessionRecTimer()
            } else binding.ivSessionRecBell.setColorFilter(Color.WHITE)
        }

        // This replaces the bell's click listener set above, since a View keeps one click
        // listener. The bell then shows a toast and closes the popup.
        binding.ivSessionRecBell.setOnClickListener {
            AppToast.show(
                this,
                "Program added to reminder",
                iconRes = com.project.onnetplayer.R.drawable.ic_check,
                position = AppToast.Position.FULL_BOTTOM
            )
            hideSessionRecommendationPopup()
        }

        if (binding.clSessionRecPopup.visibility == View.VISIBLE) {
            binding.btnSessionRecWatch.requestFocus()
            return
        }

        // RenderEffect exists from API 31; older systems show the popup unblurred.
        if (Build.VERSION.SDK_INT >= 31) {
            val blurEffect = RenderEffect.createBlurEffect(15f, 15f, Shader.TileMode.CLAMP)
            binding.clSessionRecPopup.setRenderEffect(blurEffect)
        }

        binding.clSessionRecPopup.visibility = View.VISIBLE
        // Posted so the popup has a measured width. It starts its width plus 40 px to the right,
        // fully transparent.
        binding.clSessionRecPopup.post {
            binding.clSessionRecPopup.translationX = binding.clSessionRecPopup.width + 40f
            binding.clSessionRecPopup.alpha = 0f

            binding.clSessionRecPopup.animate().translationX(0f).alpha(1f).setDuration(320L)
                .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                    binding.btnSessionRecWatch.requestFocus()
                    startSessionRecTimer()
                }.start()
        }
    }

    /**
     * One pending auto-hide at a time: the old runnable is removed before the new one is posted.
     */
    private fun startSessionRecTimer() {
        sessionRecRunnable?.let { sessionRecHandler.removeCallbacks(it) }
        sessionRecRunnable = Runnable { hideSessionRecommendationPopup() }
        sessionRecHandler.postDelayed(sessionRecRunnable!!, 15000)
    }

    /**
     * Focus or clicks restart the 15 s countdown. If no countdown was started, nothing is posted.
     */
    private fun resetSessionRecTimer() {
        sessionRecRunnable?.let {
            sessionRecHandler.removeCallbacks(it)
            sessionRecHandler.postDelayed(it, 15000)
        }
    }

    /**
     * Hides at once and resets translation and alpha for the next slide-in.
     */
    private fun hideSessionRecommendationPopup() {
        currentSessionRecommendation = null
        binding.clSessionRecPopup.animate().cancel()
        binding.clSessionRecPopup.visibility = View.GONE
        binding.clSessionRecPopup.translationX = 0f
        binding.clSessionRecPopup.alpha = 1f
    }

    /**
     * Also drops the countdown; runs on every tune and in onPause.
     */
    private fun resetSessionRecommendationPopup() {
        sessionRecRunnable?.let {
            sessionRecHandler.removeCallbacks(it)
        }
        sessionRecRunnable = null
        activeSessionRecChannelId = null
        hideSessionRecommendationPopup()
    }

    // ── L-Band Ad Logic ───────────────────────────────────────────

    private fun fetchAdDecision() {

        // Request for an L-band ad decision: the device, content from the current channel (CH-0
        // and Unknown without one) and a 1920 by 1080 image banner slot. The answer is kept in
        // currentAdResponse.
        val request = AdDecisionRequest(
            requestId = "REQ-${System.currentTimeMillis()}",

            app = AdDecisionRequest.AppInfo(
                bundleId = "com.example.demoplayer",
                appName = "Demo Player"
            ),

            device = AdDecisionRequest.DeviceInfo(
                deviceId = deviceid,
                deviceType = "STB",
                os = "Android TV",
                make = Build.MANUFACTURER,
                model = Build.MODEL,
                adId = "ifa-$deviceid"
            ),

            user = AdDecisionRequest.UserInfo(
                subscriptionType = "PREMIUM",
                language = "en",
                location = "Bangalore"
            ),

            content = AdDecisionRequest.ContentInfo(
                contentType = "LIVE_TV",
                contentId = currentChannel?.channelId ?: "CH-0",
                genre = currentChannel?.channelCategory
                    ?: "Unknown"
            ),

            placement = AdDecisionRequest.PlacementInfo(
                adType = "l-band-banner",
                slot = "image",
                width = 1920,
                height = 1080,
                formats = listOf(
                    "image/jpeg",
                    "image/png"
                )
            )
        )

        // observeOnce takes a single answer; an answer arriving after the activity has finished is
        // ignored.
        accountsViewModel.getAdDecision(request).observeOnce(this) {
            if (isFinishing || isDestroyed) {
                Log.e("L-Band", "Ad Decision API returned null or failed")
                return@observeOnce
            }
            currentAdResponse = it
        }
    }

    /**
     * Ends an L-band showing. It sends the complete tracking address, animates the player back to
     * full size around its top-right corner and hides the ad image. For the one channel id checked
     * below only, it schedules the next decision fetch after getLBandRepeatDurationMs.
     */
    private fun hideLBandAd() {
        if (isFinishing || isDestroyed) return
        currentAdResponse?.tracking?.complete?.let { url ->
            Log.d("LBAND_TRACKING", "Complete tracking URL: $url")
            accountsViewModel.trackAdEvent(url)
        }
        binding.playerView.animate().cancel()
        // Posted so playerView's width is known for the pivot.
        binding.playerView.post {

                binding.playerView.pivotX = binding.playerView.width.toFloat()
                binding.playerView.pivotY = 0f
                binding.playerView.animate().scaleX(1f).scaleY(1f).translationX(0f)
                    .setDuration(lBandAnimationDurationMs)
                    .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                        binding.ivLbandAd.visibility = View.GONE
                    }.start()
        }

        lBandHandler.postDelayed({
            if (currentChannel?.channelId=="3")
            fetchAdDecision()
        }, getLBandRepeatDurationMs())
    }

    /**
     * Cancels pending L-band runnables and puts the player back at full size at once; runs on
     * every tune and in onPause.
     */
    private fun resetLBandAd() {
        lBandRunnable?.let { lBandHandler.removeCallbacks(it) }
        hideLBandRunnable?.let { lBandHandler.removeCallbacks(it) }
        binding.playerView.animate().cancel()
        binding.ivLbandAd.visibility = View.GONE
        binding.playerView.scaleX = 1f
        binding.playerView.scaleY = 1f
        binding.playerView.translationX = 0f
        currentAdResponse = null
    }

    /**
     * Example: durationSec 30 gives 30000 ms, 0 or less gives 1000 ms, and no response gives
     * 300000 ms.
     */
    private fun getLBandRepeatDurationMs(): Long {
        val durationSec = currentAdResponse?.durationSec ?: return lBandRepeatFallbackDurationMs
        return durationSec.coerceAtLeast(1) * 1000L
    }

    /**
     * The observer is removed before it runs, so a value posted from inside it is not delivered to
     * it again.
     */
    private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
        // Detaches itself after the first delivered value
        val wrapped = object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        }
        observe(owner, wrapped)
    }

    /**
     * Loads the current channel's programme list from the database; currentChannel must be set, as
     * changeChannel does just before. The first entry's name goes to the controller, then
     * MiniEpgSetup fills the rest.
     */
    private fun setMiniEPGData() {
        epgEntityViewModel.getCurrentProgramListFromDB(currentChannel?.channelId!!) { programList ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The first entry is taken as the programme on now; an empty list leaves a blank
                // name.
                val currentProgram = programList?.firstOrNull()
                withContext(Dispatchers.Main) {
                    binding.controller.tvProgramName.text = currentProgram?.programName.orEmpty()
                }
                // Then the player's and the menu's now and next, with the programme list of the
                // mini EPG (MiniEpgSetup picks the programme on now and moves to Main itself).
                MiniEpgSetup(programList, this@HomeActivity).run()
            }
        }
    }

    /**
     * Cleared in onPause.
     */
    private val handlerOSD = Handler(Looper.getMainLooper())

    /**
     * Resets the thumbnail to the not-available image, then shows in the mini EPG only programmes
     * that have not ended (end, in epoch seconds, after now). Example: end 1000 at now 1000 is
     * dropped.
     */
    fun loadMiniEpgList(programList: List<Program>) {

        // Reset the programme thumbnail to the placeholder
        Glide.with(this).clear(binding.controller.fgEpg.prgmThumbnail)
        binding.controller.fgEpg.prgmThumbnail.setImageResource(R.drawable.epg_prgm_not_avl)

        if (programList.isNotEmpty()) {

            // Remove expired programs.
            val currentTime = System.currentTimeMillis() / 1000

            val list: List<Program> = programList.filter { program ->
                program.endTime > currentTime
            }

            // Logs the unfiltered list.
            for (program in programList) {
                Log.d(
                    "MINIEPG==",
                    "${program.programName} currentTime $currentTime, startTime: ${program.startTime}, endTime: ${program.endTime}"
                )
            }

            epgContentFragment.presentData(list)


        } else {
            epgContentFragment.presentData(emptyList())
        }

    }

    /**
     * Fills the controller's programme line, time range, progress bar and logos from the channel's
     * programme now on. A null channel resets all of them.
     */
    private fun setEPGDetails(epg: EpgEntity?) {

        if (epg != null) {


            val programList = epg.programList

            if (!programList.isNullOrEmpty()) {


                val currentProgram = getCurrentProgram(programList)
                if (currentProgram != null) {


                    binding.controller.tvProgramName.text = if (!currentProgram!!.programName.isNullOrBlank()) {
                        currentProgram!!.programName
                    } else {
                        "No program details available"
                    }


                    // The time text is set only on API 26 and above; otherwise it stays empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        binding.controller.tvTime.text = OtherUtils.epochToTime(currentProgram!!.startTime) +
                                " - " + OtherUtils.epochToTime(currentProgram!!.endTime)
                    else
                        binding.controller.tvTime.text = ""
                    // The seekbar counts seconds. Example: start 1000, end 4600 and now 2800 give
                    // max 3600 and progress 1800.
                    binding.controller.skSeekbar.max = (currentProgram!!.endTime - currentProgram!!.startTime).toInt()
                    binding.controller.skSeekbar.progress = (System.currentTimeMillis() / 1000 - currentProgram!!.startTime).toInt()
                } else {
                    binding.controller.tvProgramName.text = "No program details available"
                }
            } else {
                binding.controller.tvProgramName.text = "No program details available"
            }


            Log.d(
                "LOGOURL==",
                "controller== " + epg!!.customChannelLogoUrl
            )

            with(HomeUtils) {
                setImage(binding.controller.ivThumb, epg!!.channelLogoUrl)
                setImage(binding.controller.fgEpg.ivThumb, epg!!.channelLogoUrl)
            }

            Log.d(
                "LOGOURL==",
                "control== " + epg!!.channelLogoUrl
            )


        } else {


            binding.controller.tvProgramName.text = "No program details available"
            binding.controller.tvTime.text = ""
            binding.controller.skSeekbar.max = 100
            binding.controller.skSeekbar.progress = 0
            with(HomeUtils) { setImage(binding.controller.ivThumb, "") }
            with(HomeUtils) { setImage(binding.controller.fgEpg.ivThumb, "") }



        }


    }

    /**
     * Puts defaults into the detail panel first, so an empty list or no programme on now simply
     * leaves them. Any exception restores the same defaults.
     */
    private fun setEPGDetailsData(epg: EpgEntity?) {
        try {
            binding.controller.fgEpgDetail.tvChNameDesc.text = "No program details available"
            binding.controller.fgEpgDetail.tvDetailDesc.text = "Program Description"
            binding.controller.fgEpgDetail.tvDetailTime.text = ""
            val programList = epg?.programList
            if (programList.isNullOrEmpty()) return
            val currentProgram = getCurrentProgram(programList) ?: return
            binding.controller.fgEpgDetail.tvChNameDesc.text = currentProgram?.programName ?: "Unknown Program"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val startTime = currentProgram.startTime
                val endTime = currentProgram.endTime
                binding.controller.fgEpgDetail.tvDetailTime.text =
                    OtherUtils.epochToTime(startTime) + " - " + OtherUtils.epochToTime(
                        endTime
                    )
            }
            binding.controller.fgEpgDetail.tvDetailDesc.text = currentProgram?.programDesc ?: "No Description"
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("EPGDetails", "Error parsing EPG: ${e.message}")
            // show fallback
            binding.controller.fgEpgDetail.tvChNameDesc.text = "No program details available"
            binding.controller.fgEpgDetail.tvDetailDesc.text = "Program Description"
            binding.controller.fgEpgDetail.tvDetailTime.text = ""
        }
    }

    /**
     * Undoes onResume. The receiver and connectivity listener are removed, the popup and ads
     * reset, and the controller hide and all tick handlers cleared; the player is paused and the
     * status timer stopped. Clearing handlerHide also drops pending category and language retries.
     */
    override fun onPause() {
        super.onPause()
        // Unregistering needs the registration made in onResume, and every onPause follows one.
        unregisterReceiver(homeButtonReceiver)
        IPTVApplication.instance.setConnectivityListener(null)
        resetSessionRecommendationPopup()
        resetLBandAd()
        handler.removeCallbacks(runnable)
        handlerOSD.removeCallbacksAndMessages(null)
        cornerTimehandler.removeCallbacksAndMessages(null)
        handlerHide.removeCallbacksAndMessages(null)
        osdHandler.removeCallbacksAndMessages(null)
        pausePlayer()
        killTimer()
        killTimerForChannel()
        Log.d("Player Life", "onPause")
    }

    /**
     * Status check every 5 minutes, the first at once. The timer thread only posts to the shared
     * handler, 500 ms later, so a menu click that clears that handler can drop one tick's check.
     */
    private fun timerAuthStatus() {
        timerAuthStatus?.cancel()
        timerAuthStatus = Timer().also {
            it.schedule(
                object : TimerTask() {
                    override fun run() {
                        handler.postDelayed({
                            getStbStatus()
                        }, 500)
                    }
                },
                /* delay = */ 0L,
                /* period = */ 5 * 60 * 1000L
            )
        }
    }

    /**
     * Locates the box by IP: the primary service with latitude/longitude keys, else the fallback
     * with lat/lon. It then fetches current weather by coordinates or, without them, by city, and
     * shows degrees, city, condition and icon on the main thread. Any failure is logged and
     * nothing is shown.
     */
    private fun fetchWeather() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                var lat: Any? = null
                var lon: Any? = null
                var city: String? = null

                // Locate the device by IP, falling back to a second service
                try {
                    val geoUrl = ApiConfig.GEO_API
                    val geoResponse = URL(geoUrl).readText()
                    // Gson parses JSON numbers into a Map as Double.
                    val geoData = Gson().fromJson(geoResponse, Map::class.java)
                    lat = geoData["latitude"]
                    lon = geoData["longitude"]
                    city = geoData["city"] as? String ?: "Bangalore"
                } catch (e: Exception) {
                    try {
                        val geoUrlFallback = ApiConfig.GEO_API_FALLBACK
                        val geoResponseFallback = URL(geoUrlFallback).readText()
                        val geoDataFallback = Gson().fromJson(geoResponseFallback, Map::class.java)
                        lat = geoDataFallback["lat"]
                        lon = geoDataFallback["lon"]
                        city = geoDataFallback["city"] as? String ?: "Bangalore"
                    } catch (e2: Exception) {
                        city = "Bangalore"
                        Log.e("HomeActivity", "Failed to fetch geolocation from both APIs", e2)
                    }
                }

                val weatherApiKey = "YOUR_OPENWEATHERMAP_API_KEY"
                val weatherUrl = if (lat != null && lon != null) {
                    "${ApiConfig.WEATHER_API}data/2.5/weather?lat=$lat&lon=$lon&units=metric&appid=$weatherApiKey"
                } else {
                    "${ApiConfig.WEATHER_API}data/2.5/weather?q=$city&units=metric&appid=$weatherApiKey"
                }

                val weatherResponse = URL(weatherUrl).readText()
                val weatherData = Gson().fromJson(weatherResponse, Map::class.java)

                val temp = (weatherData["main"] as? Map<*, *>)?.get("temp")
                val tempValue = when (temp) {
                    is Number -> temp.toDouble()
                    is String -> temp.toDoubleOrNull()
                    else -> null
                }
                // toInt truncates, so 27.8 becomes 27°C. With no temperature, a fixed 30°C is
                // shown.
                val tempStr = if (tempValue != null) "${tempValue.toInt()}\u00b0C" else "30\u00b0C"

                // Prefer the geolocated city; fall back to the name in the response
                val weatherCity = if (!city.isNullOrBlank()) city else weatherData["name"] as? String ?: "Bangalore"

                // Extract condition + icon
                val weatherArray = weatherData["weather"] as? List<*>
                val weatherInfo = weatherArray?.firstOrNull() as? Map<*, *>
                // Defaults fill in when the response has no weather entry.
                val condition = weatherInfo?.get("main") as? String ?: "Clear"
                val icon = weatherInfo?.get("icon") as? String ?: "01d"
                val iconUrl = "${ApiConfig.WEATHER_ICONS}img/wn/$icon@2x.png"

                withContext(Dispatchers.Main) {
                    fetchWeatherDisplay(this@HomeActivity, tempStr, weatherCity, condition, iconUrl)
                }

            } catch (e: Exception) {
                Log.e("HomeActivity", "Error fetching weather: ${e.message}", e)
            }
        }
    }

    /**
     * Native entitlement ids as a new ArrayList.
     */
    fun getEntitledChannelIds(): ArrayList<Int> {
        val ids = getEntitlementChannelIds()
        return ids.toCollection(ArrayList())
    }

    /**
     * Channel-number fragment, loaded into fl_top_channel after the channels load.
     */
    private val topContentFragment = ChannelNumberDialogFragment()
    private var isUnregister = false
    /**
     * Counts consecutive non-200 status answers. A 200 resets it, and reaching 10 sends the box
     * back to the splash screen.
     */
    private var retryCounter = 0

    /**
     * Loads only the entitled channels from the database, once: the observer removes itself after
     * the first list. It rebuilds channelList, the sorted numbers and channelMap, and marks up to
     * 5 channels as recent. When isCreate, it tunes the landing or first channel; an empty list
     * retries getEpg after 10 s.
     */
    private fun updateChannelList(isCreate: Boolean){
        val entitlementChannelIds = getEntitlementChannelIds()
        val channelIdList = entitlementChannelIds.toCollection(ArrayList())
        val channels = epgEntityViewModel.getAllChannelChannelId(channelIdList)
        val channelsObserver = object : Observer<List<EpgEntity>> {
            override fun onChanged(channelsData: List<EpgEntity>) {
                channelList = emptyList()
                channelNumbers= emptyList()
                if (channelMap.isNotEmpty()){
                    channelMap.clear()
                }
                this@HomeActivity.channelList = channelsData
                // Example: 3 channels marks all 3; 20 channels marks the first 5.
                val min = Math.min(5, channelList.size)
                for(i in 0 until min){
                    val epgEntity = channelList[i]
                    lruChannels.access(epgEntity.channelId,epgEntity)
                }
                channelNumbers = channelList.map { it.lcn }.sorted()
                Log.d("ListSizee====>",channelList.size.toString() + "===" +channelNumbers.size)
                for (channel in channelList){
                    channelMap[channel.lcn] = channel //Adding channel into chennelMap

                }
                if (isCreate){
                    if (channelList.isNotEmpty()){
                        currentChannel = if (landingChannel.isNotEmpty()){
                            if (channelMap.containsKey(landingChannel.toInt()))
                                channelMap[landingChannel.toInt()]
                            else
                                channelList[0]
                        }else
                            channelList[0]
                        tempChannel = currentChannel
                        if (currentChannel != null) {
                            setData(currentChannel!!)
                            changeChannel(currentChannel!!)
                        }

                        HomeUtils.loadFragment(R.id.fl_top_channel,topContentFragment,supportFragmentManager)
                    }else{
                        Log.d("ChannelList==>","List is empty")
                        // Retried on the shared handler, so a menu click in the next 10 s cancels
                        // the retry.
                        handler.postDelayed({
                            getEpg()
                        }, 10000)
                    }
                }
                // Removing the observer here means later database changes do not re-tune.
                channels.removeObserver(this)
            }
        }
        channels.observe(this, channelsObserver)
    }

    /**
     * Same as updateChannelList but over every stored channel. channelMap is not cleared first,
     * and the channel-number fragment loads even when the list is empty.
     */
    fun showAllChannels(isCreate: Boolean) {
        val channels = epgEntityViewModel.epgEntityList
        val channelsObserver = object : Observer<List<EpgEntity>> {
            override fun onChanged(channelsData: List<EpgEntity>) {
                channelList = emptyList()
                channelNumbers= emptyList()
                this@HomeActivity.channelList = channelsData
                val min = Math.min(5, channelList.size)
                for(i in 0 until min){
                    val epgEntity = channelList[i]
                    lruChannels.access(epgEntity.channelId,epgEntity)
                }
                channelNumbers = channelList.map { it.lcn }.sorted()
                for (channel in channelList){
                    channelMap[channel.lcn] = channel //Adding channel into chennelMap
                }
                if (isCreate){
                    if ((channelList.isNotEmpty())){
                        currentChannel = if (landingChannel.isNotEmpty()){
                            if (channelMap.containsKey(landingChannel.toInt()))
                                channelMap[landingChannel.toInt()]
                            else
                                channelList[0]
                        }else
                            channelList[0]
                        tempChannel = currentChannel
                        if (currentChannel != null) {
                            setData(currentChannel!!)
                            changeChannel(currentChannel!!)
                        }
                    }else{
                        Log.d("ChannelList==>","List is empty")
                        handler.postDelayed({
                            getEpg()
                        }, 10000)

                    }
                    HomeUtils.loadFragment(R.id.fl_top_channel,topContentFragment,supportFragmentManager)
                }
                channels.removeObserver(this)
            }
        }
        channels.observe(this, channelsObserver)
    }

    /**
     * Runs every 5 s while its scope lives, and only with a current channel. An entitled box hides
     * a no-subscription or deactivated dialog and rebuilds a missing player. An unentitled channel
     * gets the dialog and its player is released. A deactivated box is paused behind the
     * deactivated message.
     */
    private fun startPeriodicTask() {
        // Cancel previous scope if any
        if (::activityScope.isInitialized) {
            activityScope.cancel()
        }

        // Create a new coroutine scope
        activityScope = CoroutineScope(Dispatchers.Main+Job())

        activityScope.launch {
            while (isActive) {
                Log.d("MyActivity", "Periodic task executed")
                if(currentChannel!=null) {
                    Log.d("here===>1", currentChannel?.channelId!!)
                    Log.d("here===>11",getEntitlementByChannelId(currentChannel?.channelId!!.toInt()).toString())
                    if (!isDeactivated) {
                        var checkSubscription =
                            getEntitlementByChannelId(currentChannel?.channelId!!.toInt())
                        if (checkSubscription) {
                            if (currentDialogReason == DialogReason.NO_SUBSCRIPTION || currentDialogReason == DialogReason.DEACTIVATED) {
                                hideNoSubscriptionDialog()
                            }

                            if (mPlayer == null) {
                                Log.d("initPlayer===>", "From timer")
                                // initPlayer calls startPeriodicTask, which cancels this scope and
                                // starts a new loop, so this coroutine ends at its next delay.
                                initPlayer()
                            }
                        } else {
                            showNoSubscriptionDialog()
                            binding.playerView.visibility = View.GONE
                            releasePlayer()
                            mPlayer = null
                        }
                    } else {
                        pausePlayer()
                        currentDialogReason = DialogReason.DEACTIVATED
                        showStbErrorDialog(
                            null,
                            "The device is deactivated",
                            "Please contact your operator"
                        )
                        binding.playerView.visibility = View.GONE
                    }
                }
                // Delay the coroutine execution by a specific time
                delay(5000L)
            }
        }
    }

    /**
     * Checks the box's status. 200 clears deactivation and the error dialog and resets the count.
     * 201 marks the box deactivated, and 202 shows a retry message from the third failure on. 203,
     * 205 or 206 send the box to the splash screen, clearing the task. Ten failures in a row also
     * return to the splash screen.
     */
    private fun getStbStatus(){
        val body = ReqStbStatus(OtherUtils.getDeviceId(this))
        val stbStatus = accountsViewModel.getStbStatus(body)
        stbStatus.observe(this) {
            if (it.statusCode!=200){
                retryCounter++
                Log.d("getStbStatus failed ===>", "{$retryCounter}")
                if (it.statusCode==201) {
                    isDeactivated = true
                    showStbErrorDialog(
                        null, "The device is deactivated",
                        "Please contact your operator"
                    )
                } else if (it.statusCode ==202){
                    // Example: after three 202 answers in a row, nothing shows for counts 1 and 2,
                    // then Retrying... (3) appears.
                    if (retryCounter>2)
                        showStbErrorDialog(null, it.message, "Retrying... ($retryCounter)")
                } else if (it.statusCode==203 || it.statusCode ==205 || it.statusCode == 206) {
                    isUnregister = true
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finishAffinity()
                }
            }else{
                isDeactivated = false
                isUnregister = false
                retryCounter=0;
                hideStbErrorDialog()
            }
            if (retryCounter>=10){
                retryCounter = 0
                val intent = Intent(this@HomeActivity, SplashActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finishAffinity()
            }
        }
    }

    /** Set while the audio-track dialog is open; cleared when the basic controller view is shown again. */
    private var isAudioTrackDialogOpen = false

    /**
     * Shows one controller panel by name and hides the others. The controller root is made visible
     * only when the top menu is not. Unknown names change only that root.
     */
    fun selectView(view: String) {
        if (!isTopMenuVisible()) {
            binding.controller.root.visibility = View.VISIBLE
        }
        when (view) {
            "epg_detail_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.fgEpgDetail.root.visibility = View.VISIBLE
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE
            }

            "start_view" -> {
                currentView = view
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.fgMenu.root.visibility = View.GONE
                binding.fgMenu.llFilter.visibility = View.GONE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE
            }

            "epg_channel_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.fgMenu.root.visibility = View.VISIBLE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.fgMenu.flChannel.requestFocus()
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
            }

            "epg_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.fgEpg.root.visibility = View.VISIBLE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgEpg.flEpgListContainer.requestFocus()
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.fgMenu.root.visibility = View.GONE
                binding.fgMenu.llFilter.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE

            }

            "favourite_channel_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.VISIBLE
                binding.controller.fgFav.itemFav.viewMain.requestFocus()
                binding.fgMenu.root.visibility = View.GONE
                binding.fgMenu.llFilter.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE

            }

            "keypad_channel_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.llNumberName.visibility = View.GONE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.VISIBLE

            }

            "channel_seek_view" -> {
                currentView = view
                binding.controller.llBasicControlls.visibility = View.GONE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgChannelSeek.root.visibility = View.VISIBLE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE
                binding.fgMenu.root.visibility = View.GONE
                binding.fgMenu.llFilter.visibility = View.GONE
            }

            "basic_controller_view" -> {
                currentView = view
                binding.controller.llNumberName.visibility = View.VISIBLE
                binding.controller.llBasicControlls.visibility = View.VISIBLE
                binding.controller.fgEpg.root.visibility = View.GONE
                binding.controller.fgEpgDetail.root.visibility = View.GONE
                binding.controller.fgChannelSeek.root.visibility = View.GONE
                binding.controller.fgFav.root.visibility = View.GONE
                binding.controller.fgKeypad.root.visibility = View.GONE
                binding.controller.fgSearch.visibility = View.GONE
                binding.fgMenu.root.visibility = View.GONE
                binding.fgMenu.llFilter.visibility = View.GONE

                // The banner is re-evaluated whenever the basic view comes back.
                refreshNoSubscriptionBanner()
                // Posted so that focus is requested after the visibility changes above have gone
                // through a layout pass. Under the top menu the controller stays hidden, and its
                // button takes no focus (a hidden view would keep it from the menus).
                binding.controller.layoutPrev.post { // do focus
                    if (isControllerVisible()) binding.controller.layoutPrev.requestFocus()
                }
                // if the dialog is currently open then return from here
                if (isAudioTrackDialogOpen) {
                    isAudioTrackDialogOpen = false
                    binding.controller.llFilter.visibility = View.GONE
                    binding.controller.llBasicControlls.isEnabled =
                        true
                    binding.controller.llBasicControlls.visibility = View.VISIBLE
                    return
                }

            }
        }
    }

    /**
     * Only marks the row in the adapter; no click is run.
     */
    private fun triggerClickEvent(position: Int) {
        if (this::topMenuAdapter.isInitialized) topMenuAdapter.updateLastSelectedPosition(position)
    }

    /**
     * Reads a stored id from ChannelId, uses it as a channelMap key, and looks up the next (UP) or
     * previous channel from it.
     */
    private fun channelChange(
        type: String,
    ) {
        val stringChannelId = PreferenceHelper.Preferences.getChannelId("ChannelId")

        currentChannel = channelMap[stringChannelId.toString().toInt()]
        Toast.makeText(this, "got it=====>$stringChannelId=====>$type", Toast.LENGTH_SHORT).show()

        if (type == "UP") {
            currentChannel?.let { getNextChannel(it) }
        } else {
            currentChannel?.let { getPreviousChannel(it) }
        }

    }

    /**
     * Central remote-key handling. A forced OSD swallows everything. Otherwise HOME and INFO open
     * the top menu, BACK closes the innermost layer, and CENTER commits digits or tunes a browsed
     * channel. Channel keys zap with wrap-around. With the top menu hidden, D-pad up and down, the
     * colour keys, MENU and digits drive the controller panels.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, BACK included, until the message ends.
        if (forcedOsd) return true
        Log.d("key====", keyCode.toString())
        // Every key clears the pending controller hides on the shared handler before it is
        // handled, and hideView runs for every key that gets past the forcedOsd check.
        handler.removeCallbacks(runnable)
        // hideView reads numericPadOn before this key is handled, so the first digit still arms
        // the normal delay and later digits the number-entry delay.
        handler.removeCallbacks(hideControllerRunnable)
        hideView()

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // HOME opens the top menu only when neither it nor the controller is on screen.
            if (!isTopMenuVisible() && !isControllerVisible()) {

                binding.layoutHomeTop.root.animate().alpha(1.0f)
                binding.layoutHomeTop.root.visibility = View.VISIBLE
                binding.layoutHomeTop.rvTopMenu.requestFocus()
                rightMenuShow()
                if(currentMenu=="Home"){
                    changeViewToShort()
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_INFO) {
            // INFO always lays out the Home overlay, then opens the menu if nothing else shows.
            changeViewToShort()
            if (!isTopMenuVisible() && !isControllerVisible()) {
                binding.layoutHomeTop.root.animate().alpha(1.0f)
                binding.layoutHomeTop.root.visibility = View.VISIBLE
                binding.layoutHomeTop.rvTopMenu.requestFocus()
                rightMenuShow()
            }
        }


        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            autoHideController()
            if (currentMenu == "Apps") {
                if (isTopMenuVisible()) {
                    // On Apps, UP from the first row jumps to the top menu and is consumed.
                    if (rowPosition == 0) {
                        binding.layoutHomeTop.rvTopMenu.requestFocus()
                        return true
                    }
                }
            }
        }



        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Close the session recommendation popup first
            if (binding.clSessionRecPopup.visibility == View.VISIBLE) {
                hideSessionRecommendationPopup()
                binding.playerView.requestFocus()
                return true
            }

            //fgMenu visible
            if (binding.fgMenu.root.visibility == View.VISIBLE) {
                if (binding.fgMenu.llFilter.visibility == View.VISIBLE) {
                    binding.fgMenu.llFilter.visibility = View.VISIBLE
                    selectView("basic_controller_view")
                } else {
                    binding.fgMenu.root.visibility = View.GONE
                    binding.controller.root.visibility = View.GONE
                }

            } else {
                //Controller visible or not
                if (isControllerVisible()) {

                    // Search or Keypad open -> back to the basic view
                    if (binding.controller.fgKeypad.root.visibility == View.VISIBLE || binding.controller.fgSearch.visibility == View.VISIBLE) {

                        // Keypad or search gives way to the basic view before the controller
                        // closes below.
                        selectView("basic_controller_view")
                    }
                    if (isAudioTrackDialogOpen) {
                        Log.d("TAG", "onKeyDowns3: ")
                        isAudioTrackDialogOpen = false
                        binding.controller.llFilter.visibility = View.GONE
                        binding.controller.llBasicControlls.isEnabled = true
                        binding.controller.llBasicControlls.visibility = View.VISIBLE
                    }

                    // close controller
                    binding.controller.root.visibility = View.GONE

                } else if (isTopMenuVisible() && currentMenu == "Home") {
                    // On Home, BACK from the top menu goes full-screen and is consumed.
                    binding.layoutHomeTop.root.animate().alpha(0.0f)
                    mainLayoutVisibilityGone()
                    changeView()

                    return true
                }
                //Show top menu
                else if (!isControllerVisible()) {
                    // Nothing on screen: on Home, BACK opens the top menu; on any other menu it
                    // returns to Home and starts or resumes the player.
                    if (currentMenu == "Home") {
                        binding.layoutHomeTop.root.animate().alpha(1.0f)
                        binding.layoutHomeTop.root.visibility = View.VISIBLE
                        binding.layoutHomeTop.rvTopMenu.requestFocus()
                        rightMenuShow()
                        changeViewToShort()
                        return true
                    }
                    triggerClickEvent(1)
                    isHomeVisible = true
                    playLiveFlag = true
                    currentMenu = "Home"

                    binding.layoutHomeTop.root.animate().alpha(1.0f)
                    binding.layoutHomeTop.root.visibility = View.VISIBLE
                    binding.layoutHomeTop.rvTopMenu.requestFocus()
                    changeViewToShort()
                    HomeUtils.loadFragment(
                        R.id.fl_container, homeFragment, supportFragmentManager, TAG_HOME_FRAGMENT
                    )

                    if (mPlayer == null) {
                        // This posts on a new Handler rather than the field, so clearing the
                        // shared handler does not cancel this delayed start.
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                if (isHomeVisible) {
                                    Log.d("HomeActivity", " Home visible \u2014 initializing player")
                                    initPlayer()

                                    playLiveFlag = true
                                }
                            } catch (e: Exception) {
                                Log.e("HomeActivity", "Error initializing player: ${e.message}")
                            }
                        }, 500)
                    } else {
                        resumePlayer()
                    }
                }
            }
            // After any BACK the browsed channel returns to the playing one, even when the key is
            // not consumed.
            tempChannel = currentChannel

            tempChannel?.let { it1 ->
                setData(it1) }

        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Pending digits are tuned first.
            changeChannelFromNumberKeypad()

            if (!isControllerVisible() && !isTopMenuVisible()) {
                //Show basic_controller_view
                selectView("basic_controller_view")
            } else {

                if (currentView != "basic_controller_view") {

                    // In a panel view, CENTER tunes the browsed channel when it differs from the
                    // playing one and no audio panel is open.
                    if (tempChannel != null && tempChannel != currentChannel && !isAudioTrackDialogOpen) {
                        tempChannel?.let { it1 -> changeChannel(it1) }

                        setEPGDetails(channelMap[tempChannel!!.lcn])

                    } else {
                        if (numericPadOn && !isAudioTrackDialogOpen) {
                            numericPadOn = false

                            if (binding.controller.tvChNumber.text != currentChannel!!.lcn.toString()) {
                                changeChannelUsingNumber(binding.controller.tvChNumber.text.toString())
                            }
                        }
                    }
                }
            }
        }

        // CHANNEL_UP works only with the top menu hidden, APOSTROPHE always. Both zap forward from
        // the browsed channel, wrapping at the end, and are consumed. With no browsed channel the
        // key falls through.
        if ((!isTopMenuVisible() && keyCode == KeyEvent.KEYCODE_CHANNEL_UP) || keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
            tempChannel?.let { it1 ->

                val nextChannel = getNextChannel(it1)

                if (nextChannel != null) {
                    tempChannel = nextChannel
                }

                tempChannel?.let { it2 ->
                    setData(it2)
                }
                selectView("basic_controller_view")
                tempChannel?.let { it2 ->
                    changeChannel(it2)

                }
                autoHideController()
                return true
            }
        } else if ((!isTopMenuVisible() && keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            tempChannel?.let { it1 ->

                val prevChannel = getPreviousChannel(it1)
                if (prevChannel != null) {
                    tempChannel = prevChannel
                }
                tempChannel?.let { it2 -> setData(it2) }
                selectView("basic_controller_view")

                tempChannel?.let { it2 -> changeChannel(it2) }
                autoHideController()
                return true
            }
        }


        if (!isTopMenuVisible()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // UP cancels digit entry.
                numericPadOn = false

                // If Keypad, Favourite or EPG is open, don't show the basic controls
                if (currentView != "keypad_channel_view" && !binding.controller.fgKeypad.root.isVisible && currentView != "favourite_channel_view" && !binding.controller.fgFav.root.isVisible && currentView != "epg_view" && !binding.controller.fgEpg.root.isVisible) {
                    binding.controller.llBasicControlls.visibility = View.VISIBLE
                }

                if (isControllerVisible() || binding.fgMenu.root.visibility == View.VISIBLE) {
                    if (currentView == "channel_seek_view") {
                        // Not consumed, so the channel-seek lists move focus themselves.
                        return false

                    } else if (binding.fgMenu.root.visibility == View.VISIBLE && binding.fgMenu.llFilter.visibility != View.VISIBLE) {
                        // In the channel menu without filters, UP from row 0 goes to the genre
                        // label.
                        if (selectedMenuPosition == 0) {
                            binding.fgMenu.tvGenre.requestFocus()
                        }

                    } else if (currentView == "epg_view") {
                        // In the EPG view, UP tunes the next channel.
                        if (!isAudioTrackDialogOpen) {
                            tempChannel?.let { it1 ->

                                val nextChannel = getNextChannel(it1)
                                if (nextChannel != null) {
                                    tempChannel = nextChannel
                                }
                                tempChannel?.let { it2 ->
                                    setData(it2)
                                }
                                selectView("basic_controller_view")

                                tempChannel?.let { it2 -> changeChannel(it2) }
                            }
                        }
                    } else if (currentView == "basic_controller_view") {

                        if (!isAudioTrackDialogOpen) {
                            tempChannel?.let {
                                // The browsed channel becomes the previous one before moving on.
                                prevChannel = it
                                val nextChannel = getNextChannel(it)
                                if (nextChannel != null) {
                                    tempChannel = nextChannel
                                }
                                tempChannel?.let { it1 ->
                                    setData(it1)
                                }
                                // while search is visible the channel is not changed
                                if (binding.controller.fgSearch.visibility != View.VISIBLE) {
                                    blinkUpArrow(binding.controller.imUpArrow)
                                    tempChannel?.let { it1 -> changeChannel(it1) }
                                }
                            }
                        }
                    } else if (binding.fgMenu.root.visibility == View.VISIBLE && !binding.fgMenu.rvFilterGenre.hasFocus()) {
                        Log.d("selectedMenuPosition===>", "pos $selectedMenuPosition")
                        if (selectedMenuPosition == 0) {
                            binding.fgMenu.rvFilterLanguage.requestFocus()
                        }

                    } else if (binding.fgMenu.root.visibility != View.VISIBLE) {
                        selectView("basic_controller_view")
                    }
                } else {
                    // With no overlay, UP shows the basic controller with the programme line in
                    // place of the language row.
                    selectView("basic_controller_view")
                    binding.controller.llChannelLanguage.visibility = View.GONE
                    binding.controller.tvProgramName.visibility = View.VISIBLE
                }
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_GREEN) {
                // GREEN shows the controller, or, from its basic view, opens the detail panel for
                // the playing channel.
                if (!isControllerVisible()) {
                    selectView("basic_controller_view")
                } else {
                    if (currentView == "basic_controller_view") {
                        setEPGDetails(channelMap[currentChannel!!.lcn])
                        selectView("epg_detail_view")
                    }
                }
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
                // BLUE only shows the controller when it is hidden.
                if (!isControllerVisible()) {
                    selectView("basic_controller_view")
                } else {
                    if (currentView == "basic_controller_view") {
                    }
                }
            }


            // MENU or F2 opens the channel-seek panel.
            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_F2) {
                selectView(
                    "channel_seek_view"
                )
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_YELLOW) {
                // Show favourite view on KEYCODE_PROG_YELLOW, loaded as the Favourites button loads it
                getFavourites(FAVOURITE_INVALID_POSITION)
                selectView(
                    "favourite_channel_view"
                )
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                numericPadOn = false

                autoHideController()


                // If Keypad, Favourite or EPG is open, don't show the basic controls
                if (currentView != "keypad_channel_view" && !binding.controller.fgKeypad.root.isVisible && currentView != "favourite_channel_view" && !binding.controller.fgFav.root.isVisible && currentView != "epg_view" && !binding.controller.fgEpg.root.isVisible) {
                    binding.controller.llBasicControlls.visibility = View.VISIBLE
                }
                // DOWN from favourites closes the controller; the check below then finds it hidden
                // and reopens the basic view.
                if (binding.controller.fgFav.root.visibility == View.VISIBLE) {
                    binding.controller.root.visibility = View.GONE

                }
                if (isControllerVisible() || binding.fgMenu.root.visibility == View.VISIBLE) {
                    // Not consumed, so the seek and keypad lists move focus themselves.
                    if (currentView == "channel_seek_view" || currentView == "keypad_channel_view") {
                        return false

                    } else if (binding.fgMenu.root.visibility != View.VISIBLE || binding.fgMenu.llFilter.visibility == View.VISIBLE) {
                        if (currentView == "epg_view") {
                            if (!isAudioTrackDialogOpen) {
                                tempChannel?.let { it1 ->

                                    val prevChannel = getPreviousChannel(it1)
                                    if (prevChannel != null) {
                                        tempChannel = prevChannel
                                    }
                                    tempChannel?.let { it2 -> setData(it2) }
                                    selectView("basic_controller_view")

                                    tempChannel?.let { it1 ->
                                        changeChannel(it1)
                                    }
                                }
                            }
                        } else if (currentView == "basic_controller_view") {
                            if (!isAudioTrackDialogOpen) {
                                // current channel becomes the previous channel
                                tempChannel?.let {
                                    prevChannel = it
                                    val prevChannel = getPreviousChannel(it)
                                    if (prevChannel != null) {
                                        tempChannel = prevChannel
                                    }
                                    tempChannel?.let { it2 -> setData(it2) }

                                    // while search is visible the channel is not changed
                                    if (binding.controller.fgSearch.visibility != View.VISIBLE) {
                                        blinkUpArrow(binding.controller.imDownArrow)
                                        tempChannel?.let { it1 -> changeChannel(it1) }
                                    }

                                }
                            }
                        } else if (binding.fgMenu.root.visibility != View.VISIBLE) {
                            selectView("basic_controller_view")
                        }
                    }
                } else {
                    selectView("basic_controller_view")
                    binding.controller.llChannelLanguage.visibility = View.GONE
                    binding.controller.tvProgramName.visibility = View.VISIBLE
                }
            }

            // Digits 0 to 9 go to handleNumberKey and are consumed; the shared hide later tunes
            // the number.
            if (keyCode == KeyEvent.KEYCODE_0) {
                handleNumberKey(0)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_1) {
                handleNumberKey(1)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_2) {
                handleNumberKey(2)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_3) {
                handleNumberKey(3)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_4) {
                handleNumberKey(4)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_5) {
                handleNumberKey(5)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_6) {
                handleNumberKey(6)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_7) {
                handleNumberKey(7)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_8) {
                handleNumberKey(8)
                return true
            }

            if (keyCode == KeyEvent.KEYCODE_9) {
                handleNumberKey(9)
                return true
            }
        }
        if (isTopMenuVisible()) {
            if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {

                // With the top menu up, BLUE toggles the guide's state.
                guideFragment.toggleState()

            }

        }
        // Keys not consumed above still had their pending controller hides cleared and hideView
        // applied.
        return false
    }

    /**
     * Position passed when favourites change from the controller instead of the guide.
     */
    private val FAVOURITE_INVALID_POSITION=0
    private var isFilterLanguage:Boolean=false
    /* ----------------Selected Values Storing Variables for clear filter------------------*/
    private var selectedGenre = -1
    private var selectedLang = -1
    private var selectedGenreName: String = "All"
    private var selectedLangName: String = "All"
    private val handlerFilterLanguageFocus=Handler(Looper.getMainLooper())
    /**
     * Set by the Channels button, so the next filtered list opens at its start instead of at the
     * playing channel; cleared after use.
     */
    private var shouldOpenChannelMenuFromStart:Boolean=false
    /**
     * Wires the controller buttons. It sets focus colours and makes LEFT/RIGHT move among visible,
     * focusable buttons in a fixed order. It also sets the click actions for channels, audio,
     * favourites, info, search, keypad, Prev and the filter menu.
     */
    private fun setFocusForController(){

        binding.controller.tvMenu.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                binding.controller.tvMenu.setTextColor(ContextCompat.getColor(this,R.color.black))
            }else{
                binding.controller.tvMenu.setTextColor(ContextCompat.getColor(this,R.color.text_desc))
            }
        }
        binding.controller.layoutPrev.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                binding.controller.ivPrev.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
                binding.controller.tvPrev.setTextColor(ContextCompat.getColor(this,R.color.black))
            }else{
                binding.controller.ivPrev.setColorFilter(ContextCompat.getColor(this, R.color.text_desc), PorterDuff.Mode.SRC_IN)
                binding.controller.tvPrev.setTextColor(ContextCompat.getColor(this,R.color.text_desc))
            }
        }
        // Left-to-right order for the custom D-pad moves.
        val list = listOf(binding.controller.layoutPrev,binding.controller.llKeypad, binding.controller.tvChannels, binding.controller.tvSearch, binding.controller.tvInfo, binding.controller.tvFavourites, binding.controller.tvMenu)
        list.forEachIndexed { index, view ->
            view.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                val currentIndex = index
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Search backwards for the nearest visible and focusable view
                        val prevView = list.take(currentIndex).lastOrNull {
                            // Hidden or unfocusable buttons are skipped, so focus jumps over them.
                            it.visibility == View.VISIBLE && it.isFocusable
                        }
                        if (prevView != null) {
                            prevView.requestFocus()
                            return@setOnKeyListener true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Search forward for the nearest visible and focusable view
                        val nextView = list.drop(currentIndex + 1).firstOrNull {
                            it.visibility == View.VISIBLE && it.isFocusable
                        }
                        if (nextView != null) {
                            nextView.requestFocus()
                            return@setOnKeyListener true
                        }
                    }

                    else -> return@setOnKeyListener false
                }
                // With no target in that direction, the key goes to normal focus handling.
                false
            }
        }
       binding.controller.llKeypad.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.controller.tvKeypad.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.controller.imKeypad.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
            } else {
                binding.controller.tvKeypad.setTextColor(ContextCompat.getColor(this, R.color.text_desc))
                binding.controller.imKeypad.setColorFilter(ContextCompat.getColor(this, R.color.text_desc), PorterDuff.Mode.SRC_IN)
            }
        }
        binding.controller.tvFavourites.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvFavourites.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvFavourites.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvInfo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvInfo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvInfo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvSearch.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvSearch.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvChannels.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvChannels.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvChannels.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        // Opens the channel menu with the filters reset to All and the filter lists shown; after
        // layout, the first genre is focused.
        binding.controller.tvChannels.setOnClickListener {
            Log.d("TAG", "setFocusForController: Opening channel view")
            shouldOpenChannelMenuFromStart=true
            resetChannelFilterView()
            selectView("epg_channel_view")
            binding.fgMenu.llFilter.visibility = View.VISIBLE
            binding.fgMenu.rvFilterLanguage.visibility = View.VISIBLE
            binding.fgMenu.rvFilterGenre.visibility = View.VISIBLE
            binding.fgMenu.rvFilterGenre.post {
                binding.fgMenu.rvFilterGenre.requestFocus()
                // Set specific item focus
                val layoutManager = binding.fgMenu.rvFilterGenre.layoutManager
                layoutManager?.findViewByPosition(0)?.requestFocus()
            }
        }

        binding.controller.tvMenu.setOnClickListener {
            // Fewer than two audio tracks means there is nothing to choose, and a toast says so.
            val audioTracks=trackSelector?.let { it1 -> retrieveAudioTracks(it1) }
            Log.d("TAG", "setFocusForControllerd: $audioTracks")
            if (audioTracks.isNullOrEmpty() || audioTracks.size == 1){
                AppToast.show(
                    this,
                    "Multi-audio unavailable",
                    R.drawable.volume_mute,
                    position = AppToast.Position.BOTTOM
                )
            }else{
                    binding.controller.llFilter.visibility = View.VISIBLE
                    binding.controller.rvFilterGenre.requestFocus()

                    binding.controller.fgFav.root.visibility=View.GONE
                    binding.controller.llBasicControlls.visibility = View.GONE
                // Marks the panel open; BACK and the basic view close it.
                isAudioTrackDialogOpen = true

              showAudioTrackSelectionDialog(audioTracks){ selectedLang ->
                  isAudioTrackDialogOpen = false
              }
                       Handler(Looper.getMainLooper()).postDelayed({
                }, 2000)
            }
        }

        binding.controller.tvFavourites.setOnClickListener {
            getFavourites(FAVOURITE_INVALID_POSITION)
            selectView("favourite_channel_view")
        }
        binding.controller.tvInfo.setOnClickListener {
            selectView("epg_view")
        }
        // Search inside the controller opens a new SearchMainFragment in fg_search, not the shared
        // instance.
        binding.controller.tvSearch.setOnClickListener {
            hideAdvertisement()
            currentMenu="Search"
            // On Search this cancels the controller's pending hide, which would close the search.
            hideView()
            hideStbErrorDialog()
            binding.controller.fgSearch.visibility=View.VISIBLE
            HomeUtils.loadSearchFragment(R.id.fg_search,SearchMainFragment(),supportFragmentManager,true)

        }
        // The keypad dialog hides the controller background while it is open.
        binding.controller.llKeypad.setOnClickListener {
            binding.controller.playerControllerBg.visibility = View.GONE
            val dialogFragment = ChannelNumberDialogFragment()
            dialogFragment.show(supportFragmentManager, "CustomTvDialog")
        }

        // Prev swaps the playing and previous channels, so pressing it again switches back.
        // Without a previous channel nothing happens.
        binding.controller.layoutPrev.setOnClickListener {
            prevChannel?.let {
                Log.d("TAG", "Switching to Prev Channel: $it")

                val temp = currentChannel
                currentChannel = it          // set new current
                changeChannel(it)

                prevChannel = temp           // save old one for back-toggle
            }
        }

        binding.controller.fgFav.itemFav.root.setOnClickListener {
            Log.d(
                "FavDebug",
                "Click on fgFav.itemFav.root. channelId=$channelId, stbId=$stbId, subscriberId=$subscriberId"
            )

            val reqAddFav = ReqAddFav(channelId, stbId, subscriberId)

            // Read tag as Boolean? and compare with true.
            val isFavTag = binding.controller.fgFav.itemFav.image.tag as? Boolean
            Log.d("FavDebug", "isFavTag=$isFavTag")

            // A tag never set (null) counts as not a favourite, so the click adds the channel.
            if (isFavTag == true) {           // channel is already in favourites -> remove
                binding.controller.fgFav.itemFav.progressBar.visibility = View.VISIBLE
                removeFromFav(reqAddFav, FAVOURITE_INVALID_POSITION)
            } else {                          // not in favourites -> add
                binding.controller.fgFav.itemFav.progressBar.visibility = View.VISIBLE
                addToFav(reqAddFav, FAVOURITE_INVALID_POSITION)
            }
        }

        // Clear resets both filters to All and shows every channel.
        binding.fgMenu.tvClearFilter.setOnClickListener {
            selectedGenre = -1
            selectedLang = -1
            tempSelectedFilterGenrePosition=0
            tempSelectedFilterLanguagePosition=0
            selectedGenreName = "All"
            selectedLangName = "All"
            filter(-1, -1)
        }

        binding.fgMenu.tvClearFilter.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.fgMenu.tvClearFilter.setTextColor(resources.getColor(R.color.login_text))
            } else {
                binding.fgMenu.tvClearFilter.setTextColor(resources.getColor(R.color.white))
            }
        }
        // Records language-label focus 500 ms late, but colours the label at once.
        binding.fgMenu.tvLanguage.setOnFocusChangeListener { v, hasFocus ->
            handlerFilterLanguageFocus.postDelayed({
                isFilterLanguage=hasFocus
            },500)

            if (hasFocus) {
                binding.fgMenu.tvLanguage.setTextColor(resources.getColor(R.color.login_text))
            } else {
                binding.fgMenu.tvLanguage.setTextColor(resources.getColor(R.color.white))
            }
        }

        // This window-wide listener fires on every focus change. The programme views hide while
        // focus is inside either filter list.
        binding.fgMenu.rvFilterGenre.getViewTreeObserver()
            .addOnGlobalFocusChangeListener { oldFocus, newFocus ->
                val rvGenre = binding.fgMenu.rvFilterGenre
                val rvLang  = binding.fgMenu.rvFilterLanguage

                val isInsideGenre = newFocus != null && isViewChildOf(newFocus, rvGenre)
                val isInsideLang  = newFocus != null && isViewChildOf(newFocus, rvLang)

                if (isInsideGenre || isInsideLang) {
                    binding.fgMenu.viewPrograms.visibility = View.GONE
                    binding.fgMenu.view2.visibility = View.GONE
                } else {
                    binding.fgMenu.viewPrograms.visibility = View.VISIBLE
                    binding.fgMenu.view2.visibility = View.VISIBLE
                }
            }

  }

    // Walks up the parent chain to check whether child sits inside parent
    private fun isViewChildOf(child: android.view.View, parent: android.view.ViewGroup): Boolean {
        // Only true ancestors count; a view is not its own child.
        var current = child.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }

    /**
     * A filter pick from either adapter stores the id, name and position and updates the label,
     * then filters on both current choices. Example: genre 3 with language still -1 filters by
     * genre only.
     */
    override fun setOnClickListenerFilter(position: Int, menu: MenuModel, adapter: Int) {
        when (adapter) {
            AppConstants.CONST_FILER_GENRE -> {
                selectedGenre = menu.id
                selectedGenreName = menu.name
                tempSelectedFilterGenrePosition=position
                binding.fgMenu.tvGenre.text = "Genre: $selectedGenreName"
            }

            AppConstants.CONST_FILER_LANGUAGE -> {
                selectedLang = menu.id
                selectedLangName = menu.name
                tempSelectedFilterLanguagePosition=position
                binding.fgMenu.tvLanguage.text = "Language: $selectedLangName"
            }
        }
        filter(selectedGenre, selectedLang)
        binding.fgMenu.llFilter.visibility = View.VISIBLE
    }

    /**
     * rightMenuShow shows the notification count only when this is true.
     */
    private var showNotifications = false


    // A genre or language that is not found, or has no channel ids, leaves the list unfiltered.
    private fun filter(genreId: Int, languageId: Int) {
        // Without a loaded channel list there is nothing to filter.
        if (!::channelList.isInitialized) return
        var filteredList = channelList
        // Genre and language narrow the list one after the other. Example: channels 1, 2, 3 with
        // genre ids {1, 2} and language ids {2, 3} leave channel 2.
        if (genreId != -1) {
            val genre = categoryEntityViewModel.categoryEntityList.value?.find { it.categoryId == genreId }
            genre?.channelIds?.toSet()?.let { ids ->
                filteredList = filteredList.filter { channel -> ids.contains(channel.channelId.toInt()) }
            }
        }

        if (languageId != -1) {
            val language = languageEntityViewModel.languageEntityList.value?.find { it.languageId == languageId }
            language?.channelIds?.toSet()?.let { ids ->
                filteredList = filteredList.filter { channel -> ids.contains(channel.channelId.toInt()) }
            }
        }
        updateUIWithFilteredChannels(filteredList)
    }


    /**
     * A non-empty list refreshes the menu, at the playing channel or at the start, and commits the
     * temp filter positions. An empty list shows channel-not-found and makes the menu invisible
     * while keeping its space.
     */
    private fun updateUIWithFilteredChannels(filteredList: List<EpgEntity>) {

        if (filteredList.isNotEmpty()) {
            val channelIdToSelect = if (shouldOpenChannelMenuFromStart) {
                null
            } else {
                currentChannel?.channelId
            }
            menuContentFragment.updateData(filteredList, channelIdToSelect)
            shouldOpenChannelMenuFromStart = false

            selectedFilterGenrePosition = tempSelectedFilterGenrePosition
            selectedFilterLanguagePosition = tempSelectedFilterLanguagePosition

            binding.fgMenu.channelNotFound.visibility = View.GONE
            binding.fgMenu.flChannel.visibility = View.VISIBLE
        } else {

            shouldOpenChannelMenuFromStart = false
            binding.fgMenu.channelNotFound.visibility = View.VISIBLE
            binding.fgMenu.flChannel.visibility = View.INVISIBLE
        }
    }


    /**
     * The first digit of an entry clears the number and the name. Each digit is appended, and the
     * controller shows without its basic buttons. Example: 1, 0, 5 shows 105.
     */
    private fun handleNumberKey(key: Int) {
        if (key >= 0) {
            if (!numericPadOn) {
                binding.controller.tvChNumber.text = ""
                binding.controller.tvChName.text = ""
                numericPadOn = true
            }
            binding.controller.root.visibility = View.VISIBLE
            binding.controller.llBasicControlls.visibility = View.GONE

            binding.controller.tvChNumber.text = "${binding.controller.tvChNumber.text}$key"

        }
    }

    /**
     * Previous channel by number, with wrap-around; a channel whose lcn is not listed gives
     * currentChannel. Example with numbers [1, 5, 9]: from 5 gives 1, from 1 gives 9.
     */
    private fun getPreviousChannel(channel: EpgEntity): EpgEntity? {
        val index = channelNumbers.indexOf(channel.lcn)
        return if (index != -1 && channelNumbers.isNotEmpty()) {
            if (index <= 0) channelMap[channelNumbers.last()] else channelMap[channelNumbers[index - 1]]
        } else currentChannel
    }

    /**
     * Next channel by number, with wrap-around; an empty list returns the channel itself. Example
     * with [1, 5, 9]: from 9 gives 1. An unlisted lcn has index -1 and so gives the first channel,
     * 1.
     */
    private fun getNextChannel(channel: EpgEntity): EpgEntity? {
        if (channelNumbers.isEmpty()) return channel
        val index = channelNumbers.indexOf(channel.lcn)
        return if (index >= channelNumbers.size - 1) channelMap[channelNumbers[0]] else channelMap[channelNumbers[index + 1]]
    }

    // Sends the key event from a background thread, as Instrumentation may not run on the main thread.
    fun simulateKey(keyCode: Int) {
        // sendKeyDownUpSync injects a down and an up event into this app's focused window.
        object : Thread() {
            override fun run() {
                try {
                    Instrumentation().sendKeyDownUpSync(keyCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }


    /**
     * Goes full-screen from the top menu, as BACK on Home does.
     */
    fun goToHome() {
        binding.layoutHomeTop.root.animate().alpha(0f)
        mainLayoutVisibilityGone()
        changeView()
    }

    /**
     * Moves focus out of the top menu with a simulated DOWN; elsewhere a simulated RIGHT moves it
     * along.
     */
    override fun clearTopFocus() {
        if (binding.layoutHomeTop.rvTopMenu.hasFocus()) {
            simulateKey(KeyEvent.KEYCODE_DPAD_DOWN)
        } else {
            simulateKey(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
    }


    /**
     * Makes the top menu focusable again (Exit turns that off) and, after layout, focuses the
     * chosen row.
     */
    fun focusTopMenuFromSearch() {
        binding.layoutHomeTop.root.visibility = View.VISIBLE
        binding.layoutHomeTop.rvTopMenu.isFocusable = true
        binding.layoutHomeTop.rvTopMenu.isFocusableInTouchMode = true


        binding.layoutHomeTop.rvTopMenu.post {
            binding.layoutHomeTop.rvTopMenu.requestFocus()
            val layoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager
            layoutManager?.findViewByPosition(selectedMenuIndex)?.requestFocus()
        }

    }

    /**
     * Guide favourite toggle: the stored favourites list decides between remove and add.
     */
    override fun favouriteClick(channelId: Int, position: Int) {
        val favList = PreferenceHelper.Preferences.getFavList()

        val request = ReqAddFav(channelId.toString(), stbId, subscriberId)

        if (favList.contains(channelId)) {
            removeFromFav(request, position)
        } else {
            addToFav(request, position)
        }

    }

    /**
     * A 200 reloads favourites, which refreshes the controller row and the guide; any other status
     * shows a generic error toast.
     */
    private fun removeFromFav(request: ReqAddFav, position: Int) {
        val response = epgViewModel.removeFavourite(request)
        response.observe(this) {
            binding.controller.fgFav.itemFav.progressBar.visibility = View.GONE

            if (it.statusCode == 200) {
                getFavourites(position)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Same as removeFromFav, but shows the server's message on failure.
     */
    private fun addToFav(request: ReqAddFav, position: Int) {
        val response = epgViewModel.addFavourite(request)
        response.observe(this) {

            binding.controller.fgFav.itemFav.progressBar.visibility = View.GONE

            if (it.statusCode == 200) {

                getFavourites(position)

            } else {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Only schedules the removal; callers fade the layout first.
     */
    private fun mainLayoutVisibilityGone() {
        handlerHide.removeCallbacks(hideMainLayoutRunnable)
        handlerHide.postDelayed(hideMainLayoutRunnable, 500)

    }

    /**
     * Fades the right-hand items, then removes them 500 ms later. A newer call replaces the
     * pending removal.
     */
    private fun rightMenuGone() {
        binding.tvNotificationCount.animate().alpha(0f)
        binding.rvTopRightMenu.animate().alpha(0f)
        binding.tvCornerTime.animate().alpha(0f)

        handlerHide.removeCallbacks(hideRightMenuRunnable)
        handlerHide.postDelayed(hideRightMenuRunnable, 500)
    }

    /**
     * Visibility is set before the fade-in so the fade can be seen. The count shows only with
     * showNotifications.
     */
    private fun rightMenuShow() {
        if (showNotifications) {
            binding.tvNotificationCount.visibility = View.VISIBLE
            binding.tvNotificationCount.animate().alpha(1f)
        }
        binding.rvTopRightMenu.visibility = View.VISIBLE

        binding.tvCornerTime.visibility = View.VISIBLE
        binding.rvTopRightMenu.animate().alpha(1f)
        binding.tvCornerTime.animate().alpha(1f)
    }



    /**
     * Starts the overlay service only with overlay permission. API 26 and above need
     * startForegroundService.
     */
    private fun startService() {
        if (Settings.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(
                    Intent(
                        this,
                        ForegroundService::class.java
                    )
                )
            } else {
                startService(Intent(this, ForegroundService::class.java))
            }

        }
    }

    /**
     * Opens an installed app through its leanback launcher intent, or through its deep link when
     * one is given. A missing app opens its store page and shows a toast.
     */
    private fun openApp(deepLink: String, packageName: String) {

        val launchIntent =
            applicationContext?.packageManager?.getLeanbackLaunchIntentForPackage(packageName)
        launchIntent?.let {
            if (deepLink.isNotEmpty()) {
                openDeepLink(deepLink, it)
            } else {
                startActivity(it)
            }
        } ?: run {
            downloadFromApp(packageName)
            Toast.makeText(
                this,
                getString(R.string.application_not_found),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Opens the package's store listing with ACTION_VIEW.
     */
    private fun downloadFromApp(link: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$link")
            )
        )
    }

    /**
     * If the deep link cannot be opened, the app's normal launch intent is used instead.
     */
    private fun openDeepLink(deepLink: String, launchIntent: Intent) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(deepLink)
            )
            startActivity(intent)

        } catch (e: Exception) {
            startActivity(launchIntent)

        }
    }

    private lateinit var fingerprintConfigLog : FingerprintConfigLog
    private lateinit var fingerPrintLog : FingerPrintLog
    /**
     * Epoch ms of the last ECM showing; also the source of the hex fingerprint value.
     */
    private var currentTime = 0L

    // Null until the channel panel first opens; the genre and language lists may arrive before.
    private var filterRVAdapterLanguage: FilterLanguageAdapter? = null
    /**
     * Built by setAdapter over dataListGenre.
     */
    private var filterRVAdapterGenre: ChannelListFilterGenreAdapter? = null
    /**
     * Created by setList and filled by its observers; the filter adapters show them.
     */
    private lateinit var dataListGenre: ArrayList<MenuModel>
    private lateinit var dataListLanguage: ArrayList<MenuModel>


    /*
 * Show fingerprint
 * */
    private fun show() {
        // Shows one ECM fingerprint and logs it. display_type 1 shows a covert grid
        // (covert_pattern 0) or a top row built from random positions; any other value shows the
        // text at the current margins.
        Log.d("ECM Fingerprint===>", "show")
        currentTime=System.currentTimeMillis()
        if (display_type == 1) {
            //internal fingerprine type
            if(covert_pattern==0) {

                val mutableList=Utils.getPos()
                var pos= Utils.filterDataGrid(mutableList)
                val adapter=GridAdapter(this,pos,covert_type)
                binding.ecmGridView.adapter = adapter
                binding.ecmGridView.visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The grid takes no focus, so D-pad navigation passes over it.
                    binding.ecmGridView.setFocusable(View.NOT_FOCUSABLE)
                }
                binding.ecmRvTop.visibility = View.INVISIBLE

                fingerprintConfigLog = FingerprintConfigLog(null,content_identifier,covert_pattern,covert_type,duration,null,null,null,null,null,repeat,null)
                fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,getFingerprintValue(),mutableList,stbId,subscriberId)

                sendFingerPrintData(fingerPrintLog)
            } else {

                val mutableList=Utils.getPos()
                var pos= Utils.filterData(mutableList)
                binding.ecmRvTop.layoutManager=LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
                val adapter=FingerPrintTopAdapter(pos,covert_type)
                binding.ecmRvTop.adapter = adapter
                binding.ecmRvTop.visibility = View.VISIBLE
                binding.ecmGridView.visibility = View.INVISIBLE

                fingerprintConfigLog = FingerprintConfigLog(null,content_identifier,covert_pattern,covert_type,duration,null,null,null,null,null,repeat,null)
                fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,getFingerprintValue(),mutableList,stbId,subscriberId)

                sendFingerPrintData(fingerPrintLog)
            }
            binding.ecmTitleText.visibility = View.INVISIBLE
        } else {
            //text fingerprint or unique  type
            val fingerprintValue = getFingerprintValue()
            binding.ecmTitleText.text = fingerprintValue
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = (lefMar).toInt()
            layoutParams.topMargin = (topMar).toInt()
            binding.ecmTitleText.layoutParams = layoutParams
            binding.ecmTitleText.visibility = View.VISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE

            fingerprintConfigLog= FingerprintConfigLog(bg_color,content_identifier,covert_pattern,covert_type,duration,font_color,font_size,font_style,lefMar.toInt(),location,repeat,topMar.toInt())
            fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,fingerprintValue,null,stbId,subscriberId)

            sendFingerPrintData(fingerPrintLog)
        }
    }

    /**
     * content_identifier 0 gives the device id without colons, in upper case; otherwise the
     * showing time in upper-case hex. Example: time 255 gives FF.
     */
    private fun getFingerprintValue(): String {
        return if (content_identifier == 0) {
            val deviceId = OtherUtils.getDeviceId(this).toString().replace(":", "")
            deviceId.uppercase(Locale.getDefault())
        } else {
            val toHexString = java.lang.Long.toHexString(currentTime)
            toHexString.uppercase(Locale.getDefault())
        }
    }

    /**
     * Queues the log. When the 11th entry is queued, all are sent; the queue is cleared only on
     * success, so failed entries go again with the next log.
     */
    private fun sendFingerPrintData(fingerPrintLog: FingerPrintLog) {
        fingerPrintLogs.add(fingerPrintLog)
        if(fingerPrintLogs.size>10)
        {
            var data = casViewModel.sendFingerPrintLog(fingerPrintLogs,"YOUR_IDENTITY_KEY")
            data.observe(this, Observer {
               if(it!=null&&it.api_result=="success")
               {
                   fingerPrintLogs.clear()
                   Log.d("FingerPrintLog","success")
               }
                else
               {
                   Log.d("FingerPrintLog","Failure")

               }
            })


        }
    }

    /*
   * Hide Fingerprint
   * */
    private fun hide() {
        // Hides all three views duration ms after the call.
        handlerHideFingerprint.postDelayed({
            binding.ecmTitleText.visibility = View.INVISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE
        }, duration.toLong())
    }

    /*
     * Random number float
     */
    internal fun getRandomNumber(): Float {
        // Uniform in [0.1, 0.9): nextFloat 0.5 gives 0.5, and 0 gives 0.1.
        val random = Random()
        return 0.1f + random.nextFloat() * (0.9f - 0.1f)
    }


    fun close() {
        // Any exception here is logged so that close() never throws to its caller.
        try {
            // Cancelled timers cannot restart, so loadEcmFingerPrint makes new ones.
            ecmExpiryTimer?.cancel()
            if (::ecmTimer.isInitialized) {
                ecmTimer.purge()
                ecmTimer.cancel()
            }
            binding.ecmTitleText.visibility = View.INVISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE
            handlerExpiryCheck.removeCallbacksAndMessages(null)
            handlerHideFingerprint.removeCallbacksAndMessages(null)
            handlerShow.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            Log.d("Error2", e.toString())
        }
    }
    /**
     * Log queue shared by ECM and EMM showings.
     */
    private val fingerPrintLogs= ArrayList<FingerPrintLog>()

    /**
     * Last programme whose thumbnail was loaded.
     */
    private var lastProgramId: Long? = null
    /**
     * Pending ECM hides; close() empties it.
     */
    private val handlerHideFingerprint = Handler(Looper.getMainLooper())


    /**
     * Builds the 3-column on-screen keypad. Change animations are off, so key presses do not flash
     * the grid.
     */
    private fun setKeyboard() {
         adapter = KeypadAdapter(HomeUtils.alphabet_keypad,  this)
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.controller.fgKeypad.rvChKeyboard.layoutManager = gridLayoutManager
        val animator = binding.controller.fgKeypad.rvChKeyboard.itemAnimator!!
        binding.controller.fgKeypad.rvChKeyboard.addItemDecoration(
            SpacesItemDecoration(2)
        )
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
        binding.controller.fgKeypad.rvChKeyboard.itemAnimator!!.changeDuration = 0L
        binding.controller.fgKeypad.rvChKeyboard.adapter = adapter
    }

    /**
     * Keypad input: CLEAR deletes the last digit, ENTER tunes the number and resets, and any other
     * key appends a digit, up to 4. Example: 1, 2, 3, 4, 5 stops at 1234.
     */
    override fun addText(text: String) {
        when (text) {
            "CLEAR" -> {
                searchKey = HomeUtils.backspaceMethod(searchKey)!!
                binding.controller.fgKeypad.etSearch.setText(searchKey)
            }

            "ENTER" -> {
                numericPadOn = false;
                changeChannelUsingNumber(searchKey);
                selectView("basic_controller_view");
                searchKey = "";
                binding.controller.fgKeypad.etSearch.setText(searchKey)
            }

            else -> {
                if (searchKey.length < 4) {
                    searchKey+=text
                    // Keys other than CLEAR and ENTER must be digits; each digit also goes to the
                    // controller number.
                    handleNumberKey(text!!.toInt())
                    binding.controller.fgKeypad.etSearch.setText(searchKey)
                }
            }
        }
    }



    /**
     * Pulses the arrow once, growing 8 % and dimming and then back, 150 ms each way, with a
     * temporary tint cleared after 180 ms.
     */
    private fun blinkUpArrow(arrowImg: ImageView) {
        val scale = ScaleAnimation(
            1f, 1.08f,
            1f, 1.08f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 150
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        val glow = AlphaAnimation(1.0f, 0.3f).apply {
            duration = 150
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        // Set temporary glow color
        arrowImg.setColorFilter(
            Color.parseColor("#FFD654"),  // warm gold highlight
            PorterDuff.Mode.SRC_ATOP
        )

        val set = AnimationSet(true).apply {
            addAnimation(scale)
            addAnimation(glow)
            interpolator = AccelerateDecelerateInterpolator()
        }

        arrowImg.startAnimation(set)

        // Restore original color after animation
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            arrowImg.clearColorFilter()
        }, 180)
    }

    override fun onProgramSelected(program: Program) {
        // Load thumbnail only when program changes
        if (lastProgramId == null || lastProgramId != program.programId) {
            // Loads the programme thumbnail only when the programme id changes, not on every
            // focus.
            lastProgramId = program.programId

            Glide.with(this)
                .load(program.programLogoUrl)
                .placeholder(R.drawable.bg_epg_detail)
                .error(R.drawable.bg_epg_detail)
                .into(binding.controller.fgEpg.prgmThumbnail)
        }
    }



    /**
     * A top-menu selection clears the right menu's selection.
     */
    override fun onTopMenuSelected(position: Int) {
        topRightMenuAdapter.clearSelection()
    }

    /**
     * Creates the genre and language lists and keeps them in step with the database. Each emission
     * rebuilds the list with an All entry of id -1 first, matching filter's -1, and refreshes an
     * adapter if one exists.
     */
    private fun setList() {

        dataListLanguage = ArrayList()
        dataListGenre = ArrayList()

        if (!dataListGenre.isEmpty()) {
            dataListGenre.clear()
        }
        if (!dataListLanguage.isEmpty()) {
            dataListLanguage.clear()
        }
        DataModule.Database.categoryEntityViewModel.categoryEntityList.observe(this, androidx.lifecycle.Observer {
            var menuModel=MenuModel("All", -1, R.drawable.all_ic.toString(), 0, "A")
            dataListGenre.clear()
            dataListGenre.add(menuModel)

            // it!! requires a non-null emission.
            for (category in it!!){
                menuModel=MenuModel(category.categoryName, category.categoryId, "https://cdn.provider.example/bucket/images/" + category.categoryLogoUrl, 0, "")
                dataListGenre.add(menuModel)

            }
            filterRVAdapterGenre?.notifyDataSetChanged()

        })

        DataModule.Database.languageEntityViewModel.languageEntityList.observe(this, androidx.lifecycle.Observer {
            var menuModel=MenuModel("", -1, "All", 0, "All")
            dataListLanguage.clear()
            dataListLanguage.add(menuModel)

            for (category in it!!){

                menuModel=MenuModel(category.languageName, category.languageId, "A", 0, category.languageCode)
                dataListLanguage.add(menuModel)

            }
            filterRVAdapterLanguage?.notifyDataSetChanged()

        })

    }

    /**
     * Stop flag for startEmmRepeatingTask; processEmm uses its own flag.
     */
    private var stopTimer: Boolean = false



    /**
     * Pending EMM hides.
     */
    private val handlerHideEmm = Handler(Looper.getMainLooper())
    private val handlerExpiryCheckEmm = Handler(Looper.getMainLooper())


    /**
     * EMM fields, filled from the stored JSON by processEmm and read by showEmm.
     */
    private var fingerPrintLogEmm: FingerPrintLog? = null
    private lateinit var fingerprintConfigLogEmm: FingerprintConfigLog
    private var bg_colorEmm: Int = 0
    private var content_identifierEmm: Int = 0
    private var covert_patternEmm: Int = 0
    private var covert_typeEmm: Int = 0
    private var currentTimeEmm: Long = 0
    private var display_typeEmm: Int = 0
    private var durationEmm: Int = 0
    /**
     * EMM expiry in epoch ms. onStop starts the overlay service while it is still ahead.
     */
    private var expiryEmm: Long = 0
    private var font_colorEmm: Int = 0
    private var font_sizeEmm: Int = 0
    private var font_styleEmm: Int = 0
   internal var locationEmm: Int = 0
    private var intervalEmm: Int = 0

    private var repeatEmm: Int = 0

    private var topEmm = 0F
    private var leftEmm = 0F
     internal var topMarEmm = 0F

    /** Posts ProcessEmmTask's overlay moves to the main thread. */
    internal val handlerShowEmm = Handler(Looper.getMainLooper())

    internal var lefMarEmm = 0F

    // 5001 sets up the language filter list, 5002 the genre filter list
    private fun setAdapter(number: Int) {
        // Each call builds a new adapter over the shared list: a carousel for languages, a
        // vertical list for genres.
        when (number) {
            AppConstants.CONST_FILER_LANGUAGE -> {
                binding.fgMenu.rvFilterLanguage.layoutManager =
                    CarouselLayoutManager(this)
                filterRVAdapterLanguage = FilterLanguageAdapter(
                    dataListLanguage,
                    this, this
                )
                binding.fgMenu.rvFilterLanguage.adapter = filterRVAdapterLanguage
                // The adapters repaint a row when it gains focus; without change animations the
                // row keeps its holder, so the repaint does not move focus and repaint again.
                binding.fgMenu.rvFilterLanguage.itemAnimator = null

            }

            AppConstants.CONST_FILER_GENRE -> {
                binding.fgMenu.rvFilterGenre.layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL, false
                )
                filterRVAdapterGenre = ChannelListFilterGenreAdapter(
                    dataListGenre,
                    this, this
                )
                binding.fgMenu.rvFilterGenre.adapter = filterRVAdapterGenre
                binding.fgMenu.rvFilterGenre.itemAnimator = null
            }

        }
    }

    /**
     * Returns both filters to All. Ids, names and positions are reset, the adapters rebuilt and
     * reset, the full list shown and the language label reset.
     */
    private fun resetChannelFilterView() {
        selectedGenre = -1
        selectedLang = -1
        selectedGenreName = "All"
        selectedLangName = "All"

        tempSelectedFilterGenrePosition=0
        tempSelectedFilterLanguagePosition=0
        selectedFilterGenrePosition=0
        selectedFilterLanguagePosition=0

        // The adapters are rebuilt before resetToDefault, and each rebuild needs
        // dataListGenre/dataListLanguage to be set already.
        setAdapter(AppConstants.CONST_FILER_GENRE)
        setAdapter(AppConstants.CONST_FILER_LANGUAGE)
        filterRVAdapterGenre?.resetToDefault()
        filterRVAdapterLanguage?.resetToDefault()
        filter(-1, -1)

        binding.fgMenu.tvLanguage.text = "Language: All"
    }


    /**
     * Shows the stored EMM. It reads every setting from the FingerPrint JSON, where numbers are
     * stored as strings, and styles the text view. It then shows once (repeat 0), or starts
     * ProcessEmmTask on a timer every interval plus duration, stopped at expiry. A separate timer
     * hides the EMM view after expiry.
     */
    private fun processEmm(){

            val fingerPrintData = PreferenceHelper.Preferences.getFingerprintData("FingerPrint")
               ( getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.let {
                   val height=it.height
                   val  width=it.width

                   try {
                       // If a key is missing, the fields assigned before it keep their new values,
                       // and the expiry timer below is not scheduled.
                       val   json = JSONObject(fingerPrintData)
                       val fingerPrint = json.getJSONObject("fingerprint_config")
                           display_typeEmm =
                           json.getString("display_type").toInt()
                           covert_patternEmm =
                               fingerPrint.getString("covert_pattern").toInt()
                         // Expiry in epoch ms.
                         expiryEmm = fingerPrint.getString("expiry").toLong()
                         covert_typeEmm =
                               fingerPrint.getString("covert_type").toInt()
                          repeatEmm = fingerPrint.getString("repeat").toInt()
                      locationEmm =
                               fingerPrint.getString("location").toInt()
                           Log.d("Native Fingerprint EMM===>", "location==$locationEmm")
                           Log.d("Native Fingerprint EMM===>", "repetEmm==$repeatEmm")
                           // Example: top 10 on a 1080-pixel screen gives 0.1 × 1080 = 108 px.
                           if (locationEmm == 1){
                              val top= fingerPrint.getString("top").toFloat()
                               Log.d("Native Fingerprint EMM===>", "top==$top")
                             topEmm= top/100

                               val left= fingerPrint.getString("left").toFloat()
                               Log.d("Native Fingerprint EMM===>", "top==$left")
                               leftEmm= left/100
                           }
                         topMarEmm= (topEmm* height)
                       lefMarEmm= (leftEmm* width)
                           intervalEmm =
                               fingerPrint.getString("interval").toInt()
                           durationEmm =
                               fingerPrint.getString("duration").toInt()

                           content_identifierEmm =
                               fingerPrint.getString("content_identifier").toInt()

                           bg_colorEmm =
                               fingerPrint.getString("bg_color").toInt()
                           binding.emmFingerprintView.titleText.setBackgroundColor(
                               resources.getColor(
                                   Utils.checkBgColor(
                                       bg_colorEmm
                                   )
                               )
                           )
                           font_colorEmm =
                               fingerPrint.getString("font_color").toInt()
                           binding.emmFingerprintView.titleText.setTextColor(
                               resources.getColor(
                                   Utils.checkFontColor(
                                       font_colorEmm
                                   )
                               )
                           )

                           font_styleEmm =
                               fingerPrint.getString("font_style").toInt()
                           val typeface =
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                   when (font_styleEmm) {
                                       0 -> {
                                           resources.getFont(R.font.roboto_bold)
                                       }

                                       else -> {
                                           resources.getFont(R.font.manrope_bold)
                                       }
                                   }
                               } else {
                                   Typeface.DEFAULT
                               }

                           binding.emmFingerprintView.titleText.typeface = typeface

                           font_sizeEmm =
                               fingerPrint.getString("font_size").toInt()
                           binding.emmFingerprintView.titleText.setTextSize(
                               Utils.checkFontSize(
                                   font_sizeEmm ,this)

                           )
                       if (repeatEmm==0)
                       {

                           Log.d("Native EMM===>", "repeat==$repeatEmm")
                           Log.d("Native Fingerprint EMM===>", "repeat==$repeatEmm")
                           showEmm()

                       }else
                       {


                           Log.d("Native Fingerprint EMM===>", "repeat1")
                           val timer = Timer()
                           // ProcessEmmTask shows the EMM through handlerShowEmm, at a new random
                           // place each time for location 0, and hides it after durationEmm.
                           val stopTimer = kotlin.jvm.internal.Ref.BooleanRef()
                           // The first run is immediate.
                           timer.scheduleAtFixedRate(ProcessEmmTask(kotlin.jvm.internal.Ref.LongRef(), this, stopTimer, timer, height, width), 0, intervalEmm + durationEmm.toLong())

                           // stop the repeating timer once the fingerprint expires
                           val refresh = Handler(Looper.getMainLooper())
                           // This sets the stopTimer the task reads, not the field. The delay is
                           // expiry minus now, so an expiry already in the past makes it run at once.
                           refresh.postDelayed({stopTimer.element = true}, expiryEmm - System.currentTimeMillis())
                       }

                   } catch (e: JSONException) {
                       Log.d("Native Fingerprint EMM===>", "Json Error")
                       return
                   }
                }
        // hide the fingerprint view once it is past its expiry time
        Timer().scheduleAtFixedRate(object :
            TimerTask() {
            // Checks on the main thread every durationEmm ms; Timer needs that value to be
            // positive.
            override fun run() {
                handlerExpiryCheckEmm.post(Runnable {

                    if(System.currentTimeMillis() > expiryEmm)
                    {
                        binding.emmFingerprintView.root.visibility = View.GONE
                    }
                })
            }
        }, 0, durationEmm.toLong())


    }

    /**
     * Handler-based repeat: show, hide, and repeat every interval plus duration until the stop
     * flag set at expiry. hideEmm adds its own delay, so with duration 5000 and interval 10000 the
     * EMM shows at 0, hides at 10 s and shows again at 15 s.
     */
    fun startEmmRepeatingTask() {
        val handler = Handler(Looper.getMainLooper())
        val repeatEmmTask = object : Runnable {
            override fun run() {
                // Once stopped, nothing is reposted.
                if (stopTimer) {
                    return
                } else {
                    showEmm()
                    handler.postDelayed({
                        hideEmm()
                    }, durationEmm.toLong())
                }
                handler.postDelayed(this, intervalEmm + durationEmm.toLong())
            }
        }
        handler.post(repeatEmmTask)
        handler.postDelayed(
            { stopTimer = true },
            expiryEmm - System.currentTimeMillis()
        )
    }





    /**
     * Shows the EMM view and logs the showing, as show does for ECM. display_type 1 gives a covert
     * grid or top row; any other value gives the text at the EMM margins. The logs carry channel 0
     * and type 0.
     */
    internal fun showEmm(){

    Log.d("Native EMM===>repetTest", "repeat4 ${intervalEmm.toLong()}")


        Log.d("Native Fingerprint EMM===>", "show")



        binding.emmFingerprintView . root . visibility = View . VISIBLE
        currentTimeEmm = System.currentTimeMillis()
        if (display_typeEmm == 1) {
            Log.d("NNative Fingerprint EMM===>", "display type 1")
            if (covert_patternEmm == 0) {
                Log.d("Native Fingerprint EMM===>", "covert 0")

                val posNum = Utils.getPos2()
                val positionValues = Utils.filterDataGrid(posNum)
                Log.d("Native Fingerprint EMMGrid===>", positionValues.toString())
                val myAdapter = GridAdapter(
                    this,
                    positionValues,
                    covert_typeEmm
                )
                // The grid log gets the reduced numbers, not the raw positions.
                val removeNum = Utils.reduseNumbersvalue(posNum)
                binding.emmFingerprintView.gridView.adapter = myAdapter



                binding.emmFingerprintView.gridView.visibility = View.VISIBLE
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   binding.emmFingerprintView.gridView.setFocusable(View.NOT_FOCUSABLE)
               }
                binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
                fingerprintConfigLogEmm = FingerprintConfigLog(
                    contentIdentifier = content_identifierEmm,
                    covertPattern = covert_patternEmm,
                    covertType = covert_typeEmm,
                    duration = durationEmm,
                    repeat = repeatEmm,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLogEmm = FingerPrintLog(
                    channelId = 0,
                    displayTime = currentTimeEmm,
                    displayType = display_typeEmm,
                    fingerprintConfig = fingerprintConfigLogEmm,
                    fingerprintType = 0,
                    fingerprintValue = getFingerprintValueEmm(),
                    grid = removeNum,
                    stbId = stbId,
                    subscriberId = subscriberId
                )
                sendFingerPrintData( fingerPrintLogEmm!!)

            } else {
                 Log.d("Native Fingerprint EMM===>", "covert 1")

                val pos = Utils.getPos()
                val fingList = Utils.filterData(pos)
                val mLayoutManager = LinearLayoutManager(this , LinearLayoutManager.HORIZONTAL , false)
                binding.emmFingerprintView.rvTop.layoutManager = mLayoutManager
                val mFingerPrintAdapter = FingerPrintTopAdapter(
                    fingList,
                    covert_typeEmm
                )
                binding.emmFingerprintView.rvTop.adapter = mFingerPrintAdapter


                binding.emmFingerprintView.rvTop.visibility = View.VISIBLE
                binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
                fingerprintConfigLogEmm = FingerprintConfigLog(
                    contentIdentifier = content_identifierEmm,
                    covertPattern = covert_patternEmm,
                    covertType = covert_typeEmm,
                    duration = durationEmm,
                    repeat = repeatEmm,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLogEmm = FingerPrintLog(
                    channelId = 0,
                    displayTime = currentTimeEmm,
                    displayType = display_typeEmm,
                    fingerprintConfig = fingerprintConfigLogEmm,
                    fingerprintType = 0,
                    fingerprintValue = getFingerprintValueEmm(),
                    grid = pos,
                    stbId = stbId,
                    subscriberId = subscriberId
                )
                sendFingerPrintData( fingerPrintLogEmm!!)

            }
            binding.emmFingerprintView.titleText.visibility = View.INVISIBLE
        } else {
            Log.d("Native Fingerprint EMM===>", "display type 0")
            val fingerPrintStr = getFingerprintValueEmm()
            binding.emmFingerprintView.titleText.text = fingerPrintStr
            val layoutParam=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParam.leftMargin=lefMarEmm.toInt()
            layoutParam.topMargin=topMarEmm.toInt()
            binding.emmFingerprintView.titleText.layoutParams=layoutParam
            binding.emmFingerprintView.titleText.visibility = View.VISIBLE
            binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
            binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
            fingerprintConfigLogEmm = FingerprintConfigLog(
                bgColor = bg_colorEmm,
                contentIdentifier = content_identifierEmm,
                covertPattern = covert_patternEmm,
                covertType = covert_typeEmm,
                duration = durationEmm,
                fontColor = font_colorEmm,
                fontSize = font_sizeEmm,
                fontStyle = font_styleEmm,
                left = lefMarEmm.toInt(),
                location =locationEmm,
                repeat = repeatEmm,
                top = topMarEmm.toInt()
            )
            fingerPrintLogEmm = FingerPrintLog(
                channelId = 0,
                displayTime = currentTimeEmm,
                displayType = display_typeEmm,
                fingerprintConfig = fingerprintConfigLogEmm,
                fingerprintType = 0,
                fingerprintValue = fingerPrintStr,
                grid = null,
                stbId = stbId,
                subscriberId = subscriberId
            )
            sendFingerPrintData( fingerPrintLogEmm!!)

        }

    }
    /**
     * Hides the EMM parts durationEmm ms after the call; the view root stays visible.
     */
    internal fun hideEmm(){
        handlerHideEmm.postDelayed({
            Log.d("Native EMM===>repetTest", "hide ${durationEmm.toLong()}")
            binding.emmFingerprintView.titleText.visibility = View.INVISIBLE
            binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
            binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
        }, durationEmm.toLong())
    }

    /**
     * focusGenre focuses the row at this index.
     */
    private var selectedGenrePosition: Int = 0
    // ---------------- OTHER ----------------

    override fun onFocusReceived(isFocused: Boolean, position: Int) {}

    override fun onTopRightMenuSelected(position: Int) {}

    override fun onItemSelectedEpg(item: Program) {}

    // Without a content identifier the device id is used, otherwise the current time in hex
    private fun getFingerprintValueEmm(): String {
        // Example: showing time 4096 gives 1000. Locale.ROOT keeps the upper-casing the same in
        // every locale.
        if (content_identifierEmm == 0) {
            return OtherUtils.getDeviceId(this).replace(":", "").uppercase(Locale.ROOT)
        }
        return java.lang.Long.toHexString(currentTimeEmm).uppercase(Locale.ROOT)
    }

    fun focusGenre() {
        val rv = binding.fgMenu.rvFilterGenre
        rv.post {
            rv.requestFocus()
            val targetPos = selectedGenrePosition
            val vh = rv.findViewHolderForAdapterPosition(targetPos)
            if (vh != null) {
                // ViewHolder is available, focus the item view
                vh.itemView.requestFocus()
            } else {
                // ViewHolder not available yet: scroll to the position and focus after layout
                rv.scrollToPosition(targetPos)
                rv.post {
                    rv.findViewHolderForAdapterPosition(targetPos)?.itemView?.requestFocus()
                }
            }
        }
    }

    fun focusChannels() {
        val frag = supportFragmentManager.findFragmentById(R.id.fl_channel) as? MenuContentFragment
        frag?.requestGridFocus()
    }
    fun focusChannelsAtFirstItem(){
        val frag = supportFragmentManager.findFragmentById(R.id.fl_channel) as? MenuContentFragment
        frag?.requestGridFocusAtFirstItem()
    }

    override fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int) {}

    fun logData(message:String){
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, "$message")
        }

    }
    fun logError(message:String){
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, "$message")
        }

    }

    fun logInfo(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            logInfoTask(message)
        }
    }
    private suspend fun logInfoTask(message: String) {}

    // ---------------- ADS ----------------

    private fun initAdsLoaderIfNeeded(context: Context) {
        if (adsLoader == null) {
            adsLoader = ImaAdsLoader.Builder(context)
                .setAdErrorListener(adErrorListener)
                .build()
        }
    }


    private fun setupProfileSection() {
        val h = binding.layoutHomeTop

        val profiles = listOf(
            h.ivMainProfile,
            h.ivProfile2,
            h.ivProfile3,
            h.ivProfileAdd
        )

        // Initially hidden
        h.llExpandedProfiles.visibility = View.INVISIBLE

        // Only main profile control expansion
        h.ivMainProfile.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showExpanded(h) else collapseIfNoFocus(h, profiles)
        }

        // Collapse when no profile keeps the focus
        val listener = View.OnFocusChangeListener { _, _ ->
            collapseIfNoFocus(h, profiles)
        }

        h.ivProfile2.onFocusChangeListener = listener
        h.ivProfile3.onFocusChangeListener = listener
        h.ivProfileAdd.onFocusChangeListener = listener

        // Click behaviors
        h.ivMainProfile.setOnClickListener { }
        h.ivProfile2.setOnClickListener { }
        h.ivProfile3.setOnClickListener { }
        h.ivProfileAdd.setOnClickListener { }
    }

    private fun showExpanded(h: LayoutHomeBinding) {
        h.llExpandedProfiles.visibility = View.VISIBLE
    }

    private fun collapseIfNoFocus(
        h: LayoutHomeBinding,
        profiles: List<ShapeableImageView>
    ) {
        h.llExpandedProfiles.postDelayed({
            val anyFocused = profiles.any { it.hasFocus() || it.isFocused }
            if (!anyFocused) {
                h.llExpandedProfiles.visibility = View.INVISIBLE
            }
        }, 100)
    }

    private fun killTimerForChannel() {
    }
    external fun getAuthenticationToken(localIp: String, regionId: Int, stbId: Int, channelId: Int): String


    override fun currentPositionRightNav(pos: Int, isFocus: Boolean) {
    }

    external fun setJavaCallBackListener()

    external fun initDRM(serverIp: String?, stbId: String?, macAddress: String?)


    external fun getEntitlementChannelIds(): IntArray

    external fun getEntitlementByChannelId(id: Int): Boolean
    external fun getEntitlementByChannelUrl(url: String): Boolean

    private data class SessionRecommendationUi(
        val channelId: String,
        val channelName: String,
        val programName: String,
        val metaText: String,
        val channelLcn: String?,
        val posterUrl: String?,
        val logoUrl: String?
    )

    // Members the search and on-demand screens use

    /** The search screen that the top menu's "Search" shows and that takes focus from the top menu. */
    private var searchMainFragment = SearchMainFragment()

    fun getSearchMainFragment(): SearchMainFragment = searchMainFragment

    /**
     * Run when the on-demand screen is shown. Its view model loads the catalogue by itself, so this
     * only ends the "vod_start" trace begun as the screen was opened.
     */
    private suspend fun loadVodData() {
        VodStartTrace().run()
    }

    /** Set by the on-demand screen as it starts the player, so onResume knows it came back from it. */
    fun setReturningFromPlayer(returning: Boolean) {
        returningFromPlayer = returning
    }
}
