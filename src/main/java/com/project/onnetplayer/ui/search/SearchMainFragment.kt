/*
 * Runs a search screen driven entirely by remote-control keys: a six-column on-screen keypad
 * builds the query, which feeds suggestion, program and channel result areas, with a child
 * fragment in searchFrame showing channel results. Every edit updates searchKey and calls
 * search(), which fetches suggestions at once and, from three characters, queues a delayed results
 * request whose response is parsed by reflection-based readers and resolved against the local
 * channel database. With no query, trending programs and channels fetched on start are shown and
 * cached for restoring later. The key listeners and focus helpers move focus between keypad,
 * special keys, suggestions, program row, channel grid and the host activity's top menu.
 */
package com.project.onnetplayer.ui.search

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.response.searchResults.ReqSearchClick
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentSearchBinding
import com.project.onnetplayer.ui.adapter.SearchProgramAdapter
import com.project.onnetplayer.ui.adapter.SearchSuggestionAdapter
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.SpacesItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the keypad adapter's action listener (text entry and focus moves out of the grid) and as
 * the click listener for the Clear, Space and Delete keys.
 */
class SearchMainFragment : Fragment(), SearchKeyboardAdapter.OnKeypadActionListener, View.OnClickListener {
    var _binding: FragmentSearchBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, which is why callbacks that can fire late use
     * _binding?. instead.
     */
    private val binding get() = _binding!!

    private var keyboardAdapter: SearchKeyboardAdapter? = null
    private var suggestionAdapter: SearchSuggestionAdapter? = null
    private var programAdapter: SearchProgramAdapter? = null

    /**
     * 36 keys: 26 letters then 10 digits, which in the six-column grid makes six rows; the row
     * arithmetic in the special-key and keyboard-focus code assumes this layout.
     */
    private val ALPHABET_KEYPAD = arrayOf("a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z","1","2","3","4","5","6","7","8","9","0")
    var resultFragment: SearchContentFragment? = null
    /**
     * Single source of truth for the query; etSearch and tvQuery only display it, and delayed
     * callbacks compare against it to drop answers for an outdated query.
     */
    private var searchKey = ""
    internal val epgEntityViewModel = DataModule.Database.epgEntityViewModel

    /**
     * Both lists are handed to their adapters at setup, so the adapters are fed from these
     * instances.
     */
    private val suggestionList = mutableListOf<String>()
    private val programList = mutableListOf<SearchProgramUiModel>()
    var trendingChannels: List<EpgEntity>? = null // all selectable trending channels for result fragment
    private var trendingPrograms: List<SearchProgramUiModel>? = null // trending programs for program grid

    private var deviceid: String = ""

    // Debounce & Cancellation fields
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * The pending delayed results request, kept so the next keystroke, a reset or destruction can
     * remove it before it runs.
     */
    private var searchRunnable: Runnable? = null

    // Keep track of active observer to avoid multiple concurrent LiveData subscriptions.
    private var activeLiveData: LiveData<List<EpgEntity>?>? = null
    private var activeObserver: Observer<List<EpgEntity>?>? = null

    private val DEBOUNCE_MS = 300L



    // --- LIFECYCLE ---

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        deviceid = OtherUtils.getDeviceId(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize fragment once to prevent duplicate creation
        if (resultFragment == null) {
            resultFragment = SearchContentFragment()
        }

        // Adapters must exist before loadTrendingData, because its callback feeds programAdapter
        // and resultFragment, and setupResultFragment must run before the fragment is added so its
        // click callback is in place.
        setupKeyboard()
        setupSuggestions()
        setupProgramResults()
        setupResultFragment()
        // Replaces whatever is in searchFrame with the channel-results fragment through the child
        // fragment manager.
        loadFragment(resultFragment!!)

        // Setup focus navigation
        setupResultFocusNavigation()

        loadTrendingData()

        // Start cursor blinking
        startCursorBlink()
        updateCursorPosition()
    }

    /**
     * Fades the cursor image from opaque to transparent and back every 500 ms, repeating until the
     * view is gone.
     */
    private fun startCursorBlink() {
        val blink = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.ivCursor.startAnimation(blink)
    }

    private fun updateCursorPosition() {
        // Posted so measurement runs after the new text is set; the cursor's start margin is
        // padding plus the text's pixel width, e.g. 16 px padding and 42.7 px of text gives a 58
        // px margin.
        binding.etSearch.post {
            val textWidth = binding.etSearch.paint.measureText(binding.etSearch.text.toString())
            val paddingStart = binding.etSearch.paddingStart
            val params = binding.ivCursor.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = (paddingStart + textWidth).toInt()
            binding.ivCursor.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment is shown again after being hidden, the old query and results are
            // discarded and focus is returned to the keypad once layout has run.
            resetSearchState()
            binding.rvSearchKeyboard.post {
                binding.rvSearchKeyboard.requestFocus()
            }
        }
    }

    /**
     * Cancels the pending results request and any database observer before clearing the query, so
     * neither can write stale results after the reset; trending data is then fetched again from
     * the network.
     */
    private fun resetSearchState() {
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        removeActiveObserver()
        searchKey = ""
        _binding?.let { binding ->
            binding.etSearch.setText("")
            binding.tvQuery.setText("")
            binding.tvProgramQuery.setText("")
            binding.rvSuggestionsNew.visibility = View.GONE
            binding.bottomGradientFade.visibility = View.GONE
        }
        updateCursorPosition()
        updateProgramResults(emptyList())
        resultFragment?.updateData(null)
        loadTrendingData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        // Passing null removes every callback and message still queued on this handler, not only
        // the search runnable.
        searchHandler.removeCallbacksAndMessages(null)
        removeActiveObserver()

        // Adapters are detached from the RecyclerViews and their references dropped together with
        // the binding.
        _binding?.rvSearchKeyboard?.adapter = null
        _binding?.rvSuggestionsNew?.adapter = null
        _binding?.rvProgramResults?.adapter = null

        keyboardAdapter = null
        suggestionAdapter = null
        programAdapter = null

        resultFragment = null
        _binding = null
    }

    // --- DATA & SEARCH ---
    private fun loadTrendingData() {
        // Headers switch to the "Top searched" labels while the trending request runs; the loading
        // indicator is hidden when the first response arrives.
        showLoading()
        updateSearchHeader("")
        val searchTrendingVM =
            DataModule.Network.epgViewModel.getSearchTrendingVM()
        searchTrendingVM.observe(viewLifecycleOwner) { trendingResp ->
            hideLoading()

            // A null response or null data ends in the last branch, which caches empty lists so
            // restoreTrendingData will not fetch again.
            if (trendingResp != null && trendingResp.data != null) {
                val data = trendingResp.data

                // programs -> Map to UI Model
                val programs = data?.programs?.map { p ->
                    SearchProgramUiModel(
                        title = p.programName,
                        subtitle = p.channelName,
                        imageUrl = p.programLogoUrl,
                        channelId = p.channelId.toString(),
                        channelName = p.channelName,
                        programId = p.programId.toString(),
                        status = p.status
                    )
                } ?: emptyList()

                // Cached so a cleared or short query can restore trending programs without another
                // request.
                trendingPrograms = programs
                updateProgramResults(programs)

                // channels -> just extract IDs
                val channelIds = data?.channels?.map { it.channelId.toString() } ?: emptyList()
                // Channel ids from the response are looked up in the local database on the IO
                // dispatcher; the UI update then returns to the main thread.
                if (channelIds.isNotEmpty()) {
                    // show trending channels in Fragment
                    lifecycleScope.launch(Dispatchers.IO) {
                        val channels = epgEntityViewModel.getChannelsFromIds(channelIds)
                        // Rebuilds the list in the response's order and drops ids with no local
                        // channel, e.g. ids [7, 3] with the database returning [3, 7] gives [7,
                        // 3].
                        val channelsByOrder = channelIds.mapNotNull { channelId ->
                            channels.firstOrNull { it.channelId == channelId }
                        }
                        withContext(Dispatchers.Main) {
                            // Only set here, after the lookup finishes, so until then
                            // trendingChannels stays null and restoreTrendingData fetches again.
                            trendingChannels = channelsByOrder
                            if (channelsByOrder.isNotEmpty()) {
                                showResults(channelsByOrder)
                            } else {
                                showNoResults()
                            }
                        }
                    }
                } else if (programs.isEmpty()) {
                    // No channels and no programs: the whole result area shows the no-data state.
                    trendingChannels = emptyList()
                    showNoResults()
                } else {
                    // Programs but no channels: the program row stays, the channel frame is
                    // hidden, and the no-data text is shown under the channel header.
                    trendingChannels = emptyList()

                    // If channels are not available but we have programs, show only programs
                    _binding?.let { binding ->
                        binding.searchFrame.visibility = View.GONE
                        binding.tvResultfor.visibility = View.VISIBLE
                        binding.ivTrendingChannels.visibility = View.VISIBLE
                        binding.tvNodateSearch.visibility = View.VISIBLE
                        binding.bottomGradientFade.visibility = View.GONE
                    }
                    resultFragment?.updateData(null)
                }
            } else {
                trendingPrograms = emptyList()
                trendingChannels = emptyList()
                showNoResults()
            }
        }
    }

    // Helper to restore trending data when search is cleared
    private fun restoreTrendingData() {
        // Null means the trending response or its channel lookup has not completed yet, so
        // fetching again is the only way to get data.
        if (trendingPrograms == null || trendingChannels == null) {
            loadTrendingData()
            return
        }

        // Repeats the three outcomes of loadTrendingData using the cached lists instead of the
        // network.
        updateProgramResults(trendingPrograms!!)

        if (trendingChannels!!.isNotEmpty()) {
            showResults(trendingChannels!!)
        } else if (trendingPrograms!!.isEmpty()) {
            showNoResults()
        } else {
            _binding?.let { binding ->
                binding.searchFrame.visibility = View.GONE
                binding.tvResultfor.visibility = View.VISIBLE
                binding.ivTrendingChannels.visibility = View.VISIBLE
                binding.tvNodateSearch.visibility = View.VISIBLE
                binding.bottomGradientFade.visibility = View.GONE
            }
            resultFragment?.updateData(null)
        }
    }
    /**
     * Called on every keypad edit; it first cancels the previous delayed request and database
     * observer so only the latest query can drive the result areas.
     */
    private fun search(query: String) {
        // Cancel any pending debounce
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        removeActiveObserver()

        // An empty query hides suggestions and puts the trending view back.
        if (query.isEmpty()) {
            updateSuggestions(emptyList())
            updateSearchHeader("")
            hideLoading()
            restoreTrendingData() // Reset to Trending
            return
        }
        // --- Suggestions (only update suggestions dropdown, no focus handling) ---
        val suggestionVM = DataModule.Network.epgViewModel
        // Suggestions are requested for every non-empty query, even one or two characters long.
        suggestionVM.getSearchSuggestionsVM(query)
            .observe(viewLifecycleOwner) { suggestionResp ->
                if (searchKey != query) return@observe

                // Responses for an outdated query are dropped: typing "ab" then "abc" discards a
                // late answer for "ab". Names are reduced to non-empty, unique ones, at most
                // three.
                val newSuggestions = suggestionResp?.data?.mapNotNull { it.name }
                    ?.filter { it.isNotEmpty() }
                    ?.distinct()
                    ?.take(3) ?: emptyList()

                updateSuggestions(newSuggestions)
            }

        // Queries of one or two characters show only suggestions; the result areas keep the
        // trending content.
        if (query.length < 3) {
            updateSearchHeader("")
            hideLoading()
            restoreTrendingData()
            return
        }

        // Runs only if no newer keystroke removed it during the delay; it detaches the previous
        // database observer, switches headers to "results for" and requests full results.
        val runnable = Runnable {
            removeActiveObserver()
            updateSearchHeader(query)
            showLoading()

            val searchVM = DataModule.Network.epgViewModel
            searchVM.getSearchResultsVM(query)
                .observe(viewLifecycleOwner) { response ->
                    if (searchKey != query) return@observe
                    handleSearchResponse(response, query, false)
                }
        }

        searchRunnable = runnable
        // Each new keystroke removes this runnable, so a burst of typing sends a single results
        // request 1000 ms after the last key.
        searchHandler.postDelayed(runnable, 1000L)
    }
    /**
     * Shows channels from the local database for the query; clearPrograms decides whether the
     * program row is emptied right away rather than when the database answers.
     */
    internal fun showFilteredFromCache(query: String, focusGrid: Boolean = false, clearPrograms: Boolean = true) {
        if (clearPrograms) {
            updateProgramResults(emptyList())
        }
        loadFromDbFallback(query, focusGrid)
    }

    private fun loadFromDbFallback(query: String, focusGrid: Boolean = false) {
        showLoading()
        // An all-digit query is treated as a channel number, e.g. "105" uses getChannelByLCN while
        // "news" uses getChannelByName; the result is cast to a nullable-list LiveData.
        val searchLiveData = (if (query.isNotEmpty() && query.all { it.isDigit() }) {
            epgEntityViewModel.getChannelByLCN(query)
        } else {
            epgEntityViewModel.getChannelByName(query)
        }) as LiveData<List<EpgEntity>?>
        // Both the LiveData and its observer are stored so removeActiveObserver can detach them
        // before the next search; otherwise later database emissions for this query would keep
        // replacing the results.
        activeLiveData = searchLiveData
        val observer = Observer<List<EpgEntity>?> { epgEntities ->
            hideLoading()
            updateProgramResults(emptyList())
            if (epgEntities.isNullOrEmpty()) {
                showNoResults()
            } else {
                showResults(epgEntities, focusGrid)
            }
        }
        // The observer empties the program row on every emission, so a database fallback shows
        // channels only.
        activeObserver = observer
        searchLiveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Detaches the stored observer only when both halves are set, then clears both fields in any
     * case; calling it twice is harmless.
     */
    private fun removeActiveObserver() {
        val obs = activeObserver
        val live = activeLiveData
        if (obs != null && live != null) {
            live.removeObserver(obs)
        }
        activeObserver = null
        activeLiveData = null
    }

    // --- UI FEEDBACK ---
    private fun showLoading() { _binding?.pbSearch?.visibility = View.VISIBLE }
    fun hideLoading() { _binding?.pbSearch?.visibility = View.GONE }

    /**
     * focusGrid moves focus into the first channel once the data is handed to the fragment; used
     * when a suggestion is picked.
     */
    fun showResults(channels: List<EpgEntity>, focusGrid: Boolean = false) {
        _binding?.let { binding ->
            binding.pbSearch.visibility = View.GONE
            binding.tvNodateSearch.visibility = View.GONE
            binding.tvResultfor.visibility = View.VISIBLE
            binding.ivTrendingChannels.visibility = View.VISIBLE
            binding.bottomGradientFade.visibility = View.VISIBLE

            // An already visible frame gets the data at once.
            if (binding.searchFrame.visibility == View.VISIBLE) {
                resultFragment?.updateData(channels)
                if (focusGrid) resultFragment?.focusFirstItem()
            } else {
                // Wait for visibility and layout
                binding.searchFrame.visibility = View.VISIBLE
                // A frame that was GONE has no size yet, so data and focus are deferred to the
                // next layout pass; if it is already laid out with no pending layout, they are
                // applied directly.
                if (!binding.searchFrame.isLaidOut || binding.searchFrame.isLayoutRequested) {
                    binding.searchFrame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // One-shot: the listener removes itself so later layout changes do not
                            // resend this list.
                            v?.removeOnLayoutChangeListener(this)
                            resultFragment?.updateData(channels)
                            if (focusGrid) resultFragment?.focusFirstItem()
                        }
                    })
                } else {
                    resultFragment?.updateData(channels)
                    if (focusGrid) resultFragment?.focusFirstItem()
                }
            }
        }
    }
    /**
     * Hides the channel frame and shows the no-data text, but leaves the program row as it is; the
     * fragment is given null.
     */
    fun showNoResults() {
        _binding?.let { binding ->
            binding.pbSearch.visibility = View.GONE
            binding.searchFrame.visibility = View.GONE
            binding.tvResultfor.visibility = View.VISIBLE
            binding.ivTrendingChannels.visibility = View.VISIBLE
            binding.bottomGradientFade.visibility = View.GONE // Hide gradient if no results
            binding.tvNodateSearch.visibility = View.VISIBLE
        }
        resultFragment?.updateData(null)
    }
    /**
     * Under three characters, matching the threshold in search(), the headers show the trending
     * labels and hide the quoted query; otherwise both headers read "results for" followed by the
     * quoted query.
     */
    private fun updateSearchHeader(query: String) {
        _binding?.let { binding ->
            if (query.length < 3) {
                binding.tvProgramResultsHeader.text = "Top searched Programs"
                binding.tvProgramQuery.visibility = View.GONE

                binding.tvResultfor.text = "Top searched Channels"
                binding.tvQuery.visibility = View.GONE
            } else {
                binding.tvProgramResultsHeader.text = "Program results for"
                binding.tvProgramQuery.text = "\"$query\""
                binding.tvProgramQuery.visibility = View.VISIBLE

                binding.tvResultfor.text = "Channel Results for"
                binding.tvResultfor.visibility = View.VISIBLE
                binding.ivTrendingChannels.visibility = View.VISIBLE
                binding.tvQuery.text = "\"$query\""
                binding.tvQuery.visibility = View.VISIBLE
            }
        }
    }

    // --- SETUP HELPERS ---
    private fun loadFragment(fragment: Fragment) {
        // The transaction is committed asynchronously, so the fragment's own views appear after a
        // later frame.
        childFragmentManager.beginTransaction().replace(R.id.searchFrame, fragment).commit()
    }

    private fun setupSuggestions() {
        // Picking a suggestion runs onSuggestionSelected; suggestionFocusKeyListener handles D-pad
        // moves at the list's ends.
        val adapter = SearchSuggestionAdapter(suggestionList, requireContext(), suggestionFocusKeyListener) { selectedName ->
            onSuggestionSelected(selectedName)
        }
        suggestionAdapter = adapter
        adapter.attachTo(binding.rvSuggestionsNew)
    }

    private fun setupProgramResults() {
        // Status is compared after trimming and lowercasing, so "Upcoming " matches "upcoming";
        // upcoming and finished programs only show a reminder toast and never start playback.
        val adapter = SearchProgramAdapter(programList, programFocusKeyListener) { program ->
            when (program.status.toString().trim().lowercase()) {
                "upcoming" -> AppToast.show(
                    requireActivity(),
                    "Program added to reminder",
                    R.drawable.ic_check,
                    position = AppToast.Position.FULL_BOTTOM
                )
                "finished" -> AppToast.show(
                    requireActivity(),
                    "Program added to reminder",
                    R.drawable.ic_check,
                    position = AppToast.Position.FULL_BOTTOM
                )
                else -> {
                    // Any other status logs the click, then tunes the host activity to the
                    // program's channel.
                    callSearchClickApi(
                        "program",
                        program.title,
                        program.programId,
                        program.imageUrl,
                        program.channelName,
                        program.channelId,
                        program.startTime,
                        program.endTime
                    )
                    // A channel number is used directly; otherwise the channel id is resolved from
                    // the local database to get its number.
                    if (program.channelLcn.isNotEmpty()) {
                        (activity as? HomeActivity)?.changeChannelUsingNumber(program.channelLcn)
                    } else if (program.channelId.isNotEmpty()) {
                        // Resolve the channel locally, then switch to it
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Only an exact channelId match is used; if nothing is found, nothing
                            // happens and no toast is shown.
                            val channel = epgEntityViewModel.getChannelsFromIds(listOf(program.channelId))
                                .firstOrNull { it.channelId == program.channelId }
                            withContext(Dispatchers.Main) {
                                if (channel != null) {
                                    (activity as? HomeActivity)?.changeChannelUsingNumber(channel.lcn.toString())
                                }
                            }
                        }
                    } else {
                        // Reached only when the program has neither a channel number nor a channel
                        // id.
                        AppToast.show(requireActivity(), "Cannot play this program.")
                    }
                }
            }
        }
        programAdapter = adapter
        adapter.attachTo(binding.rvProgramResults)
    }

    // --- KEY LISTENERS ---
    private val suggestionFocusKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@OnKeyListener false
        // Position comes from the parent RecyclerView; if the parent is not one, NO_POSITION is
        // used and neither end rule below matches.
        val position = (v.parent as? RecyclerView)?.getChildAdapterPosition(v) ?: RecyclerView.NO_POSITION
        val count = suggestionAdapter?.itemCount ?: 0
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> moveFocusToTopMenu()
            KeyEvent.KEYCODE_DPAD_RIGHT -> moveFocusToResults()
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up from the first suggestion goes to the top menu; from other rows false lets
                // the RecyclerView move within the list.
                if (position == 0) {
                    (activity as? HomeActivity)?.focusTopMenuFromSearch()
                    true
                } else false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down from the last suggestion returns to the keypad.
                if (position == count - 1) {
                    binding.rvSearchKeyboard.requestFocus()
                    true
                } else false
            }
            else -> false
        }
    }

    private val programFocusKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@OnKeyListener false
        // Key events can arrive after the view is destroyed; without a binding the event is left
        // unhandled.
        val binding = _binding ?: return@OnKeyListener false
        val rv = binding.rvProgramResults
        val position = rv.getChildAdapterPosition(v)
        // A view no longer bound to an adapter position is left to default focus handling.
        if (position == RecyclerView.NO_POSITION) return@OnKeyListener false
        val count = programAdapter?.itemCount ?: 0

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Horizontal moves are done by hand; Right on the last item does nothing but is
                // still consumed, so focus cannot leave the row to the right.
                if (position < count - 1) {
                    val nextPos = position + 1
                    val nextView = rv.layoutManager?.findViewByPosition(nextPos)

                    if (nextView != null) {
                        nextView.requestFocus()
                    } else {
                        // The next item is not attached, so the list scrolls first and the lookup
                        // is retried 50 ms later.
                        rv.scrollToPosition(nextPos)
                        rv.postDelayed({
                            // The view may be destroyed during the delay, so the binding is read
                            // again rather than captured.
                            val afterScrollBinding = _binding ?: return@postDelayed
                            val targetView = afterScrollBinding.rvProgramResults
                                .layoutManager
                                ?.findViewByPosition(nextPos)
                            targetView?.requestFocus()
                        }, 50)
                    }
                }
                // Consumed even when nothing moved, which stops default focus search from jumping
                // out of the row.
                true // handled
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left from the first program goes to the keypad's right-hand column.
                if (position == 0) {
                    // First item -> keyboard
                    focusKeyboardFromResults()
                } else {
                    val prevPos = position - 1
                    val prevView = rv.layoutManager?.findViewByPosition(prevPos)

                    if (prevView != null) {
                        prevView.requestFocus()
                    } else {
                        rv.scrollToPosition(prevPos)
                        rv.postDelayed({
                            val afterScrollBinding = _binding ?: return@postDelayed
                            val targetView = afterScrollBinding.rvProgramResults
                                .layoutManager
                                ?.findViewByPosition(prevPos)
                            targetView?.requestFocus()
                        }, 50)
                    }
                }
                true // handled
            }

            // Down prefers the channel grid; when it has no items, the view's own focus search in
            // that direction decides.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Move to resultFragment (channels grid) if it has items
                if (resultFragment != null && resultFragment!!.hasItems()) {
                    resultFragment?.focusFirstItem()
                } else {
                    val next = v.focusSearch(View.FOCUS_DOWN)
                    next?.requestFocus()
                }
                true
            }

            // Up always consumes the key: suggestions when visible, otherwise the top menu even if
            // no HomeActivity is present.
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up -> suggestions, otherwise top menu
                if (moveFocusToSuggestions()) {
                    true
                } else {
                    moveFocusToTopMenu()
                    true
                }
            }

            else -> false
        }
    }
    /**
     * Handles the Clear, Space and Delete row; the three views form one horizontal row with the
     * keypad above and nothing below.
     */
    private val specialKeysFocusKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@OnKeyListener false
        Log.d("SearchMain", "specialKeysFocusKeyListener: viewId=${v.id}, keyCode=$keyCode")

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when (v.id) {
                    // Returns moveFocusToTopMenu's result, so without a HomeActivity the key is
                    // left unhandled.
                    binding.llClear.id -> {
                        // Clear is the first item in this row, Left goes to Top Menu
                        Log.d("SearchMain", "Left from Clear -> Top Menu")
                        moveFocusToTopMenu()
                    }
                    binding.llSpace.id -> {
                        Log.d("SearchMain", "Left from Space -> Clear")
                        binding.llClear.requestFocus()
                        true
                    }
                    binding.llDelete.id -> {
                        Log.d("SearchMain", "Left from Back -> Space")
                        binding.llSpace.requestFocus()
                        true
                    }
                    else -> false
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when (v.id) {
                    binding.llClear.id -> {
                        Log.d("SearchMain", "Right from Clear -> Space")
                        // Force request focus on Space
                        val focused = binding.llSpace.requestFocus()
                        Log.d("SearchMain", "llSpace.requestFocus() returned $focused")
                        true
                    }
                    binding.llSpace.id -> {
                        Log.d("SearchMain", "Right from Space -> Back")
                        val focused = binding.llDelete.requestFocus()
                        Log.d("SearchMain", "llDelete.requestFocus() returned $focused")
                        true
                    }
                    // Returns moveFocusToResults' result; false lets the system's default focus
                    // search handle Right.
                    binding.llDelete.id -> {
                        Log.d("SearchMain", "Right from Back -> Results")
                        // Back is the last item, Right goes to Results
                        moveFocusToResults()
                    }
                    else -> false
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                Log.d("SearchMain", "Up from special keys -> Keyboard")
                // Go to the key in the last keyboard row above the pressed special key
                val count = keyboardAdapter?.itemCount ?: 0
                // Start of the last keypad row: with 36 keys, ((36 - 1) / 6) * 6 = 30, so Clear,
                // Space and Delete target 31, 33 and 35.
                val maxRowStart = ((count - 1) / 6) * 6
                val offset = when (v.id) {
                    binding.llClear.id -> 1
                    binding.llSpace.id -> 3
                    binding.llDelete.id -> 5
                    else -> 0
                }
                // Capped at the last key in case the final row is short; with no keys the target
                // is -1 and moveFocusToKeyboardPosition refuses it.
                val targetPos = (maxRowStart + offset).coerceAtMost(count - 1)
                Log.d("SearchMain", "Target keyboard position: $targetPos")

                moveFocusToKeyboardPosition(targetPos)
                true
            }
            // Consumed so focus stays on the special keys instead of leaving the bottom of the
            // screen.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Already at bottom
                true
            }
            else -> false
        }
    }

    // --- SEARCH & UPDATE ---
    // --- Update Suggestions RV ---
    private fun updateSuggestions(names: List<String>) {
        // With an empty query the list is hidden and late suggestion responses are ignored.
        if (searchKey.isEmpty()) {
            binding.rvSuggestionsNew.visibility = View.GONE
            return
        }

        // Example: [" News ", "News", "", "Sport", "Movies", "Kids"] becomes ["News", "Sport",
        // "Movies"].
        val cleaned = names
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(3)

        suggestionAdapter?.updateSuggestions(cleaned)
        _binding?.rvSuggestionsNew?.visibility = if (cleaned.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateProgramResults(programs: List<SearchProgramUiModel>) {
        // The header, trending icon, list and gradient are shown or hidden together, so an empty
        // list hides the whole program section.
        programAdapter?.updateItems(programs)
        val hasItems = programs.isNotEmpty()
        _binding?.let { binding ->
            binding.tvProgramResultsHeader.visibility = if (hasItems) View.VISIBLE else View.GONE
            binding.ivTrending.visibility = if (hasItems) View.VISIBLE else View.GONE
            binding.rvProgramResults.visibility = if (hasItems) View.VISIBLE else View.GONE
            binding.programGradientFade.visibility = if (hasItems) View.VISIBLE else View.GONE
        }
    }

    /**
     * Takes the response as Any because it is read by name through readAnyValue, so maps, JSON
     * objects and model classes all work.
     */
    private fun handleSearchResponse(responseAny: Any?, query: String, focusGrid: Boolean) {
        val programs = extractProgramResults(responseAny)
        updateProgramResults(programs)

        // Both snake_case and camelCase keys are tried, and a numeric string such as "200" counts
        // too.
        val statusCode = readIntValue(responseAny, "status_code", "statusCode")
        val channelIds = extractChannelIds(responseAny)

        // Channel results are used only with status 200 and at least one channel id; they are
        // resolved locally and kept in the response's order.
        if (statusCode == 200 && channelIds.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val channels = epgEntityViewModel.getChannelsFromIds(channelIds)
                val channelsByOrder = channelIds.mapNotNull { channelId ->
                    channels.firstOrNull { it.channelId == channelId }
                }
                withContext(Dispatchers.Main) {
                    hideLoading()
                    // If no id matched a local channel and the response has no programs, the query
                    // is tried against the local database; with programs present, the no-data
                    // state is shown instead.
                    if (channelsByOrder.isNotEmpty()) {
                        showResults(channelsByOrder, focusGrid)
                    } else if (query.isNotEmpty() && programs.isEmpty()) {
                        showFilteredFromCache(query, focusGrid, clearPrograms = false)
                    } else {
                        showNoResults()
                    }
                }
            }
        } else {
            // Without usable channels the loading indicator is hidden here, because no IO lookup
            // will do it.
            hideLoading()
            // A response with no programs, e.g. an error status, falls back to the local channel
            // search.
            if (query.isNotEmpty() && programs.isEmpty()) {
                showFilteredFromCache(query, focusGrid, clearPrograms = false)
            } else if (programs.isNotEmpty()) {
                // Programs only: same layout as the programs-only trending case.
                _binding?.let { binding ->
                    binding.searchFrame.visibility = View.GONE
                    binding.tvResultfor.visibility = View.VISIBLE
                    binding.ivTrendingChannels.visibility = View.VISIBLE
                    binding.tvNodateSearch.visibility = View.VISIBLE
                    binding.bottomGradientFade.visibility = View.GONE
                }
                resultFragment?.updateData(null)
            } else {
                showNoResults()
            }
        }
    }

    /**
     * Reads ids from the search_results container; items without an id become empty strings and
     * stay in the list.
     */
    private fun extractChannelIds(response: Any?): List<String> {
        return extractNestedData(response, "search_results").map { item ->
            readStringValue(item, "channelId", "channel_id")
        }
    }

    /**
     * Reads each program_search item through lists of alternative key names, taking the first
     * present one; a blank title becomes "Program", and missing channel or time fields become
     * empty strings.
     */
    private fun extractProgramResults(response: Any?): List<SearchProgramUiModel> {
        return extractNestedData(response, "program_search").map { item ->
            val title = readStringValue(item, "title", "programName", "name", "contentName")
                .ifBlank { "Program" }
            val description = readStringValue(
                item,
                "programDesc","channelName",
                "categoryName",
                "description",
                "subtitle",
                "synopsis"
            )
            val imageUrl = readStringValue(
                item,
                "programLogoUrl",
                "poster",
                "posterUrl",
                "thumbnail",
                "thumbnailUrl",
                "image",
                "imageUrl",
                "logo",
                "logoUrl"
            )

            SearchProgramUiModel(
                title = title,
                subtitle = description,
                imageUrl = imageUrl,
                channelLcn = readStringValue(item, "lcn", "channelLcn", "channelNumber").ifBlank { "" },
                channelId = readStringValue(item, "channelId", "channel_id").ifBlank { "" },
                channelName = readStringValue(item, "channelName", "channel_name").ifBlank { "" },
                programId = readStringValue( item, "programId","program_id", "id").takeIf{it.isNotBlank()} ?:"",
                startTime = readStringValue(item, "startTime", "start_time").ifBlank { "" },
                endTime = readStringValue(item, "endTime", "end_time").ifBlank { "" },
                status = readStringValue(item, "status", "status").ifBlank { "" }
            )
        }.filter { it.title.isNotBlank() || it.imageUrl.isNotBlank() }
    }

    /**
     * Finds the named container, then takes the first of the paths data, response.data, results
     * and response.results that leads to a list or array; a found but empty list is returned as
     * is.
     */
    private fun extractNestedData(source: Any?, containerName: String): List<Any?> {
        val container = readAnyValue(source, containerName) ?: return emptyList()

        val nestedPaths = listOf(
            listOf("data"),
            listOf("response", "data"),
            listOf("results"),
            listOf("response", "results")
        )

        // A path stops as soon as a key is missing; a value that is neither an Iterable nor an
        // Array also moves on to the next path.
        for (path in nestedPaths) {
            var current: Any? = container
            for (key in path) {
                current = readAnyValue(current, key)
                if (current == null) break
            }

            // Null entries are dropped, e.g. [a, null, b] gives [a, b].
            val elements = when (current) {
                is Iterable<*> -> current.filterNotNull()
                is Array<*> -> current.filterNotNull()
                else -> null
            }

            if (elements != null) {
                return elements
            }
        }

        return emptyList()
    }

    /**
     * Uses the first name with a non-null value, even if that value turns out blank, and returns
     * an empty string when none has one.
     */
    private fun readStringValue(source: Any?, vararg names: String): String {
        for (name in names) {
            val raw = readAnyValue(source, name) ?: continue
            // A real String is returned untouched, including an empty one.
            if (raw is String) return raw
            val str = raw.toString()
            return when {
                // Strips the quotes a JSON string primitive has in its toString form, e.g.
                // "\"42\"" becomes "42"; the literal text "null" is skipped so the next name is
                // tried.
                str.startsWith("\"") && str.endsWith("\"") && str.length >= 2 -> str.substring(1, str.length - 1)
                str != "null" -> str
                else -> continue
            }
        }
        return ""
    }

    /**
     * Returns the first name whose value converts to an Int, or null; a value that is present but
     * unparseable makes it try the next name.
     */
    private fun readIntValue(source: Any?, vararg names: String): Int? {
        for (name in names) {
            val raw = readAnyValue(source, name) ?: continue
            // Doubles are truncated, e.g. 200.0 gives 200; other objects such as JSON primitives
            // go through their text with quotes removed, parsed as an integer or else as a
            // decimal.
            val value = when (raw) {
                is Int -> raw
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull()
                else -> raw.toString().replace("\"", "").toIntOrNull()
                    ?: raw.toString().replace("\"", "").toDoubleOrNull()?.toInt()
            }
            if (value != null) return value
        }
        return null
    }

    /**
     * Looks a value up by name through four strategies in order, returning the first non-null hit;
     * any exception from a strategy is swallowed and the next one is tried.
     */
    private fun readAnyValue(source: Any?, name: String): Any? {
        if (source == null) return null

        // 1. Map access with exact name or variant
        if (source is Map<*, *>) {
            // Maps are checked for the exact key, then its camelCase form, e.g. "status_code" also
            // tries "statusCode".
            source[name]?.let { return it }
            // Each underscore-separated part is capitalised and joined, then the first letter
            // lowered again.
            val toCamel = name.split("_").joinToString("") { it.replaceFirstChar { c -> c.uppercase() } }
                .replaceFirstChar { it.lowercase() }
            source[toCamel]?.let { return it }
        }

        // 2. Reflection: Try getter method (getNameCamelCase)
        val cap = if (name.isNotEmpty()) name.substring(0, 1).uppercase() + name.substring(1) else name
        // Getter candidates for "status_code" are getStatus_code and getStatusCode; for a name
        // without underscores both are the same and distinct() keeps one.
        val capSnake = name.split("_").joinToString("") { it.replaceFirstChar { c -> c.uppercase() } }
        val getterNames = listOf("get$cap", "get$capSnake").distinct()
        for (getter in getterNames) {
            try {
                // Only public zero-argument methods, including inherited ones, are considered.
                val m = source.javaClass.methods.find { it.name == getter && it.parameterCount == 0 }
                if (m != null) return m.invoke(source)
            } catch (e: Exception) {}
        }

        // 3. Reflection: Try field access
        val varCamel = name.split("_").joinToString("") { it.replaceFirstChar { c -> c.uppercase() } }
            .replaceFirstChar { it.lowercase() }
        val fields = listOf(name, varCamel).distinct()
        for (f in fields) {
            try {
                // declaredFields only lists fields declared on the runtime class itself, not
                // inherited ones; access checks are switched off before reading.
                val field = source.javaClass.declaredFields.find { it.name == f }
                if (field != null) {
                    field.isAccessible = true
                    return field.get(source)
                }
            } catch (e: Exception) {}
        }

        // 4. JsonObject handling via Gson get() method
        try {
            // Any object with a public get(String) method is asked last, which covers Gson's
            // JsonObject.
            val getMethod = source.javaClass.methods.find { it.name == "get" && it.parameterCount == 1 && it.parameterTypes[0] == String::class.java }
            if (getMethod != null) {
                val res = getMethod.invoke(source, name)
                // A Gson JsonNull counts as missing, so callers move on to their next name.
                if (res != null && res.javaClass.simpleName != "JsonNull") return res
            }
        } catch (e: Exception) {}

        return null
    }

    // --- ACTIONS ---
    private fun onSuggestionSelected(name: String) {
        // Picking a suggestion replaces the whole query and searches at once, skipping the delay
        // and the three-character minimum.
        searchKey = name
        binding.etSearch.setText(searchKey)
        binding.tvQuery.setText(searchKey)
        binding.rvSuggestionsNew.visibility = View.GONE
        updateSearchHeader(searchKey)

        // Update cursor position after setting text
        updateCursorPosition()

        // Ensure we trigger a search immediately using the selected suggestion name
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        removeActiveObserver()
        showLoading()

        val searchVM = DataModule.Network.epgViewModel
        // focusGrid is true here, so focus jumps into the channel grid when channels come back;
        // this observer does not compare against searchKey.
        searchVM.getSearchResultsVM(searchKey)
            .observe(viewLifecycleOwner) { response ->
                handleSearchResponse(response, name, true)
            }
    }

    private fun setupResultFragment() {
        // Channel picks in the child fragment are reported as "channel" clicks with empty program
        // fields.
        resultFragment?.onChannelClick = { channel ->

            // Trigger /searchClick for SEARCH for channel
            callSearchClickApi(
                clickType = "channel",
                programName = "",
                programId = "",
                programLogoUrl = "",
                channelName = channel.channelName,
                channelId = channel.channelId,
                startTime = "",
                endTime = ""
            )
        }
    }
    /**
     * Reports a result click together with the current searchKey as keyword; null channel name or
     * id are sent as empty strings.
     */
    private fun callSearchClickApi(
        clickType: String,
        programName: String,
        programId:  String,
        programLogoUrl: String,
        channelName: String?,
        channelId: String?,
        startTime: Any,
        endTime: Any
    ) {
        val req = ReqSearchClick(
            clickType = clickType,
            programName = programName,
            channelName = channelName ?: "",
            channelId = channelId ?: "",
            programId = programId,
            programLogoUrl = programLogoUrl,
            keyword = searchKey ,
            startTime = startTime,
            endTime = endTime
        )

        val vm = DataModule.Network.epgViewModel
        // The returned LiveData is observed with an empty body; the response is not used.
        vm.searchClickVM(req).observe(viewLifecycleOwner) {
        }
    }

    // --- KEYBOARD SETUP ---
    private fun setupKeyboard() {
        // The keypad adapter reports key presses and focus moves back through this fragment's
        // listener methods.
        keyboardAdapter = SearchKeyboardAdapter(ALPHABET_KEYPAD, this)
        binding.rvSearchKeyboard.apply {
            setHasFixedSize(true)
            // Six columns; the position arithmetic in the key listeners and focus helpers depends
            // on this count.
            layoutManager = GridLayoutManager(requireContext(), 6)
            addItemDecoration(SpacesItemDecoration(2))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Change animations are turned off so item changes redraw without a cross-fade.
            itemAnimator?.changeDuration = 0
            adapter = keyboardAdapter
            requestFocus()
        }

        // Each special key turns black when focused and white otherwise, and shares the same click
        // and key listeners.
        binding.llClear.apply { setOnClickListener(this@SearchMainFragment); setOnFocusChangeListener { _, has -> binding.tvClear.setTextColor(focusColor(has)) }; setOnKeyListener(specialKeysFocusKeyListener) }
        binding.llDelete.apply { setOnClickListener(this@SearchMainFragment); setOnFocusChangeListener { _, has -> binding.ivDelete.imageTintList = ColorStateList.valueOf(focusColor(has)) }; setOnKeyListener(specialKeysFocusKeyListener) }
        binding.llSpace.apply { setOnClickListener(this@SearchMainFragment); setOnFocusChangeListener { _, has -> binding.ivSpace.imageTintList = ColorStateList.valueOf(focusColor(has)) }; setOnKeyListener(specialKeysFocusKeyListener) }
        binding.lspecialkeyHolder.visibility = View.VISIBLE
    }

    private fun focusColor(focused: Boolean): Int {
        // Colours are resolved through the activity, so this must only run while the fragment is
        // attached.
        return ContextCompat.getColor(requireActivity(), if (focused) R.color.black else R.color.white)
    }

    override fun onClick(v: View?) {
        val previousKey = searchKey
        when (v?.id) {
            // Space is only added while the query is under 48 characters; Delete on an empty query
            // changes nothing.
            R.id.ll_space -> if (searchKey.length < 48) searchKey += " "
            R.id.ll_clear -> searchKey = ""
            R.id.ll_delete -> if (searchKey.isNotEmpty()) searchKey = searchKey.dropLast(1)
        }
        binding.etSearch.setText(searchKey); binding.tvQuery.setText(searchKey); updateSearchHeader(searchKey)
        // Searches again unless the query is at 48 characters and unchanged, e.g. Space pressed at
        // the limit.
        if (searchKey.length < 48 || searchKey != previousKey) search(searchKey)
        updateCursorPosition()
    }

    override fun addText(text: String) {
        // Appends only while the query is under 48 characters, so it never grows past 48.
        if (text != null && searchKey.length < 48) {
            searchKey += text
            binding.etSearch.setText(searchKey)
            updateSearchHeader(searchKey)
            search(searchKey)
            updateCursorPosition()
        }
    }

    override fun moveFocusToResults(): Boolean {
        // Program results come first when visible with items, then the channel grid; false leaves
        // focus where it is.
        if (isProgramResultsVisible()) {
            focusProgramResults()
            return true
        }
        // Do NOT fall back to keyboard
        if (resultFragment?.hasItems() == true) {
            resultFragment?.focusFirstItem()
            return true
        }
        return false
    }
    /**
     * true only when the host is HomeActivity.
     */
    override fun moveFocusToTopMenu(): Boolean {
        val activityRef = (activity as? HomeActivity)
        return if (activityRef != null) {
            activityRef.focusTopMenuFromSearch()
            true
        } else false
    }
    /**
     * Returns true as soon as focus is scheduled; the actual focus change happens on later frames.
     */
    override fun moveFocusToSuggestions(): Boolean {
        _binding?.rvSuggestionsNew?.let { rv ->
            if (rv.visibility == View.VISIBLE && (rv.adapter?.itemCount ?: 0) > 0) {
                // Scroll to the top first, then after 50 ms focus the first row, or the list
                // itself if that row is not bound yet.
                rv.post {
                    rv.scrollToPosition(0)
                    rv.postDelayed({
                        val holder = rv.findViewHolderForAdapterPosition(0)
                        if (holder != null) {
                            holder.itemView.requestFocus()
                        } else {
                            rv.requestFocus()
                        }
                    }, 50)
                }
                return true
            }
        }
        return false
    }
    /**
     * Rejects positions outside 0 until itemCount - 1; an accepted position returns true before
     * focus has moved.
     */
    override fun moveFocusToKeyboardPosition(position: Int): Boolean {
        _binding?.rvSearchKeyboard?.let { rv ->
            if (position >= 0 && position < (keyboardAdapter?.itemCount ?: 0)) {
                // The target may be off screen, so it is scrolled into view and looked up 50 ms
                // later; if still missing, focus does not move.
                rv.post {
                    rv.scrollToPosition(position)
                    // Wait for the scroll to lay out the target view
                    rv.postDelayed({
                        val view = rv.layoutManager?.findViewByPosition(position)
                        view?.requestFocus()
                    }, 50)
                }
                return true
            }
        }
        return false
    }
    /**
     * Maps a keypad column to the special key below it: columns 0 and 1 to Clear, 2 and 3 to
     * Space, 4 and 5 to Delete, anything else to Space.
     */
    override fun moveFocusToSpecialKeys(column: Int): Boolean {
        when (column) {
            0, 1 -> binding.llClear.requestFocus()    // Column 0 or 1 -> Clear
            2, 3 -> binding.llSpace.requestFocus()    // Column 2 or 3 -> Space
            4, 5 -> binding.llDelete.requestFocus()   // Column 4 or 5 -> Back
            else -> binding.llSpace.requestFocus()
        }
        return true
    }
    /**
     * Both the view's visibility and a non-empty adapter are required.
     */
    fun isProgramResultsVisible(): Boolean {
        return _binding?.rvProgramResults?.visibility == View.VISIBLE &&
                (programAdapter?.itemCount ?: 0) > 0
    }
    /**
     * Schedules focus on the first program after scrolling to the start of the row.
     */
    fun focusProgramResults() {
        _binding?.rvProgramResults?.let { rv ->
            val count = programAdapter?.itemCount ?: 0
            // An empty row gets no focus request.
            if (count == 0) return

            // Force a post to ensure the layout is ready
            rv.post {
                // Scroll first, then wait 50 ms so the first item can be bound before it is looked
                // up.
                rv.scrollToPosition(0)
                // Add a tiny delay to allow layout to settle after scroll
                rv.postDelayed({
                    // Try to find the view holder at position 0
                    val holder = rv.findViewHolderForAdapterPosition(0)
                    if (holder != null) {
                        holder.itemView.requestFocus()
                    } else {
                        // Fallback: Request focus on the RV itself, which usually hands it to the first child
                        if (!rv.requestFocus()) {
                            // If that fails, try to get the child view directly
                            rv.getChildAt(0)?.requestFocus()
                        }
                    }
                }, 50)
            }
        }
    }
    /**
     * Focuses the lowest visible key in the right-hand column, next to the program row this is
     * entered from.
     */
    fun focusKeyboardFromResults() {
        val rv = _binding?.rvSearchKeyboard ?: return
        rv.post {
            val manager = rv.layoutManager as? GridLayoutManager ?: return@post
            // Find the right-edge key in the visible rows, searching from the bottom
            val lastVisiblePos = manager.findLastVisibleItemPosition()
            val firstVisiblePos = manager.findFirstVisibleItemPosition()

            var targetPos = -1
            // Walks visible positions upward and stops at the first with (i + 1) % 6 == 0, e.g.
            // with 0..35 visible it picks 35; the right-hand column is 5, 11, 17, 23, 29, 35.
            if (lastVisiblePos != -1) {
                // Search backwards from lastVisiblePos to firstVisiblePos
                for (i in lastVisiblePos downTo firstVisiblePos) {
                    if ((i + 1) % 6 == 0) {
                        targetPos = i
                        break
                    }
                }
            }

            // Fallback: If no visible "Right Edge" found, use the right edge of the first row
            if (targetPos == -1) {
                val count = keyboardAdapter?.itemCount ?: 0
                // With no right-hand key visible, the top row's right-hand key, position 5, is
                // used.
                if (count > 0) targetPos = 5
            }

            if (targetPos != -1) {
                rv.scrollToPosition(targetPos)
                rv.postDelayed({
                    val view = manager.findViewByPosition(targetPos)
                    // If the key is still not attached after the scroll, focus goes to the
                    // RecyclerView itself.
                    view?.requestFocus() ?: rv.requestFocus()
                }, 50)
            } else {
                rv.requestFocus()
            }
        }
    }
    /**
     * Focuses the first key when coming down from the top menu.
     */
    fun focusKeyboardFromTopMenu() {
        val rv = _binding?.rvSearchKeyboard ?: return
        rv.post {
            val targetPos = 0
            rv.requestFocus()
            // The list gets focus first, so it holds focus even if key 0 is not laid out yet.
            rv.layoutManager?.findViewByPosition(targetPos)?.requestFocus()
        }
    }

    // --- PERMISSIONS ---
    private fun checkPermission() { ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), 1001) }
    /**
     * Only request code 1001 with a granted first result shows a toast; a denial shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) Toast.makeText(requireActivity(), "Permission Granted", Toast.LENGTH_SHORT).show()
    }

    private fun setupResultFocusNavigation() { }
}
