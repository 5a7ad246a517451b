package com.project.onnetplayer.ui.home

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : AppCompatActivity(),
    TopMenuAdapter.OnNavigation,
    NavControlListener,
    RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator,
    com.example.epgmodule.epgUtil.FilterListener,
    PlayerErrorCallback{
    private var isDeactivated: Boolean = false
    private var error = false
    private var adAnimator: ValueAnimator? = null
    private var currentDialogReason = DialogReason.NONE
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentMenu: String? = null
    private var currentView: String? = null

    /**
     * NONE means no dialog is showing. The other values record which path put the dialog up.
     */
    enum class DialogReason {
        NONE,
        NO_SUBSCRIPTION,
        PLAYER_ERROR,
        DEACTIVATED
    }

    /**
     * Callers set currentDialogReason before calling; this method never changes it. The dialog is
     * a single shared overlay, so each call replaces the previous title, message and icon.
     */
    private fun showStbErrorDialog(
        iconRes: Int? = null,
        title: String,
        message: String = "",
        useChannelLogo: Boolean = false,
        hidePlayer: Boolean = true
    ) {
        Log.d("ERROR_DIALOG", "==============================")
        Log.d("ERROR_DIALOG", "showStbErrorDialog() called")
        Log.d("ERROR_DIALOG", "Title      : $title")
        Log.d("ERROR_DIALOG", "Message    : $message")
        Log.d("ERROR_DIALOG", "DialogVisible : ${binding.clNoSubscription.isVisible}")
        Log.d("ERROR_DIALOG", "PlayerVisible : ${binding.playerView.isVisible}")

        // The same title and message are already on screen
        val isAlreadyShowingSame = binding.clNoSubscription.isVisible &&
            binding.tvNoSubscriptionText.text.toString() == title &&
            binding.tvNoSubscriptionContact.text.toString() == message
        Log.d("ERROR_DIALOG", "isAlreadyShowingSame = $isAlreadyShowingSame")

        if (isAlreadyShowingSame) {
            Log.d("ERROR_DIALOG", "Skipping dialog update (same error already showing)")
            if (hidePlayer && binding.playerView.isVisible) {
                Log.d("ERROR_DIALOG", "Player is visible -> Hiding player")
                binding.playerView.visibility = View.GONE
            }
            return
        }

        Log.d("ERROR_DIALOG", "Updating dialog UI")
        binding.clNoSubscription.visibility = View.VISIBLE
        binding.tvStbPlayer.text = "STB ID : ${PreferenceHelper.Preferences.getStbId("STB")}"
        binding.tvNoSubscriptionText.text = title
        binding.tvNoSubscriptionContact.text = message
        // An empty message hides the contact line instead of leaving a blank gap.
        binding.tvNoSubscriptionContact.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

        // The channel logo wins over iconRes. It needs a current channel, and the placeholder
        // shows while loading and if loading fails.
        if (useChannelLogo && currentChannel != null) {
            Log.d("ERROR_DIALOG", "Showing channel logo")
            binding.ivNoSubscriptionLogo.visibility = View.VISIBLE
            Glide.with(this)
                .load(currentChannel?.channelLogoUrl)
                .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
                .error(com.project.onnetplayer.R.drawable.placeholder_ic)
                .into(binding.ivNoSubscriptionLogo)
        } else if (iconRes != null && iconRes != 0) {
            Log.d("ERROR_DIALOG", "Showing icon: $iconRes")
            binding.ivNoSubscriptionLogo.visibility = View.VISIBLE
            binding.ivNoSubscriptionLogo.setImageResource(iconRes)
        } else {
            Log.d("ERROR_DIALOG", "Hiding icon")
            binding.ivNoSubscriptionLogo.visibility = View.GONE
        }

        if (hidePlayer) {
            Log.d("ERROR_DIALOG", "hidePlayer = true")
        }
        if (hidePlayer && binding.playerView.isVisible) {
            Log.d("ERROR_DIALOG", "Hiding playerView")
            binding.playerView.visibility = View.GONE
        }

        Log.d("ERROR_DIALOG", "Dialog displayed successfully")
        Log.d("ERROR_DIALOG", "==============================")
    }

    private fun hideStbErrorDialog() {
        Log.d("ERROR_DIALOG", "hideStbErrorDialog() called")
        Log.d("ERROR_DIALOG", "DialogVisible = ${binding.clNoSubscription.isVisible}")
        // The reason is reset to NONE only when a visible dialog is actually hidden.
        if (binding.clNoSubscription.isVisible) {
            currentDialogReason = DialogReason.NONE
            Log.d("ERROR_DIALOG", "Hiding dialog")
            binding.clNoSubscription.visibility = View.GONE
            return
        }
        Log.d("ERROR_DIALOG", "Dialog already hidden")
    }

    fun errorMessage() {

        // The connection check runs on a worker thread. Hiding the dialog and initPlayer go back
        // to the UI thread, since views may only be touched there.
        Thread {
            TCPConnectionChecker.checkConnection("10.120.120.30", 80)
            runOnUiThread {
                hideStbErrorDialog()
                initPlayer()
            }
        }.start()
    }

    private fun showNetworkErrorDialog() {
        currentDialogReason = DialogReason.PLAYER_ERROR
        
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.not_conneted_in_network),
            message = "Please check your internet connection"
        )
    }
    
    private fun showNoSubscriptionDialog() {
        Log.d("ERROR_DIALOG", "showNoSubscriptionDialog() called")
        
        val msg = getString(com.project.onnetplayer.R.string.channel_not_subscribed)
        Log.d("ERROR_DIALOG", "Title: $msg")
        Log.d("ERROR_DIALOG", "Message: Please contact your operator")
        Log.d("ERROR_DIALOG", "Current Channel: ${currentChannel?.channelName}")
        
        currentDialogReason = DialogReason.NO_SUBSCRIPTION
        showStbErrorDialog(
            title = getString(com.project.onnetplayer.R.string.channel_not_subscribed),
            message = "Please contact your operator",
            useChannelLogo = true
        )
    }
    
    private fun hideNoSubscriptionDialog() {
        Log.d("ERROR_DIALOG", "hideNoSubscriptionDialog() called")
        hideStbErrorDialog()
    }
    
    fun error(){
        Log.d("ERROR_DIALOG", "error() called")
        Log.d("ERROR_DIALOG", "Title: ${resources.getString(com.project.onnetplayer.R.string.no_signal)}")
        Log.d("ERROR_DIALOG", "Message: Please contact your operator")
        
        // Only this overload sets the flag that makes changeView retry the connection.
        error = true
        
        currentDialogReason = DialogReason.PLAYER_ERROR
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.no_signal),
            message = "Please contact your operator"
        )
    }

    override fun showPlayerError(error: String) {
        Log.d("ERROR_DIALOG", "showPlayerError() called")
        Log.d("ERROR_DIALOG", "Error: $error")
        // This callback may arrive off the UI thread. runOnUiThread runs the block at once if
        // already on it.
        runOnUiThread {
            Log.d("ERROR_DIALOG", "showPlayerError() -> runOnUiThread")
            currentDialogReason = DialogReason.PLAYER_ERROR
            showStbErrorDialog(title = error)
        }
    }

    fun error(message: String) {
        Log.d("ERROR_DIALOG", "error(message) called")
        Log.d("ERROR_DIALOG", "Title: ${resources.getString(com.project.onnetplayer.R.string.no_signal)}")
        Log.d("ERROR_DIALOG", "Message: ${message.ifBlank { "Please contact your operator" }}")
        
        currentDialogReason = DialogReason.PLAYER_ERROR
        showStbErrorDialog(
            title = resources.getString(com.project.onnetplayer.R.string.no_signal),
            message = message.ifBlank { "Please contact your operator" }
        )
    }

    private fun readOsd(osdInfo: ResOsdInfo.ResOsdInfoItem) {
        val osd = ReqReadOsd(osdInfo.id.toLong())
        val data = casViewModel.readOsd(osd, "YOUR_CAS_API_KEY")
        // The observer is bound to this activity's lifecycle. A null response and any api_result
        // other than "success" are both only logged.
        data.observe(this) { response ->
            if (response == null || response.api_result != "success") {
                Log.d("ReadOSD====>", "failure")
            }
        }
    }


    private fun changeView() {
        binding.bgLayout.visibility = View.GONE
        binding.layoutHomeTop.root.animate().alpha(0f)
        mainLayoutVisibilityGone()
        rightMenuGone()
        hideAdvertisement()
        // This runs after the overlays are hidden, because the banner check reads the visibility
        // of the top layout, search and menu.
        entitlementCheck()

        if (error) {
            errorMessage()
        }
    }
    private fun entitlementCheck() {
        refreshNoSubscriptionBanner()
    }

    private fun shouldShowNoSubscriptionBanner(): Boolean {
        // The banner appears only on the Home menu with the basic controller, and only when no top
        // layout, search or menu overlay is visible.
        return currentMenu == "Home" &&
            currentView == "basic_controller_view" &&
            binding.layoutHomeTop.root.visibility != View.VISIBLE &&
            binding.controller.fgSearch.visibility != View.VISIBLE &&
            binding.fgMenu.root.visibility != View.VISIBLE
    }

    private fun updateNoSubscriptionBanner(
        isEntitled: Boolean,
        isDeactivatedState: Boolean = false
    ) {
        // Being entitled hides the dialog on any screen. Being not entitled outside the banner
        // conditions leaves the current dialog as it is.
        if (isEntitled) {
            hideNoSubscriptionDialog()
        } else {
            if (shouldShowNoSubscriptionBanner()) {
                if (isDeactivatedState) {
                    showStbErrorDialog(
                        title = "The device is deactivated",
                        message = "Please contact your operator"
                    )
                } else {
                    showNoSubscriptionDialog()
                }
            }
        }
    }

    private fun refreshNoSubscriptionBanner() {
        // With no current channel there is nothing to check, so any dialog is hidden.
        val channel = currentChannel ?: run {
            hideNoSubscriptionDialog()
            return
        }

        // Deactivation is checked first, so the entitlement lookup is skipped for a deactivated
        // device.
        if (isDeactivated) {
            updateNoSubscriptionBanner(
                isEntitled = false,
                isDeactivatedState = true
            )
            return
        }

        val isEntitled = getEntitlementByChannelId(channel.channelId.toInt())

        updateNoSubscriptionBanner(isEntitled = isEntitled)
    }

    private fun hideAdvertisement() {
        // Cancelling first keeps two animators from writing adBtm's height at once.
        adAnimator?.cancel()

        // This always starts from the full 60sdp height, whatever height the view currently has.
        adAnimator = ValueAnimator.ofInt(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp),
            0
        )

        adAnimator?.duration = 1000
        adAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = value
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        adAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            // GONE is set only on a normal end. A cancelled hide leaves adBtm visible at its
            // partial height.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
                binding.layoutHomeTop.adBtm.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        adAnimator?.start()
    }

    private fun showAdvertisement() {
        adAnimator?.cancel()

        // The view is made visible before growing so each height step is drawn.
        binding.layoutHomeTop.adBtm.visibility = View.VISIBLE

        val finalHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp)
        adAnimator = ValueAnimator.ofInt(
            0,
            finalHeight
        )

        adAnimator?.duration = 1000
        adAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = value
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        adAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            // The height is reset to 0 at start, so the first frame does not flash the old height.
            override fun onAnimationStart(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The final height is set explicitly so the view ends at exactly 60sdp.
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = finalHeight
                binding.layoutHomeTop.adBtm.layoutParams = params
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        adAnimator?.start()
    }

    private fun animateAd() {

        // This animator is not stored in adAnimator, so showAdvertisement and hideAdvertisement
        // cannot cancel it.
        val animator = ValueAnimator.ofInt(0, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp))
        animator.duration = 1000 // Duration in milliseconds

        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val params = binding.layoutHomeTop.adBtm.layoutParams
            params.height = height
            binding.layoutHomeTop.adBtm.layoutParams = params
        }

        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
                val params = binding.layoutHomeTop.adBtm.layoutParams
                params.height = 0
                binding.layoutHomeTop.adBtm.layoutParams = params
                // The view goes GONE 100 ms after start, while height updates keep running for the
                // full 1000 ms.
                handler.postDelayed({
                    binding.layoutHomeTop.adBtm.visibility = View.GONE
                }, 100)

            }
            override fun onAnimationEnd(animation: android.animation.Animator) {
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        animator.start()
    }

}
