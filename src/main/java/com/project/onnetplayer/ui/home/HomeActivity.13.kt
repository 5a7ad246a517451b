package com.project.onnetplayer.ui.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.example.epgmodule.ui.GuideFragment
import com.google.android.exoplayer2.ExoPlayer
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.HomeFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class HomeActivity() : Hilt_HomeActivity(), TopMenuAdapter.OnNavigation,
    NavControlListener,
    RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator, FilterListener,
    PlayerErrorCallback {
    private var forcedOsd = false
    private var isHomeVisible = false
    private var playLiveFlag = false
    /**
     * Main-looper handler shared by key handling; all of its callbacks are cleared on each key.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mPlayer: ExoPlayer? = null

    private val guideFragment = GuideFragment()
    private val homeFragment = HomeFragment()
    private val TAG_HOME_FRAGMENT = "HomeFragment"

    private var prevChannel: EpgEntity? = null

    /**
     * EPG entries keyed by channel lcn.
     */
    private val channelMap: HashMap<Int, EpgEntity> = HashMap()

    /**
     * Channel being browsed before it is confirmed; it can differ from currentChannel until
     * changeChannel runs.
     */
    private var tempChannel: EpgEntity? = null
    /**
     * Set while a typed channel number awaits confirmation; UP and DOWN clear it.
     */
    var numericPadOn = false

    private var isAudioTrackDialogOpen = false

    var selectedMenuPosition = 0
    private var rowPosition = 0
    private var currentMenu: String? = null
    private var currentView: String? = null

    /**
     * Central remote-key dispatcher. Returning true consumes the key; keys that reach the end
     * return false, so default handling still runs for them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While forcedOsd is set, every key is consumed here before any other step, so nothing is
        // hidden, cancelled or passed on.
        if (forcedOsd) return true
        Log.d("key====", keyCode.toString())
        // Every key clears all pending callbacks on the shared handler before it is handled, and
        // hideView runs for every key that gets past the forcedOsd check.
        handler.removeCallbacksAndMessages(null)
        hideView()

        // HOME shows the top menu only when neither it nor the controller is visible, and switches
        // to the short view only on the Home menu.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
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
            // INFO always switches to the short view, even when the top menu is not shown
            // afterwards.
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
            // On Apps, UP from the first row moves focus to the top menu and consumes the key.
            if (currentMenu == "Apps") {
                if (isTopMenuVisible()) {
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
                    // BACK on Home with the top menu shown hides it and consumes the key, so the
                    // pending-channel reset below is skipped.
                    binding.layoutHomeTop.root.animate().alpha(0.0f)
                    mainLayoutVisibilityGone()
                    changeView()

                    return true
                }
                //Show top menu
                else if (!isControllerVisible()) {
                    if (currentMenu == "Home") {
                        binding.layoutHomeTop.root.animate().alpha(1.0f)
                        binding.layoutHomeTop.root.visibility = View.VISIBLE
                        binding.layoutHomeTop.rvTopMenu.requestFocus()
                        rightMenuShow()
                        changeViewToShort()
                        return true
                    }
                    // Leaving another menu with BACK selects top-menu position 1 and marks Home as
                    // current before the fragment is loaded.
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

                    // The player is created lazily. The first BACK into Home waits 500 ms after
                    // loading the fragment and calls initPlayer only if isHomeVisible is still
                    // true then; later presses resume the existing player.
                    if (mPlayer == null) {
                        // This posts on a new Handler rather than the field, so the
                        // removeCallbacksAndMessages call at the top of onKeyDown does not cancel
                        // this delayed start.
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
            // Any BACK that did not return early resets the pending channel to the playing one, so
            // a channel browsed with the arrows but not confirmed is dropped and the playing one
            // goes to setData.
            tempChannel = currentChannel

            tempChannel?.let { it1 ->
                setData(it1) }

        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            changeChannelFromNumberKeypad()

            if (!isControllerVisible() && !isTopMenuVisible()) {
                //Show basic_controller_view
                selectView("basic_controller_view")
            } else {

                if (currentView != "basic_controller_view") {

                    // Confirm step. A browsed channel that differs from the playing one is
                    // switched to. Otherwise a typed number is committed, but only when it differs
                    // from the playing channel's lcn.
                    if (tempChannel != null && tempChannel != currentChannel && !isAudioTrackDialogOpen) {
                        tempChannel?.let { it1 -> changeChannel(it1) }

                        // EPG details are looked up by lcn; a channel with no entry passes null.
                        setEPGDetails(channelMap[tempChannel!!.lcn])

                    } else {
                        if (numericPadOn && !isAudioTrackDialogOpen) {
                            numericPadOn = false

                            // currentChannel must be non-null when a typed number is confirmed.
                            if (binding.controller.tvChNumber.text != currentChannel!!.lcn.toString()) {
                                changeChannelUsingNumber(binding.controller.tvChNumber.text.toString())
                            }
                        }
                    }
                }
            }
        }

        // The apostrophe and headset-hook keys act as channel up and down even while the top menu
        // is shown. The real channel keys act only when it is hidden, because && binds tighter
        // than ||.
        if ((!isTopMenuVisible() && keyCode == KeyEvent.KEYCODE_CHANNEL_UP) || keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
            // With no pending channel nothing happens here, and the key falls through to the later
            // checks.
            tempChannel?.let { it1 ->

                val nextChannel = getNextChannel(it1)

                // A null neighbour keeps the pending channel, so changeChannel is then called with
                // the same channel again.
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


        // Digits, arrows, colour keys and MENU are handled only while the top menu is hidden. With
        // it shown, only PROG_BLUE below has an effect.
        if (!isTopMenuVisible()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                numericPadOn = false

                // If Keypad, Favourite or EPG is open, don't show the basic controls
                if (currentView != "keypad_channel_view" && !binding.controller.fgKeypad.root.isVisible && currentView != "favourite_channel_view" && !binding.controller.fgFav.root.isVisible && currentView != "epg_view" && !binding.controller.fgEpg.root.isVisible) {
                    binding.controller.llBasicControlls.visibility = View.VISIBLE
                }

                if (isControllerVisible() || binding.fgMenu.root.visibility == View.VISIBLE) {
                    if (currentView == "channel_seek_view") {
                        // UP is not consumed while the seek view is shown.
                        return false

                    } else if (binding.fgMenu.root.visibility == View.VISIBLE && binding.fgMenu.llFilter.visibility != View.VISIBLE) {
                        if (selectedMenuPosition == 0) {
                            binding.fgMenu.tvGenre.requestFocus()
                        }

                    } else if (currentView == "epg_view") {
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
                                // The field keeps the channel shown before the move; the neighbour
                                // is taken from it.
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
                                    // The arrow blinks only when the channel actually changes, not
                                    // while search is shown.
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
                    selectView("basic_controller_view")
                    binding.controller.llChannelLanguage.visibility = View.GONE
                    binding.controller.tvProgramName.visibility = View.VISIBLE
                }
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_GREEN) {
                if (!isControllerVisible()) {
                    selectView("basic_controller_view")
                } else {
                    if (currentView == "basic_controller_view") {
                        // currentChannel must be non-null when GREEN opens the EPG detail view.
                        setEPGDetails(channelMap[currentChannel!!.lcn])
                        selectView("epg_detail_view")
                    }
                }
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
                if (!isControllerVisible()) {
                    selectView("basic_controller_view")
                } else {
                    if (currentView == "basic_controller_view") {
                    }
                }
            }


            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_F2) {
                selectView(
                    "channel_seek_view"
                )
            }

            if (keyCode == KeyEvent.KEYCODE_PROG_YELLOW) {
                // Show favourite view on KEYCODE_PROG_YELLOW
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
                // DOWN closes the whole controller while the favourite list is shown.
                if (binding.controller.fgFav.root.visibility == View.VISIBLE) {
                    binding.controller.root.visibility = View.GONE

                }
                if (isControllerVisible() || binding.fgMenu.root.visibility == View.VISIBLE) {
                    // DOWN is not consumed in the seek or keypad views.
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
                                    // This local shadows the field. The field keeps the channel
                                    // before the move, and the local holds the neighbour below it.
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

            // Each digit key is consumed here, so digits never fall through to default handling
            // while the top menu is hidden.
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
            // With the top menu shown, BLUE toggles the guide. With it hidden, the branch above
            // only opens the basic controller.
            if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {

                guideFragment.toggleState()

            }

        }
        // Keys not consumed above still had their pending callbacks cleared and hideView applied.
        return false
    }

}
