/*
 * Shows a dialog where the viewer types a channel number on an on-screen keypad and sees the
 * matching channels. Each digit is added to searchKey (up to four characters), shown on screen,
 * and used to query the EPG database by LCN through a LiveData that replaces the previous
 * observer. When a query returns exactly one channel, two chained half-second delays first focus
 * that row and then tune to it if it is entitled. Any key press or new result cancels those
 * pending steps. Picking a row tunes through HomeActivity and dismisses, and a blinking cursor
 * runs between onResume and onPause.
 */
package com.project.onnetplayer.ui.homeFragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentChannelNumberBinding
import com.project.onnetplayer.ui.adapter.ChannelListAdapter
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.splash.ChannelNumberKeypadAdapter
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.CarouselLayoutManager

class ChannelNumberDialogFragment : DialogFragment(),
    ChannelNumberKeypadAdapter.OnKeypadActionListener {
    private var _binding: FragmentChannelNumberBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled in
     * onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Digits typed so far, never more than four; empty means no query is active.
     */
    private var searchKey = ""
    private var keypadAdapter: ChannelNumberKeypadAdapter? = null
    private var channelListAdapter: ChannelListAdapter? = null
    /**
     * Backing list shared with ChannelListAdapter; results are cleared and refilled in place and
     * then the adapter is notified, so this instance must not be replaced.
     */
    private val items = mutableListOf<EpgEntity>()
    /**
     * Kept so the current query's observers can be removed before a new query or on clear;
     * otherwise results for an older key could overwrite the list.
     */
    private var searchLiveData: LiveData<*>? = null
    private var cursorVisible = true
    private val cursorHandler = Handler(Looper.getMainLooper())
    // Auto-focus handler
    private val autoFocusHandler = Handler(Looper.getMainLooper())
    private var autoFocusRunnable: Runnable? = null

    // Auto-play handler
    private val autoPlayHandler = Handler(Looper.getMainLooper())
    private var autoPlayRunnable: Runnable? = null

    /**
     * Flips the cursor and reposts itself every 500 ms, so it keeps running until it is removed in
     * onPause or onDestroyView; starting with cursorVisible true, the first run hides the cursor
     * and sets the flag to false.
     */
    private val cursorBlinkRunnable = object : Runnable {
        override fun run() {
            binding.viewCursor.visibility =
                if (cursorVisible) View.INVISIBLE else View.VISIBLE
            cursorVisible = !cursorVisible
            cursorHandler.postDelayed(this, 500)
        }
    }
    /**
     * Row-major labels for the three-column grid: digits 1 to 9, then clear, 0 and backspace;
     * onKeyPressed compares against the "C" and "⌫" labels literally.
     */
    private val keypadKeys = listOf(
        "1", "2", "3",
        "4", "5", "6",
        "7", "8", "9",
        "C", "0", "⌫"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TvDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChannelNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyboard()
        setupChannelList()
    }

    private fun setupKeyboard() {
        keypadAdapter = ChannelNumberKeypadAdapter(keypadKeys, this)
        val button = binding.rvChKeyboard
        // Three columns give the 3x4 layout of keypadKeys.
        button.layoutManager = GridLayoutManager(requireActivity(), 3)
        button.adapter = keypadAdapter

        // Turning off change animations makes a rebound key redraw at once, with no crossfade.
        binding.rvChKeyboard.itemAnimator?.apply {
            if (this is SimpleItemAnimator) {
                supportsChangeAnimations = false
            }
            changeDuration = 0L
        }
    }

    private fun setupChannelList() {
        binding.rvChannelList.layoutManager = CarouselLayoutManager(requireActivity())
        // Entitled ids are read once, when the list is set up.
        val channelIds = (activity as HomeActivity).entitledChannelIds.toSet()
        channelListAdapter =
            ChannelListAdapter(items, requireActivity(), channelIds, onChannelSelected = {
                (activity as HomeActivity).changeChannelUsingNumber(it.lcn.toString())
                dismiss()
            })
        binding.rvChannelList.adapter = channelListAdapter
    }

    private fun searchData(key: String) {
        // Detaches the previous query first so only the latest key's results reach the list.
        searchLiveData?.removeObservers(viewLifecycleOwner)
        val data = DataModule.Database.epgEntityViewModel.getChannelByLCN(key)
        searchLiveData = data
        data.observe(viewLifecycleOwner, Observer {
            // Each new result cancels any pending auto-focus or auto-play, so an earlier single
            // match cannot tune after the list has changed.
            cancelAutoActions()

            items.clear()
            if (!it.isNullOrEmpty()) {
                items.addAll(it)
                binding.tvNoChannelFound.visibility = View.GONE
                binding.rvChannelList.visibility = View.VISIBLE
            } else {
                binding.tvNoChannelFound.visibility = View.VISIBLE
                binding.rvChannelList.visibility = View.GONE
            }
            channelListAdapter?.notifyDataSetChanged()

            // Only a single match plays automatically; with two or more matches the viewer must
            // pick a row.
            if (items.size == 1) {
                scheduleAutoFocusAndPlay(items[0])
            }
        })
    }

    /**
     * Chains two 500 ms delays. The first focuses row 0 on the next layout pass and schedules the
     * second, which tunes and dismisses if the channel id is entitled; otherwise it shows a toast
     * and the dialog stays open. Playback therefore starts about one second after the result
     * arrives.
     */
    private fun scheduleAutoFocusAndPlay(channel: EpgEntity) {

        autoFocusRunnable = Runnable {
            binding.rvChannelList.post {
                val lm = binding.rvChannelList.layoutManager
                val vh = lm?.findViewByPosition(0)

                vh?.requestFocus()
            }

            // Created inside the focus step, so until that step runs, removing autoFocusRunnable
            // alone stops the whole chain.
            autoPlayRunnable = Runnable {
                val activity = activity as HomeActivity
                // channelId is converted to Int to match the entitlement set.
                if (activity.entitledChannelIds.contains(channel.channelId.toInt())) {
                    (activity as HomeActivity).changeChannelUsingNumber(channel.lcn.toString())
                    dismiss()
                } else {
                    AppToast.show(
                        requireActivity(),
                        "Channel not subscribed. Please contact your operator.",
                        R.drawable.info_ic,
                        position = AppToast.Position.FULL_BOTTOM
                    )
                }
            }

            autoPlayHandler.postDelayed(autoPlayRunnable!!, 500)
        }

        autoFocusHandler.postDelayed(autoFocusRunnable!!, 500)
    }

    /**
     * Removes whichever steps are still pending, and does nothing if neither runnable has been
     * created.
     */
    private fun cancelAutoActions() {
        autoFocusRunnable?.let { autoFocusHandler.removeCallbacks(it) }
        autoPlayRunnable?.let { autoPlayHandler.removeCallbacks(it) }
    }

    override fun onKeyPressed(key: String) {
        // Any key, including clear and backspace, stops a pending auto-play first.
        cancelAutoActions()
        // Clear drops the query observer and empties the list, and hides the "no channel" message
        // so an empty input shows nothing rather than a failed search.
        if (key == "C") {
            searchLiveData?.removeObservers(viewLifecycleOwner)
            searchKey = ""
            updateText()
            items.clear()
            binding.tvNoChannelFound.visibility = View.GONE
            binding.rvChannelList.visibility = View.VISIBLE
            channelListAdapter?.notifyDataSetChanged()
            keepFocusOnKeypad()
            return
        }
        // Backspace on an empty key does nothing. Otherwise it drops one digit and searches again,
        // or resets like clear once nothing is left; for example "123" becomes "12" and is
        // searched, while "1" becomes "" and clears.
        if (key == "⌫") {
            if (searchKey.isNotEmpty()) {
                searchKey = searchKey.dropLast(1)
                updateText()
                if (searchKey.isNotEmpty()) {
                    searchData(searchKey)
                } else {
                    searchLiveData?.removeObservers(viewLifecycleOwner)
                    items.clear()
                    binding.tvNoChannelFound.visibility = View.GONE
                    binding.rvChannelList.visibility = View.VISIBLE
                    channelListAdapter?.notifyDataSetChanged()
                }
                keepFocusOnKeypad()
            }
            return
        }

        // Digits past four are ignored; with "1234" entered, pressing 5 changes nothing.
        if (searchKey.length < 4) {
            searchKey += key
            updateText()
            searchData(searchKey)
            keepFocusOnKeypad()
        }
    }

    private fun keepFocusOnKeypad() {
        // Posted so it runs after the layout pass; it re-requests focus on whichever key currently
        // holds it.
        binding.rvChKeyboard.post {
            binding.rvChKeyboard.findFocus()?.requestFocus()
        }
    }

    private fun updateText() {
        binding.tvChList.text = searchKey
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the first key, "1", each time the dialog resumes.
        requestInitialFocus()
        cursorHandler.post(cursorBlinkRunnable)
    }

    override fun onPause() {
        super.onPause()
        cursorHandler.removeCallbacks(cursorBlinkRunnable)
        // Leaves the cursor hidden while paused instead of in whatever state the last blink left
        // it.
        binding.viewCursor.visibility = View.INVISIBLE
    }

    private fun requestInitialFocus() {
        binding.rvChKeyboard.post {
            // Get first view in recycler view
            val firstView = binding.rvChKeyboard.layoutManager?.findViewByPosition(0)
            firstView?.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists: the window sizes to its content, has a
        // transparent background and a 60% dim, and is centred then moved down by 140 pixels.
        dialog?.window?.apply {

            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            val params = attributes
            params.gravity = Gravity.CENTER
            params.y = 140
            attributes = params
        }
        dialog?.setCancelable(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks are stopped before the binding is nulled, because the cursor and auto
        // runnables read binding and would throw afterwards.
        cancelAutoActions()
        cursorHandler.removeCallbacksAndMessages(null)
        autoFocusHandler.removeCallbacksAndMessages(null)
        autoPlayHandler.removeCallbacksAndMessages(null)
        binding.rvChKeyboard.adapter = null
        binding.rvChannelList.adapter = null
        keypadAdapter = null
        channelListAdapter = null
        _binding = null
    }
}
