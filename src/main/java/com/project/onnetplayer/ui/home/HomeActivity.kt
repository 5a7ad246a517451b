package com.project.onnetplayer.ui.home

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.response.Banner
import com.norberex.iptv.datamodule.network.viewmodel.CasViewModel
import com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ChannelZapper
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivityHomeBinding
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.HomeFragment
import com.project.onnetplayer.ui.onDemand.OnDemandFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.LRUCache
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.RecentChannelStore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator,
    FilterListener, PlayerErrorCallback {

    private val casViewModel: CasViewModel by viewModels()
    private val onDemandViewModel: OnDemandViewModel by viewModels()
    private val TAG_ONDEMAND_FRAGMENT = "OnDemandFragment"
    private val TAG_HOME_FRAGMENT = "HomeFragment"
    private lateinit var bannerList: List<Banner>
    private var bannerIndex = 0

    private val bannerHandler = Handler(Looper.getMainLooper())
    private lateinit var bannerRunnable: Runnable
    private lateinit var audioManager: AudioManager

    private var selectedMenuIndex: Int = 0
    var videoURL: String = ""
    private var windowWidth = 0
    var selectedFilterGenrePosition: Int = 0
    var selectedFilterLanguagePosition: Int = 0
    var tempSelectedFilterGenrePosition: Int = 0
    var tempSelectedFilterLanguagePosition: Int = 0


    //for console logs
    private lateinit var TAG: String


    lateinit var binding: ActivityHomeBinding
    private lateinit var channelZapper: ChannelZapper

    private val homeFragment = HomeFragment()
    private val epgContentFragment = EPGContentFragment()
    private val appsContentFragment = AppsContentFragment()

    private val onDemandFragment = OnDemandFragment()

    private lateinit var deviceid: String

    var lruChannels: LRUCache<EpgEntity> = LRUCache(10)
    private var subscriberId: Int = 0
    private var stbId:Int =0
    lateinit var customHeaderValue: String
        private set

    val TrackSelector.currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
        get() = (this as? DefaultTrackSelector)?.getCurrentMappedTrackInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager


        binding = ActivityHomeBinding.inflate(layoutInflater)
        deviceid = OtherUtils.getDeviceId(this)
        appsContentFragment.setOnItemSelectedListener(this)
        setContentView(binding.root)

        // Resolve the DRM server address before continuing the setup
        val ip = runBlocking {
            HomeUtils.getReachableIp(this@HomeActivity, "drm.service.example", 443)
        }

        val ad = PreferenceHelper.Preferences.getStringData("home-overlay")
        Log.d("HomeActivity", "Loading Home Overlay Ad: $ad")
        Glide
            .with(binding.layoutHomeTop.adBtm)
            .load(ad)
            .dontAnimate().fitCenter()
            .into(binding.layoutHomeTop.adBtm)

        val playerAd = PreferenceHelper.Preferences.getStringData("player-overlay")
        Log.d("HomeActivity", "Loading Player Overlay Ad: $playerAd")
        Glide
            .with(this)
            .load(playerAd)
            .dontAnimate().fitCenter()
            .into(binding.controller.imAdv)

        setupProfileSection()

        val name = PreferenceHelper.Preferences.getStbId("subscriber_name")
        binding.layoutHomeTop.tvName.text = "Hi $name!"

        lruChannels = LRUCache(10)
        val savedChannels = RecentChannelStore.load(this)
        savedChannels.forEach { channel ->
            lruChannels.access(channel.channelId, channel)
        }

        removeFocusecmRvTop()
        setUpTopMenu()
        setJavaCallBackListener()
        lifecycleScope.launch(Dispatchers.IO) {
            initDRM("http://${ip}:8000", stbId.toString(), OtherUtils.getDeviceId(this@HomeActivity))
        }

        lifecycleScope.launch {
            getChannelList()
        }
        getCategories()
        setList()
        setAd()

        setFocusForController()
        channelZapper =
            ChannelZapper(this, binding.playerView, { msg -> Log.e("ChannelZapper", "Error: $msg") }, { msg -> Log.d("ChannelZapper", msg) })


        if (PreferenceHelper.Preferences.getFingerprintData("FingerPrint") != "") {
            callNativeFingerPrint(PreferenceHelper.Preferences.getFingerprintData("FingerPrint"))
        }
        binding.bgLayout.visibility = View.VISIBLE
        setKeyboard()
        HomeUtils.loadFragment(R.id.fl_container, homeFragment,supportFragmentManager,TAG_HOME_FRAGMENT)
        HomeUtils.loadFragment(R.id.fl_epg_list_container, epgContentFragment, supportFragmentManager)
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
        windowWidth = display.width
        preloadOnDemandFragment()
        getStbStatus()
        binding.root.postDelayed({

            if (lruChannels.getMostRecentlyUsed(1).isNotEmpty()) {
                homeFragment.requestFocusOnRecent()
            } else {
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

    private fun preloadOnDemandFragment() {
        // Add the on-demand fragment hidden on the next main-loop pass
        binding.root.post {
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
                    Log.e(TAG, "preloadOnDemandFragment failed: ${e.message}")
                }
            }
        }
    }
    private fun removeFocusecmRvTop(){
        if (OtherUtils.isFireDevice()){
            binding.ecmRvTop.isFocusable=false
            binding.ecmRvTop.isFocusableInTouchMode=false
            binding.ecmRvTop.descendantFocusability=ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.ecmRvTop.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    private fun setAd(){
        Log.d("HomeActivity", "setAd: Fetching static ads for STB_ID: ${PreferenceHelper.Preferences.getStbId("STB")}")
        getAccountsViewModel().getBanner(subscriberId).observe(this){
            if (it.statusCode==200){
                bannerList=it.banner
                it.banner.filter { item -> item.name =="channel_overlay_banner" }.isEmpty()
                it.banner.filter { item -> item.name=="home_page_banner" }.also {item ->
                   item.apply {
                       if (isNotEmpty()) {
                           bannerList=item
                           bannerIndex = 0
                           bannerHandler.post(bannerRunnable)

                       }
                   }
                }
            }
        }
    }


    fun getOsd() {
        val reqOsdInfo = ReqOsdInfo(stbId)
        casViewModel.getOsdInfo(reqOsdInfo, "YOUR_CAS_CLIENT_ID").observe(this@HomeActivity) {
            handleOsdInfo(this@HomeActivity, it)
        }
    }

}
