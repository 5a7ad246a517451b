package com.project.onnetplayer.ui.home

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.material.imageview.ShapeableImageView
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.LayoutHomeBinding
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.menu.MenuContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file holds the last part of the HomeActivity class: focus handling, ad error logging,
// the profile section, native hooks and the nested session and dialog types.
// Member used here and declared in another part:
//   val binding: ActivityHomeBinding
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(),
    TopMenuAdapter.OnNavigation, NavControlListener,RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener
    , HomeActivitySupportInterface
    , KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator, FilterListener, PlayerErrorCallback {

    // This must be assigned before any log call, or reading it throws.
    private lateinit var TAG: String
    private var content_identifierEmm = 0
    private var currentTimeEmm: Long = 0
    private var selectedGenrePosition: Int = 0
    // ---------------- OTHER ----------------

    override fun onFocusReceived(isFocused: Boolean, position: Int) {}

    override fun onTopRightMenuSelected(position: Int) {}

    override fun onItemSelectedEpg(item: Program) {}

    // Without a content identifier the device id is used, otherwise the current time in hex
    private fun getFingerprintValueEmm(): String {
        if (content_identifierEmm == 0) {
            // Colons are stripped and letters upper-cased, e.g. "aa:bb:cc" becomes "AABBCC".
            // Locale.ROOT keeps case mapping independent of the device language.
            return OtherUtils.getDeviceId(this).replace(":", "").uppercase(Locale.ROOT)
        }
        // For example, a currentTimeEmm of 255 gives "FF".
        return java.lang.Long.toHexString(currentTimeEmm).uppercase(Locale.ROOT)
    }

    fun focusGenre() {
        val rv = binding.fgMenu.rvFilterGenre
        // Posting defers the lookup until the RecyclerView has had a chance to lay out its
        // children.
        rv.post {
            // The list takes focus first, so focus stays in it even when no item view is found.
            rv.requestFocus()
            val targetPos = selectedGenrePosition
            val vh = rv.findViewHolderForAdapterPosition(targetPos)
            if (vh != null) {
                // ViewHolder is available, focus the item view
                vh.itemView.requestFocus()
            } else {
                // ViewHolder not available yet: scroll to the position and focus after layout
                rv.scrollToPosition(targetPos)
                // After scrollToPosition the ViewHolder exists only after the next layout pass, so
                // the lookup is posted again. If it is still null, no item gets focus.
                rv.post {
                    rv.findViewHolderForAdapterPosition(targetPos)?.itemView?.requestFocus()
                }
            }
        }
    }

    fun focusChannels() {
        // as? yields null when the container is empty or holds another fragment type, and then
        // nothing is focused.
        val frag = supportFragmentManager.findFragmentById(R.id.fl_channel) as? MenuContentFragment
        frag?.requestGridFocus()
    }
    fun focusChannelsAtFirstItem(){
        val frag = supportFragmentManager.findFragmentById(R.id.fl_channel) as? MenuContentFragment
        frag?.requestGridFocusAtFirstItem()
    }

    override fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int) {}

    fun logData(mag:String){
        // Each call is its own coroutine on the IO pool, so lines from quick successive calls may
        // print out of order. Calls made after the lifecycle is destroyed are dropped.
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, "$mag")
        }

    }
    fun logError(mag:String){
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, "$mag")
        }

    }

    fun logInfo(mag: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            logInfoTask(mag)
        }
    }
    private suspend fun logInfoTask(mag: String) {}

    // ---------------- ADS ----------------

    private var adsLoader: ImaAdsLoader? = null

    private fun initAdsLoaderIfNeeded(context: Context) {
        // The loader is built once, and later calls keep the first instance and its listener.
        if (adsLoader == null) {
            adsLoader = ImaAdsLoader.Builder(context)
                .setAdErrorListener(adErrorListener)
                .build()
        }
    }

    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        val error = adErrorEvent.error
        Log.e("IMAAdsError", "Ad Error: ${error.errorCode} - ${error.errorCode.name}", error)
        Log.e("IMAAdsError", "Ad Error Message: ${error.message}")
        Log.e("IMAAdsError", "Ad Error Type: ${error.errorType.name}")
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

        // The other profiles can only collapse the row; only the main profile expands it.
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
        // The check runs 100 ms later so that focus moving from one profile view to another has
        // landed before deciding; checking at once could hide the row while focus is only in
        // transit.
        h.llExpandedProfiles.postDelayed({
            // hasFocus() also counts a focused descendant, while isFocused counts only the view
            // itself.
            val anyFocused = profiles.any { it.hasFocus() || it.isFocused }
            if (!anyFocused) {
                h.llExpandedProfiles.visibility = View.INVISIBLE
            }
        }, 100)
    }

    private fun killTimerForChannel() {
    }

    var channelId: String? = null
    // This is implemented in native code and throws UnsatisfiedLinkError if its library is not
    // loaded.
    external fun getAuthenticationToken(localIp: String, regionId: Int, stbId: Int, channelId: Int): String


    override fun currentPositionRightNav(pos: Int, isFocus: Boolean) {
    }

    external fun setJavaCallBackListener()

    external fun initDRM(serverIp: String?, stbId: String?, macAddress: String?)


    external fun getEntitlementChannelIds(): IntArray

    external fun getEntitlementByChannelId(id: Int): Boolean
    external fun getEntitlementByChannelUrl(url: String): Boolean


    enum class DialogReason {
        NONE,
        NO_SUBSCRIPTION,
        PLAYER_ERROR,
        DEACTIVATED
    }
    private data class SessionRecommendationUi(
        val channelId: String,
        val channelName: String,
        val programName: String,
        val metaText: String,
        val channelLcn: String?,
        val posterUrl: String?,
        val logoUrl: String?
    )
}
