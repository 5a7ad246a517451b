package com.project.onnetplayer.ui.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.example.epgmodule.ui.GuideFragment
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.ContinueWatchingDialogFragment
import com.project.onnetplayer.ui.homeFragments.HomeFragment
import com.project.onnetplayer.ui.mails.MailFragment
import com.project.onnetplayer.ui.mails.SettingsFragment
import com.project.onnetplayer.ui.onDemand.OnDemandFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.PerfTracker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BaseAppCompatActivity(), TopMenuAdapter.OnNavigation
    , NavControlListener, RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator, FilterListener, PlayerErrorCallback {

    // Read by the delayed player start in the Home branch to decide whether playback should still
    // begin.
    private var isHomeVisible = false
    private var numericPadOn = false
    private var prevChannel: EpgEntity? = null
    private var tempChannel: EpgEntity? = null
    private lateinit var topMenuAdapter: TopMenuAdapter
    private var playLiveFlag = false

    private var rowPosition: Int = 0

    private val appsContentFragment = AppsContentFragment()
    private val onDemandFragment = OnDemandFragment()
    private val guideFragment = GuideFragment()
    private val homeFragment = HomeFragment()
    private val settingsFragment = SettingsFragment()
    private val mailFragment = MailFragment()
    private var selectedMenuIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    private var currentMenu: String? = null
    // Keyed by channel LCN, since both keypad entry and changeChannelUsingNumber look channels up
    // by the parsed number.
    private val channelMap = HashMap<Int, EpgEntity>()

    private val TAG_ONDEMAND_FRAGMENT = "OnDemandFragment"
    private val TAG_HOME_FRAGMENT = "HomeFragment"
    private val TAG_GUIDE_FRAGMENT = "GuideFragment"
    private val TAG_APPS_FRAGMENT = "AppsFragment"
    private val TAG_SEARCH_FRAGMENT = "SearchFragment"
    private val TAG_SETTINGS_FRAGMENT = "SettingsFragment"
    private val TAG_MAIL_FRAGMENT = "MailFragment"
    private var searchKey = ""

    // Branches on the menu's display name. A name not listed here only clears the handler and
    // calls hideView.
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
                    try {
                        // Checked again after the 500 ms delay because every other menu branch
                        // sets isHomeVisible to false. A quick move away from Home therefore skips
                        // initPlayer instead of starting playback behind another screen.
                        if (isHomeVisible) {

                            Log.d("HomeActivity", " Home visible — initializing player")
                            initPlayer()
                            // Set only after initPlayer returns. If initPlayer throws, the catch
                            // below logs the error and the flag keeps its old value.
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

                // The timer starts before the fragment is loaded, so the measurement includes
                // loading.
                PerfTracker.start("guide_start")

                HomeUtils.loadFragment(
                    R.id.fl_container,
                    guideFragment,
                    this.supportFragmentManager,
                    TAG_GUIDE_FRAGMENT
                )

                guideFragment.hideBroadcasters()

                // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    getEpg()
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
                pausePlayer()
                // Unlike the other non-Home menus, Trending pauses the player and leaves
                // playLiveFlag true.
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

                PerfTracker.start("vod_start")

                lifecycleScope.launch {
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
                // Takes both top menus out of D-pad focus while the exit dialog is shown, so key
                // presses reach the dialog and not the menus behind it.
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
        // Clears everything pending on the shared handler, including the keypad runnable if it was
        // posted there. The delayed player start above uses its own Handler, so it is not
        // cancelled here; the isHomeVisible check inside it guards that case.
        handler.removeCallbacksAndMessages(null)

        hideView()
    }


    private fun isTopMenuVisible(): Boolean {
        return binding.layoutHomeTop!!.root.visibility == View.VISIBLE
    }

    override fun onItemSelected(position: Int) {
        rowPosition = position
    }

    // Closes the keypad/controller overlay and applies a channel number typed on the keypad
    private val runnable = Runnable {
        // If the keypad is hidden, the view is reset only when the search panel is showing. If the
        // keypad is showing, the view is always reset to the basic controller.
        if (binding.controller!!.fgKeypad!!.root.visibility != View.VISIBLE) {
            if (binding.controller!!.fgSearch!!.visibility == View.VISIBLE) {
                selectView("basic_controller_view")
            }
        } else
            selectView("basic_controller_view")

        binding.controller!!.root.visibility = View.GONE
        rightMenuGone()
        if (isTopMenuVisible()) {
            // Fades the top bar to transparent. isTopMenuVisible reads visibility, not alpha, so
            // this alone does not change its result.
            binding.layoutHomeTop!!.root.animate().alpha(0f)
            mainLayoutVisibilityGone()
            changeView()
        }
        // Runs last, after the overlays are hidden, and does nothing unless numericPadOn was set.
        changeChannelFromNumberKeypad()
    }

    private fun changeChannelFromNumberKeypad() {
        if (numericPadOn) {
            val newNumber = binding.controller.tvChNumber.text
            // Cleared before the lookup, so the same typed digits are applied only once, whether
            // or not they match a channel.
            numericPadOn = false
            searchKey = ""
            // Skips the lookup when nothing was typed. Any non-empty text must be numeric because
            // of the toInt calls below.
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
                    // On a miss, the controller goes back to showing the number and name of the
                    // channel still playing.
                    binding.controller!!.tvChNumber.text = currentChannel?.lcn.toString()
                    binding.controller!!.tvChName.text = currentChannel?.channelName.toString()
                }

            }

            // tempChannel follows currentChannel on both hit and miss.
            tempChannel = currentChannel
            currentChannel?.let { setData(media = it) }
        }
    }

    override fun changeChannelUsingNumber(lcn: String) {
        // Forces Home state whatever menu was active, so a direct channel number always lands on
        // the live view.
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

        // Keeps the top menu highlight in step with the Home fragment loaded above.
        selectedMenuIndex = 1
        // Reading a lateinit property before assignment throws
        // UninitializedPropertyAccessException. This path can run before the top menu adapter is
        // built.
        if (this::topMenuAdapter.isInitialized) {
            topMenuAdapter.updateLastSelectedPosition(1)
        }
        // lcn must be digits only, since toInt throws NumberFormatException otherwise. A number
        // missing from channelMap gives null here.
        val temp_channel = channelMap[lcn.toInt()]

        // prevChannel changes only when the channel really changes, so picking the same number
        // again keeps the earlier channel.
        if (currentChannel != null) {
            if (currentChannel != temp_channel)
                prevChannel = currentChannel
        }

        // On a miss currentChannel becomes null while the old channel stays in prevChannel. The
        // block below then shows the "not subscribed" toast instead of tuning.
        currentChannel = temp_channel

        if (channelMap.containsKey(lcn.toInt())) {
            currentChannel = channelMap[lcn.toInt()]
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

    private fun getEpg() {
        // The observer is bound to this activity's lifecycle, and the LiveData removes it when the
        // activity is destroyed.
        categoryEntityViewModel.getCategoryEntityList().observe(this) { categoryEntities ->
            getCategories(categoryEntities)
        }
        getEntitlementChannelIds().toCollection(ArrayList()).let {
            // Falls back to the full channel list when the preference asks for it or when there
            // are no entitled channel ids. An empty entitlement list never filters the guide down
            // to nothing.
            if (PreferenceHelper.Preferences.getBoolean("Is All Channels") || it.isEmpty()) {
                showAllChannels(true)
            } else {
                updateChannelList(true)
            }
        }

    }



}
