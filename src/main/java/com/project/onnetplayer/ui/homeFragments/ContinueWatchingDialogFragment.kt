/*
 * Shows a dialog with up to five of the most recently used channels from HomeActivity's LRU list
 * in a horizontal row, plus cancel and exit buttons. Choosing a channel tunes to it by LCN through
 * HomeActivity and dismisses the dialog, and a channel that is not entitled also shows a toast.
 * Exit finishes the activity and releases its player. When the dialog is dismissed, the top-left
 * and top-right home menus are made focusable again.
 */
package com.project.onnetplayer.ui.homeFragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.AppToast

class ContinueWatchingDialogFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var rvChannels: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TvDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_continue_watching, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvChannels = view.findViewById(R.id.rvChannels)
        rvChannels.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // ⭐ Get Top 5 Most Recent Channels
        val recentChannels = (activity as HomeActivity).lruChannels.getMostRecentlyUsed(5)

        // The entitlement check only adds a toast; tuning and dismissal follow in both cases.
        rvChannels.adapter = RecentChannelsAdapter(recentChannels) { channel ->
            if (!(activity as HomeActivity).entitledChannelIds.contains(channel.channelId.toInt())) {
                AppToast.show(
                    requireActivity(),
                    "Channel not subscribed. Please contact your operator.",
                    R.drawable.info_ic,
                    position = AppToast.Position.FULL_BOTTOM
                )
            }
            (activity as HomeActivity).changeChannelUsingNumber(channel.lcn.toString())

            dismiss()
        }

        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.btnExit).setOnClickListener {
           (activity as HomeActivity).finish()

            (activity as HomeActivity).releasePlayer()
        }
        // Request focus on the first channel item when dialog opens
        rvChannels.post {
            // Posted so the first item exists after layout; with no recent channels,
            // findViewByPosition returns null and nothing gets focus.
            rvChannels.layoutManager?.findViewByPosition(0)?.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window sizes to its content, has a transparent background and a 65% dim, and is
        // centred.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.65f)

            val params = attributes
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }

    /**
     * Uses as? so a host that is not HomeActivity, or one without a binding, is simply skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Access activity binding and restore focusability of top menus
        (activity as? HomeActivity)?.binding?.let { binding ->
            // Restore focusability of top left menu
            binding.layoutHomeTop.rvTopMenu.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            // Restore focusability of top right menu
            binding.rvTopRightMenu.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }
    }
}
