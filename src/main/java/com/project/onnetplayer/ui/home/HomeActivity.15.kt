package com.project.onnetplayer.ui.home

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.ForegroundService
import com.project.onnetplayer.ui.homeFragments.menu.MenuContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(),
    TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator, FilterListener,
    PlayerErrorCallback {


    private var numericPadOn = false
    private val stbId = 0
    private val subscriberId = 0
    private var shouldOpenChannelMenuFromStart = false
    private var showNotifications = false
    private var selectedMenuIndex = 0
    private var selectedFilterLanguagePosition = -1
    private var selectedFilterGenrePosition = -1
    private var tempSelectedFilterLanguagePosition = -1
    private var tempSelectedFilterGenrePosition = -1
    private lateinit var handlerHide: Handler
    private lateinit var hideMainLayoutRunnable: Runnable
    private lateinit var hideRightMenuRunnable: Runnable
    private lateinit var channelList: List<EpgEntity>
    private lateinit var channelMap: HashMap<Int, EpgEntity>
    private lateinit var channelNumbers: List<Int>
    private lateinit var menuContentFragment: MenuContentFragment


    // A genre or language that is not found, or has no channel ids, leaves the list unfiltered.
    private fun filter(genreId: Int, languageId: Int) {
        if (!::channelList.isInitialized) return
        var filteredList = channelList
        if (genreId != -1) {
            val genre = categoryEntityViewModel.categoryEntityList.value?.find { it.categoryId == genreId }
            // Genre and language filters run one after the other, so a channel must be in both id
            // sets to stay.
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


    private fun updateUIWithFilteredChannels(filteredList: List<EpgEntity>) {

        if (filteredList.isNotEmpty()) {
            // A null id makes the menu start from the top instead of the playing channel. The flag
            // is one-shot and is cleared in both branches.
            val channelIdToSelect = if (shouldOpenChannelMenuFromStart) {
                null
            } else {
                currentChannel?.channelId
            }
            menuContentFragment.updateData(filteredList, channelIdToSelect)
            shouldOpenChannelMenuFromStart = false

            // The pending filter positions are committed only when the filter finds channels. An
            // empty result keeps the earlier selection.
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


    private fun handleNumberKey(key: Int) {
        if (key >= 0) {
            // The first digit clears the shown number and name. Later digits are appended, so 1
            // then 0 then 5 shows "105". Negative keys are ignored.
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
     * Wraps backwards: with [101, 102, 105], 101 goes to 105. An lcn not in the list returns
     * currentChannel instead of moving.
     */
    private fun getPreviousChannel(channel: EpgEntity): EpgEntity? {
        val index = channelNumbers.indexOf(channel.lcn)
        return if (index != -1 && channelNumbers.isNotEmpty()) {
            if (index <= 0) channelMap[channelNumbers.last()] else channelMap[channelNumbers[index - 1]]
        } else currentChannel
    }

    /**
     * Wraps around: from the last number it returns the first. An lcn not in the list gives index
     * -1, so it also returns the first. An empty list returns the same channel. With numbers [101,
     * 102, 105], 105 and an unlisted 200 both go to 101.
     */
    private fun getNextChannel(channel: EpgEntity): EpgEntity? {
        if (channelNumbers.isEmpty()) return channel
        val index = channelNumbers.indexOf(channel.lcn)
        return if (index >= channelNumbers.size - 1) channelMap[channelNumbers[0]] else channelMap[channelNumbers[index + 1]]
    }

    // Sends the key event from a background thread, as Instrumentation may not run on the main thread.
    fun simulateKey(keyCode: Int) {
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


    fun goToHome() {
        binding.layoutHomeTop.root.animate().alpha(0f)
        mainLayoutVisibilityGone()
        changeView()
    }

    override fun clearTopFocus() {
        // Moves focus out of the top menu downward. Elsewhere it moves right.
        if (binding.layoutHomeTop.rvTopMenu.hasFocus()) {
            simulateKey(KeyEvent.KEYCODE_DPAD_DOWN)
        } else {
            simulateKey(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
    }


    fun focusTopMenuFromSearch() {
        binding.layoutHomeTop.root.visibility = View.VISIBLE
        binding.layoutHomeTop.rvTopMenu.isFocusable = true
        binding.layoutHomeTop.rvTopMenu.isFocusableInTouchMode = true


        // Posted so focus is requested after the list is laid out. If the selected item has no
        // view yet, focus stays on the list itself.
        binding.layoutHomeTop.rvTopMenu.post {
            binding.layoutHomeTop.rvTopMenu.requestFocus()
            val layoutManager = binding.layoutHomeTop.rvTopMenu.layoutManager
            layoutManager?.findViewByPosition(selectedMenuIndex)?.requestFocus()
        }

    }

    override fun favouriteClick(channelId: Int, position: Int) {
        val favList = PreferenceHelper.Preferences.getFavList()

        val request = ReqAddFav(channelId.toString(), stbId, subscriberId)

        // Toggles on the locally stored favourites: a listed channel is removed, otherwise added.
        if (favList.contains(channelId)) {
            removeFromFav(request, position)
        } else {
            addToFav(request, position)
        }

    }

    private fun removeFromFav(request: ReqAddFav, position: Int) {
        val response = epgViewModel.removeFavourite(request)
        response.observe(this) {
            // The progress bar is hidden on every response. Only status 200 refreshes the
            // favourites at the given position.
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

    private fun addToFav(request: ReqAddFav, position: Int) {
        val response = epgViewModel.addFavourite(request)
        response.observe(this) {

            binding.controller.fgFav.itemFav.progressBar.visibility = View.GONE

            if (it.statusCode == 200) {

                getFavourites(position)

            } else {
                // On failure the server's message is shown, where removal shows a generic text.
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

            }
        }
    }

    private fun mainLayoutVisibilityGone() {
        // Removing the pending runnable first means repeated calls restart the 500 ms delay rather
        // than queue several hides.
        handlerHide.removeCallbacks(hideMainLayoutRunnable)
        handlerHide.postDelayed(hideMainLayoutRunnable, 500)

    }

    private fun rightMenuGone() {
        // The fade starts at once. The runnable runs after 500 ms, when the fade has had time to
        // finish.
        binding.tvNotificationCount.animate().alpha(0f)
        binding.rvTopRightMenu.animate().alpha(0f)
        binding.tvCornerTime.animate().alpha(0f)

        handlerHide.removeCallbacks(hideRightMenuRunnable)
        handlerHide.postDelayed(hideRightMenuRunnable, 500)
    }

    private fun rightMenuShow() {
        if (showNotifications) {
            // Visibility is set before the alpha animation, since a view that is not visible would
            // not show the fade-in.
            binding.tvNotificationCount.visibility = View.VISIBLE
            binding.tvNotificationCount.animate().alpha(1f)
        }
        binding.rvTopRightMenu.visibility = View.VISIBLE

        binding.tvCornerTime.visibility = View.VISIBLE
        binding.rvTopRightMenu.animate().alpha(1f)
        binding.tvCornerTime.animate().alpha(1f)
    }



    private fun startService() {
        // Nothing starts without overlay permission. From API 26 a foreground service must be
        // started with startForegroundService.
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

    private fun openApp(deepLink: String, packageName: String) {

        // A null launch intent means no TV-launchable activity for the package. The user is then
        // sent to its store page.
        val launchIntent =
            applicationContext?.packageManager?.getLeanbackLaunchIntentForPackage(packageName)
        launchIntent?.let {
            // A deep link is tried first. If starting it throws, for example when no activity
            // handles it, the plain launch intent is used.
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
     * link is a package name, placed into the store details URL as the id.
     */
    private fun downloadFromApp(link: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$link")
            )
        )
    }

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


}
