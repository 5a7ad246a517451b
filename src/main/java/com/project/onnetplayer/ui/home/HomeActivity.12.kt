package com.project.onnetplayer.ui.home

import android.view.View
import android.widget.Toast
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Each view name in selectView shows one panel and hides the others, so only one overlay is
 * visible over playback at a time.
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator, FilterListener,
    PlayerErrorCallback {

    /** Set while the audio-track dialog is open; cleared when the basic controller view is shown again. */
    private var isAudioTrackDialogOpen = false

    /**
     * Stays empty until selectView gets a recognised name; an unrecognised name never overwrites
     * it.
     */
    private var currentView = ""
    private lateinit var topMenuAdapter: TopMenuAdapter
    /**
     * Keyed by the numeric channel id that channelChange reads back from preferences.
     */
    private val channelMap: HashMap<Int, EpgEntity> = HashMap()

    fun selectView(view: String) {
        // The controller root is shown only while the top menu is hidden; an unrecognised view
        // name still gets this step and nothing else.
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
                // Moves D-pad focus into the channel panel that was just made visible.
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

                refreshNoSubscriptionBanner()
                // Posted so that focus is requested after the visibility changes above have gone
                // through a layout pass.
                binding.controller.layoutPrev.post { // do focus
                    binding.controller.layoutPrev.requestFocus()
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

    private fun triggerClickEvent(position: Int) {
        // The adapter is lateinit, so reading it before it is assigned would throw. Until then the
        // selected position is not recorded.
        if (this::topMenuAdapter.isInitialized) topMenuAdapter.updateLastSelectedPosition(position)
    }

    private fun channelChange(
        type: String,
    ) {
        val stringChannelId = PreferenceHelper.Preferences.getChannelId("ChannelId")

        // The stored id must parse as an Int; a non-numeric value throws NumberFormatException. An
        // id with no entry in channelMap leaves currentChannel null, and then no channel change
        // happens.
        currentChannel = channelMap[stringChannelId.toString().toInt()]
        Toast.makeText(this, "got it=====>$stringChannelId=====>$type", Toast.LENGTH_SHORT).show()

        // Only the exact string "UP" moves to the next channel; any other value, including "up",
        // moves to the previous one.
        if (type == "UP") {
            currentChannel?.let { getNextChannel(it) }
        } else {
            currentChannel?.let { getPreviousChannel(it) }
        }

    }

}
