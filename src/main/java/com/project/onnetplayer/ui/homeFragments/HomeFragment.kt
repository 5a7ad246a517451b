/*
 * Builds a TV home screen of horizontal channel rows (favourites, recent, session, hybrid,
 * recommended) beside two menus that launch other apps or in-app actions. API-backed rows flow
 * through one path: a LiveData response gives channel ids, a background coroutine resolves them to
 * EpgEntity rows with bounded retries, and the main thread swaps in an adapter only when the row's
 * fingerprint has changed. The fragment keeps per-RecyclerView state, namely the fingerprints and
 * lookup jobs keyed by view id, plus flags that block loading until the view exists. onViewCreated
 * sets the flag, configures layout managers and then starts the loads, onHiddenChanged reloads
 * rows when the fragment is shown again, and onDestroyView cancels jobs and resets state so a new
 * view starts clean.
 */
package com.project.onnetplayer.ui.homeFragments

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.response.RecommendContentsResponse
import com.norberex.iptv.datamodule.model.response.ResHomeContent
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentHomeBinding
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.CarouselLayoutManager
import com.project.onnetplayer.utils.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment() {
    /**
     * Lateinit binding, assigned in onCreateView; public entry points such as requestFocusOnRecent
     * check isInitialized because they can be called before the view exists.
     */
    internal lateinit var _binding: FragmentHomeBinding
    /**
     * Channel id of the last session load, so repeated emissions for the same channel do not
     * refetch; cleared in onDestroyView so a recreated view loads again.
     */
    private var lastSessionChannelId: String? = null
    /**
     * Gate checked by every loader except loadRecentChannels; true only between onViewCreated and
     * onDestroyView.
     */
    private var isViewReady = false
    private var isInitialFocusRequested = false
    /**
     * Stops the fixed-width decoration from being stacked on rvSessionContents more than once per
     * view.
     */
    private var sessionDecorationAdded = false
    private var hybridLoadJob: Job? = null
    private var sessionLoadJob: Job? = null
    private var recommendLoadJob: Job? = null
    /**
     * Last rendered "channelId:lcn" list for each RecyclerView, keyed by view id, used to skip
     * rebuilding an adapter when nothing changed.
     */
    private val renderedChannelFingerprints = mutableMapOf<Int, String>()
    /**
     * Pending DB lookup per RecyclerView id, so a newer API response cancels the older lookup for
     * the same row.
     */
    private val sectionLookupJobs = mutableMapOf<Int, Job>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any loader runs, because each of them returns early while this flag is false.
        isViewReady = true
        listeners()
        setData()
        setupRecyclerViews()

        // Observe current channel changes
        (activity as? HomeActivity)?.currentChannelLive?.observe(viewLifecycleOwner) { channel ->
            channel?.let {
                // The coloured span runs from the first match of the name to the end of the text,
                // e.g. "Curated for ABC" colours indices 12 to 15.
                val stbId = PreferenceHelper.Preferences.getStbId("subscriber_name")
                val text = "Curated for $stbId"
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.yellow)),
                    text.indexOf(stbId),
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                _binding.sessionRecTxt.text = spannable
                _binding.sessionRecTxt.text = spannable

                // Only a channel with a non-empty id starts a session load; loadSessionContents
                // also skips ids equal to the previous one.
                if (it.channelId.isNotEmpty()) {
                    loadSessionContents()
                }
            }
        }

        // Initial loads
        loadFavouriteChannels()
        loadRecentChannels()
        loadRecommendContents()
        loadHybridContents()

        lifecycleScope.launch {
            delay(1000)
            if (isViewReady && isAdded) {
                _binding.rvSessionContents.adapter
            }
        }
    }

    private fun setupRecyclerViews() {
        // Session cards are sized to the row width divided by this, e.g. a 1920 px row gives 369
        // px per card slot.
        val cardWidthDivisor = 5.2
        _binding.rvSessionContents.layoutManager = CarouselLayoutManager(requireContext())
        _binding.rvSessionContents.setHasFixedSize(false)
        (_binding.rvSessionContents.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Allow children to be drawn outside their bounds
        _binding.rvSessionContents.clipChildren = false
        _binding.rvSessionContents.clipToPadding = false
        sessionDecorationAdded = false

        // Needs a measured width, because the card width is derived from it; the flag makes later
        // calls no-ops.
        fun addDecorationIfNeeded() {
            if (_binding.rvSessionContents.width <= 0) return
            if (sessionDecorationAdded) return

            val fixedCardWidth =
                (_binding.rvSessionContents.width / cardWidthDivisor)
                    .toInt()

            _binding.rvSessionContents.addItemDecoration(
                FixedCardWidthDecoration(fixedCardWidth)
            )
            sessionDecorationAdded = true
        }

        // Try immediately (avoid post when possible)
        if (_binding.rvSessionContents.isLaidOut &&
            !_binding.rvSessionContents.isLayoutRequested
        ) {
            addDecorationIfNeeded()
        } else {
            _binding.rvSessionContents.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        addDecorationIfNeeded()
                    }
                },
            )
        }

        _binding.rvHybridContents.layoutManager = CarouselLayoutManager(requireContext())
        _binding.rvHybridContents.setHasFixedSize(true)
        _binding.rvHybridContents.itemAnimator = null


        _binding.rvRecommendContents.layoutManager = CarouselLayoutManager(requireContext())
        _binding.rvRecommendContents.setHasFixedSize(true)
        _binding.rvRecommendContents.itemAnimator = null


        _binding.rvRecentChannels.layoutManager = CarouselLayoutManager(requireContext())
        _binding.rvRecentChannels.setHasFixedSize(false)
        _binding.rvRecentChannels.itemAnimator = null

        _binding.rvFavourite.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        _binding.rvFavourite.setHasFixedSize(true)
        _binding.rvFavourite.itemAnimator = null
        // Allow children to be drawn outside their bounds
        _binding.rvFavourite.clipChildren = false
        _binding.rvFavourite.clipToPadding = false

        // rvRecentChannels and rvRecommendContents are not passed here, so D-pad keys at their
        // edges use default focus search.
        blockFocusAtEdges(_binding.rvSessionContents)
        blockFocusAtEdges(_binding.rvFavourite)
        blockFocusAtEdges(_binding.rvHybridContents)
    }

    /**
     * Gives each session card a right gap of 6 dp and forces its width to the card slot minus that
     * gap, unless the card's expanded_info view is showing.
     */
    private inner class FixedCardWidthDecoration(
        private val cardWidth: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // With density 2.0 the gap is 12 px, so a 369 px slot becomes a 357 px wide card.
            val gapPx = (6 * resources.displayMetrics.density).toInt()
            outRect.right = gapPx
            val totalWidth = gapPx

            val expandedInfo = view.findViewById<View>(R.id.expanded_info)
            // While the expanded panel is visible the card keeps its current width and only
            // receives the right gap set above.
            if (expandedInfo != null) {
                if (expandedInfo.visibility == View.VISIBLE) {
                    return
                }
            }

            // Cap each item to a consistent width
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.marginEnd = 0
            val fixedWidth = cardWidth - totalWidth
            // Layout params are reassigned only when the width differs, which avoids requesting
            // another layout on every offset pass.
            if (params.width != fixedWidth) {
                params.width = fixedWidth
                view.layoutParams = params
            }
        }
    }

    private fun setData() {
        _binding.rvLeftMenu.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val leftMenuList = ArrayList<ResHomeContent.Category.Content>()

        leftMenuList.add(
            ResHomeContent.Category.Content(
                "com.norberex.pishowtv",
                "PiSHOW",
                R.drawable.pishow_logo.toString(),
                "Home Item"
            )
        )

        val leftMenuAdapter =
            LeftMenuAdapter(requireContext(), leftMenuList, { _ -> }, { item ->
                if (item.contentName == "Recent Channels" || item.contentName == "Recent Apps") return@LeftMenuAdapter
                val packageName = item.packageName
                if (packageName.length > 0) {
                    val pm: PackageManager = requireContext().getPackageManager()
                    // Uses the leanback launch intent, so only packages that declare a TV launcher
                    // entry resolve here.
                    val launchIntent = pm.getLeanbackLaunchIntentForPackage(packageName)

                    if (launchIntent != null) {
                        // Launch main activity
                        requireContext().startActivity(launchIntent)
                    } else {
                        // A missing app opens its Play Store page and shows the toast at the same
                        // time.
                        downloadFromApp(packageName)
                        // Not installed
                        Toast.makeText(
                            requireContext(),
                            "Application not found! Please download from Google Playstore",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            })
        _binding.rvLeftMenu.adapter = leftMenuAdapter

        _binding.rvQuickLink.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val rightMenuList = ArrayList<ResHomeContent.Category.Content>()

        rightMenuList.add(
            ResHomeContent.Category.Content(
                "com.example.package1",
                "IPTV",
                R.drawable.ic_iptv.toString(),
                "Home Item"
            )
        )
        rightMenuList.add(
            ResHomeContent.Category.Content(
                "com.example.package2",
                "My Computer",
                R.drawable.ic_mycomp.toString(),
                "Home Item"
            )
        )
        rightMenuList.add(
            ResHomeContent.Category.Content(
                "com.example.package1",
                "Shopping",
                R.drawable.ic_shopping.toString(),
                "Home Item"
            )
        )
        rightMenuList.add(
            ResHomeContent.Category.Content(
                "com.example.package2",
                "Games",
                R.drawable.ic_games.toString(),
                "Home Item"
            )
        )

        // Clicks are dispatched on contentName, so these branches must match the names used in
        // rightMenuList exactly.
        val rightMenuAdapter = RightMenuAdapter(requireContext(), rightMenuList, {

        }, {

            when (it.contentName) {
                "IPTV" -> {

                    (context as HomeActivity).goToHome()
                }

                "My Computer" -> {

                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show()
                }

                "Shopping" -> {

                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show()
                }

                "Games" -> {

                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show()
                }
            }
        })
        _binding.rvQuickLink.adapter = rightMenuAdapter
    }

    /**
     * Opens the Play Store details page for the given package through an ACTION_VIEW intent.
     */
    private fun downloadFromApp(packageName: String) =
        requireContext().startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
        )

    /**
     * Common loader for API-backed channel sections.
     *
     * Loading order:
     * 1. Render DB cache instantly when available
     * 2. Fetch fresh recommendation IDs from API
     * 3. Resolve IDs from local DB on a background coroutine
     * 4. Render only if recommendation order changed
     *
     * @param cache DB-backed channel cache
     * @param apiCall LiveData returning recommendation response
     * @param recyclerView Target RecyclerView
     * @param titleView Title/header view
     * @param cacheSetter Persists fresh DB result back to HomeCache
     */
    private fun loadChannelSection(
        cache: List<EpgEntity>?,
        apiCall: LiveData<RecommendContentsResponse>,
        recyclerView: RecyclerView,
        titleView: View,
        cacheSetter: (List<EpgEntity>) -> Unit,
    ) {
        // Drops any lookup still running for this row from an earlier call before the cache is
        // shown.
        sectionLookupJobs.remove(recyclerView.id)?.cancel()
        // A non-empty cache is drawn at once; the later API result replaces it only if its
        // fingerprint differs.
        if (cache?.isNotEmpty() == true) {
            renderChannelsIfChanged(recyclerView, titleView, cache)
        }

        apiCall.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe

            val apiChannels = response.data
            // Only a 200 status with at least one channel starts a lookup; ids that are null are
            // dropped by mapNotNull.
            if (response.status_code == 200 && !apiChannels.isNullOrEmpty()) {
                val channelIds = apiChannels.mapNotNull { it.channelId }
                sectionLookupJobs[recyclerView.id]?.cancel()
                // DB resolution runs on Dispatchers.Default and is tied to the view lifecycle; the
                // result is stored through cacheSetter before it is rendered on the main thread.
                sectionLookupJobs[recyclerView.id] = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    val channels = getChannelsFromDbWithRetry(channelIds)
                    cacheSetter(channels)
                    withContext(Dispatchers.Main) {
                        renderChannelsIfChanged(recyclerView, titleView, channels)
                    }
                }
            } else if (response.status_code != 0 && cache.isNullOrEmpty()) {
                titleView.visibility = View.GONE
            }
        }
    }

    fun loadHybridContents() {
        if (!isViewReady || !isAdded || view == null) return

        // A fresh call replaces the previous launch so only one hybrid load is tracked at a time.
        hybridLoadJob?.cancel()

        hybridLoadJob = lifecycleScope.launch {
            loadChannelSection(
                HomeCache.hybridChannels,
                DataModule.Network.epgViewModel.getHybridVM(
                    stbId = PreferenceHelper.Preferences.getStbId(
                        AppConstants.STB_ID
                    )
                ),
                _binding.rvHybridContents,
                _binding.hybridRecTxt,
                cacheSetter = { HomeCache.hybridChannels = it },
            )
        }
    }

    fun loadSessionContents() {
        if (!isViewReady || !isAdded || view == null) return

        val channelId = (activity as? HomeActivity)?.currentChannel?.channelId.orEmpty()
        // A blank id or the same channel as last time ends the call, which keeps each channel
        // change to one request.
        if (channelId.isBlank() || channelId == lastSessionChannelId) return

        lastSessionChannelId = channelId
        sessionLoadJob?.cancel()

        sessionLoadJob = lifecycleScope.launch {
            loadChannelSection(
                HomeCache.sessionChannels,
                DataModule.Network.epgViewModel.getSessionVM(
                    stbId = PreferenceHelper.Preferences.getStbId(
                        AppConstants.STB_ID
                    ), channelId = channelId
                ),
                _binding.rvSessionContents,
                _binding.sessionRecTxt,
                cacheSetter = { HomeCache.sessionChannels = it },
            )
        }
    }

    fun loadRecommendContents() {
        if (!isViewReady || !isAdded || view == null) return

        recommendLoadJob?.cancel()

        recommendLoadJob = lifecycleScope.launch {
            loadChannelSection(
                cache = HomeCache.recommendChannels,
                apiCall = DataModule.Network.epgViewModel.getRecommendVM(
                    stbId = PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)
                ),
                recyclerView = _binding.rvRecommendContents,
                titleView = _binding.contentRecTxt,
                cacheSetter = { HomeCache.recommendChannels = it },
            )
        }
    }

    /**
     * Reads the activity's recently used channels, asking for 5, and hides both the title and the
     * row when none come back.
     */
    fun loadRecentChannels() {
        val homeActivity = context as HomeActivity
        val recentChannels = homeActivity.lruChannels.getMostRecentlyUsed(5)
        if (recentChannels.isEmpty()) {
            _binding.recentTxtView.visibility = View.GONE
            _binding.rvRecentChannels.visibility = View.GONE
            return
        }
        _binding.recentTxtView.visibility = View.VISIBLE
        _binding.rvRecentChannels.visibility = View.VISIBLE
        // Selecting a card switches the player by the channel's lcn number through the host
        // activity.
        val adapter = RecentChannelsAdapter(recentChannels) { epgEntity ->
            (context as HomeActivity).changeChannelUsingNumber(epgEntity.lcn.toString())
        }
        _binding.rvRecentChannels.adapter = adapter
    }

    /**
     * Requests focus on the first item in the recent channels carousel.
     */
    fun requestFocusOnRecent() {
        if (!this::_binding.isInitialized) return

        // Only request focus if the recent channels section is visible
        if (_binding.rvRecentChannels.visibility != View.VISIBLE) return

        // Posted so it runs after the pending layout pass, when the first child may exist.
        _binding.rvRecentChannels.post {
            val layoutManager = _binding.rvRecentChannels.layoutManager

            // Try to find the first view
            val firstView = layoutManager?.findViewByPosition(0)
            // If position 0 is not laid out yet, focus goes to the RecyclerView itself instead.
            if (firstView != null) {
                firstView.requestFocus()
            } else {
                _binding.rvRecentChannels.requestFocus()
            }
        }
    }

    private fun loadFavouriteChannels() {
        if (!isViewReady || !isAdded || view == null) return
        val subscriberId = PreferenceHelper.Preferences.getSubscriberId(AppConstants.SUBSCRIBER_ID)
        val stbId = PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)

        Log.d(
            "HomeFragment", "loadFavouriteChannels: subscriberId=$subscriberId, stbId=$stbId"
        )
        val favouritesLiveData =
            DataModule.Network.epgViewModel.getFavourites(
                subscriberId = subscriberId,
                stbId = stbId
            )
        // observeOnce keeps a single response per call, so each reload here adds no extra
        // observers.
        favouritesLiveData.observeOnce(viewLifecycleOwner) { response ->
            Log.d(
                "HomeFragment",
                "getFavourites response: status=${response.status}, statusCode=${response.statusCode}"
            )

            // The call counts as failed only when both the status string and the status code
            // mismatch; either "success" or 200 alone is accepted.
            if (response.status != "success" && response.statusCode != 200) {
                Log.e("HomeFragment", "getFavourites failed or returned null")
                _binding.favouriteTxt.visibility = View.INVISIBLE
                _binding.rvFavourite.visibility = View.INVISIBLE
            } else {
                // Each id is passed through Int and back to a string, so it reaches the DB lookup
                // in plain decimal form.
                val favIds = response.data.channelIdList.map { it.toInt().toString() }
                Log.d("HomeFragment", "favIds: $favIds")

                if (favIds.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.Default) {
                        val channels = getChannelsFromDbWithRetry(favIds)
                        withContext(Dispatchers.Main) {
                            // Favourites share the fingerprint check, so an unchanged favourite
                            // list keeps its existing adapter.
                            renderChannelsIfChanged(_binding.rvFavourite, _binding.favouriteTxt, channels)
                        }
                    }
                } else {
                    Log.d("HomeFragment", "favIds is empty")
                    // FAVOURITE
                    _binding.favouriteTxt.visibility = View.INVISIBLE
                    _binding.rvFavourite.visibility = View.INVISIBLE
                }
            }
        }
    }


    private fun listeners() {
        // The exit entry opens a confirmation dialog rather than closing at once.
        _binding.llExit.setOnClickListener { updateDialog() }
    }


    private fun updateDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Do you want to Exit the app?")

        builder.setPositiveButton(
            "Yes"
        ) { dialog, which ->
            dialog.dismiss()
            (requireActivity() as HomeActivity).releasePlayer()
            requireActivity().finish()
        }

        builder.setNegativeButton("No") { dialog, which -> dialog.dismiss() }

        // Back and outside touches cannot dismiss the dialog; the user must pick Yes or No.
        builder.setCancelable(false)
        val alert = builder.create()
        alert.show()
    }

    /**
     * Consumes D-pad left on the first item and D-pad right on the last item
     * so focus cannot escape the list at its edges.
     */
    private fun blockFocusAtEdges(recyclerView: RecyclerView) {
        // Acts only on key-down; returning true consumes the key, false lets normal focus search
        // continue.
        recyclerView.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            // With a layout manager that is not a LinearLayoutManager, or no focused child, keys
            // pass through.
            val lm = recyclerView.layoutManager as? LinearLayoutManager
                ?: return@setOnKeyListener false

            val focused = recyclerView.focusedChild ?: return@setOnKeyListener false
            val childPos = recyclerView.getChildAdapterPosition(focused)

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (childPos == 0) return@setOnKeyListener true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // The count check stops an empty adapter (count 0) from matching position -1.
                    if (itemCount > 0 && childPos == itemCount - 1) return@setOnKeyListener true
                }
            }
            false
        }
    }

    internal suspend fun getChannelsFromDbWithRetry(
        channelIds: List<String>
    ): List<EpgEntity> {

        // Attempts 0 to 4 each query the DB; a full match returns at once, and from attempt 3
        // onward any non-empty partial result is accepted.
        val maxAttempts = 5
        val delayMs = 300L

        // Retry until all channels resolve, or accept a partial result after a few attempts
        repeat(maxAttempts) { attempt ->
            val result =
                DataModule.Database.epgEntityViewModel.getChannelsFromIds(channelIds)

            // Example: 10 ids with 7 rows found on every try means attempts 0 to 2 wait 300 ms
            // each and attempt 3 returns the 7 rows.
            if (result.size >= channelIds.size || (result.isNotEmpty() && attempt > 2)) {
                return result
            }

            delay(delayMs)
        }

        // After five empty or short tries (about 1.5 s of delays) one more query runs, and its
        // result is returned whatever its size.
        return DataModule.Database.epgEntityViewModel.getChannelsFromIds(channelIds)
    }

    internal fun renderChannelsIfChanged(
        recyclerView: RecyclerView,
        titleView: View,
        channels: List<EpgEntity>,
    ) {
        // An empty result hides the row and its title instead of showing an empty carousel.
        if (channels.isEmpty()) {
            titleView.visibility = View.GONE
            recyclerView.visibility = View.GONE
            return
        }

        // The fingerprint keeps list order, so e.g. "101:5,102:7" and "102:7,101:5" count as
        // different and trigger a re-render.
        val fingerprint = channels.joinToString(",") {
            "${it.channelId}:${it.lcn}"
        }

        val recyclerKey = recyclerView.id

        // A matching fingerprint skips the rebuild only when an adapter is still attached;
        // otherwise the row is rebuilt.
        if (
            renderedChannelFingerprints[recyclerKey] == fingerprint &&
            recyclerView.adapter != null
        ) {
            titleView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            return
        }

        renderedChannelFingerprints[recyclerKey] = fingerprint

        // Every API-backed row reuses RecentChannelsAdapter, and a click tunes to the channel's
        // lcn through the host activity.
        recyclerView.adapter = RecentChannelsAdapter(channels) { epgEntity ->
            (context as HomeActivity)
                .changeChannelUsingNumber(epgEntity.lcn.toString())
        }

        titleView.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Removes the observer before forwarding the first value, so the callback runs at most once
     * even if the LiveData emits again.
     */
    private fun <T> LiveData<T>.observeOnce(
        owner: LifecycleOwner,
        observer: (T) -> Unit,
    ) {
        val wrapped = object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        }
        observe(owner, wrapped)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible the four rows reload; the session row is left to the current-channel
        // observer and its same-channel check.
        if (!hidden) {
            loadRecommendContents()
            loadRecentChannels()
            loadHybridContents()
            loadFavouriteChannels()
        }
    }

    override fun onDestroyView() {
        hybridLoadJob?.cancel()
        sessionLoadJob?.cancel()
        recommendLoadJob?.cancel()
        // Clearing fingerprints makes sure the new view's RecyclerViews, which have no adapters,
        // are always filled on the next load.
        renderedChannelFingerprints.clear()
        isViewReady = false
        sessionDecorationAdded = false
        lastSessionChannelId = null
        super.onDestroyView()
    }
}
