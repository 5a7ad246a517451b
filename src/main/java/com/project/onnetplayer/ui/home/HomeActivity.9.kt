package com.project.onnetplayer.ui.home

import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.response.RecommendContentsData
import com.norberex.iptv.datamodule.model.response.ad.AdDecisionResponse
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.OtherUtils

import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator, FilterListener, PlayerErrorCallback {

    private val channelIdMap: HashMap<String, EpgEntity> = HashMap()

    private var deviceid: String = ""

    // ── L-Band Ad Banner ───────────────────────────────────────────
    private val lBandHandler = Handler(Looper.getMainLooper())
    private val lBandAnimationDurationMs = 550L
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private val lBandRepeatFallbackDurationMs = 5L * 60L * 1000L
    private val sessionRecHandler = Handler(Looper.getMainLooper())
    private var lBandRunnable: Runnable? = null
    private var hideLBandRunnable: Runnable? = null
    private var sessionRecRunnable: Runnable? = null
    private var currentAdResponse: AdDecisionResponse? = null
    private var currentSessionRecommendation: SessionRecommendationUi? = null
    private var activeSessionRecChannelId: String? = null

    private fun buildSessionRecommendationUi(item: RecommendContentsData): SessionRecommendationUi? {
        // A blank or missing channel id yields no recommendation at all.
        val channelId = item.channelId?.takeIf { it.isNotBlank() } ?: return null
        val channelEntity = channelIdMap[channelId]
        // Match by program id first, then fall back to a case-insensitive name match
        val matchedProgram = channelEntity?.programList?.firstOrNull { prog ->
            !item.programId.isNullOrBlank() && prog.programId.toString() == item.programId
        } ?: channelEntity?.programList?.firstOrNull { prog ->
            item.programName.orEmpty().isNotBlank() &&
                    prog.programName.equals(item.programName.orEmpty(), ignoreCase = true)
        }

        // A matched program that has already started counts as streaming now
        val metaText = when {
            item.isLive == true -> "Streaming now"
            item.programTiming != null || item.programTimings != null -> {
                // The timing is read as epoch seconds. If it does not parse, the matched program's
                // start time is used, but only when it is still in the future.
                val epochSeconds = (item.programTiming ?: item.programTimings)?.toLongOrNull()
                if (epochSeconds != null) "Streaming at ${OtherUtils.epochToTime(epochSeconds)}"
                else if (matchedProgram != null && matchedProgram.startTime > (System.currentTimeMillis() / 1000)) {
                    "Streaming at ${OtherUtils.epochToTime(matchedProgram.startTime)}"
                } else if (matchedProgram == null) "Recommended for you"
                else "Streaming now"
            }
            // Start times are compared in epoch seconds, so the current time is divided by 1000.
            matchedProgram != null && matchedProgram.startTime > (System.currentTimeMillis() / 1000) -> {
                "Streaming at ${OtherUtils.epochToTime(matchedProgram.startTime)}"
            }
            matchedProgram == null -> "Recommended for you"
            else -> "Streaming now"
        }

        // The program's logo is preferred; the channel logo is the fallback, and blank strings
        // count as missing.
        val posterUrl = matchedProgram?.programLogoUrl?.takeIf { it.isNotBlank() }
            ?: channelEntity?.channelLogoUrl?.takeIf { it.isNotBlank() }

        return SessionRecommendationUi(
            channelId = channelId,
            channelName = item.channelName?.takeIf { it.isNotBlank() }
                ?: channelEntity?.channelName.orEmpty(),
            programName = item.programName?.takeIf { it.isNotBlank() }
                ?: matchedProgram?.programName.orEmpty(),
            metaText = metaText,
            channelLcn = channelEntity?.lcn?.toString(),
            posterUrl = posterUrl,
            logoUrl = item.programLogoUrl ?: channelEntity?.channelLogoUrl
        )
    }

    private fun showSessionRecommendationPopup(item: SessionRecommendationUi) {
        if (item.channelName.isBlank()) return

        // Uses the default locale's case rules.
        binding.tvSessionRecChannelName.text = item.channelName.uppercase(Locale.getDefault())
        binding.tvSessionRecProgramName.text = item.programName.ifBlank { "Recommended program" }
        binding.tvSessionRecMeta.text = item.metaText
        binding.btnSessionRecWatch.text = "Watch ${item.channelName}"

        Glide.with(this@HomeActivity).load(item.logoUrl)
            .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
            .into(binding.ivSessionRecPoster)

        Glide.with(this@HomeActivity).load(item.posterUrl)
            .placeholder(com.project.onnetplayer.R.drawable.placeholder_ic)
            .into(binding.ivSessionRecLogo)

        binding.btnSessionRecWatch.setOnClickListener {
            resetSessionRecTimer()
            // Read the LCN before hiding, because hiding clears currentSessionRecommendation.
            val channelLcn = currentSessionRecommendation?.channelLcn
            hideSessionRecommendationPopup()
            if (!channelLcn.isNullOrBlank()) changeChannelUsingNumber(channelLcn)
            binding.playerView.requestFocus()
        }
        binding.ivSessionRecBell.setOnClickListener { resetSessionRecTimer() }

        binding.btnSessionRecWatch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btnSessionRecWatch.setTextColor(Color.BLACK)
                // Moving focus onto the popup's buttons keeps it from auto-hiding.
                resetSessionRecTimer()
            } else binding.btnSessionRecWatch.setTextColor(Color.WHITE)
        }

        binding.ivSessionRecBell.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ivSessionRecBell.setColorFilter(Color.BLACK)
                resetSessionRecTimer()
            } else binding.ivSessionRecBell.setColorFilter(Color.WHITE)
        }

        // This listener replaces the one set above, since a view keeps one click listener; a bell
        // click shows the toast and closes the popup.
        binding.ivSessionRecBell.setOnClickListener {
            AppToast.show(
                this,
                "Program added to reminder",
                iconRes = com.project.onnetplayer.R.drawable.ic_check,
                position = AppToast.Position.FULL_BOTTOM
            )
            hideSessionRecommendationPopup()
        }

        // If the popup is already on screen, only its content and focus are refreshed; the
        // slide-in animation and the timer start are not repeated.
        if (binding.clSessionRecPopup.visibility == View.VISIBLE) {
            binding.btnSessionRecWatch.requestFocus()
            return
        }

        // RenderEffect exists only from API 31; older devices show the popup without blur.
        if (Build.VERSION.SDK_INT >= 31) {
            val blurEffect = RenderEffect.createBlurEffect(15f, 15f, Shader.TileMode.CLAMP)
            binding.clSessionRecPopup.setRenderEffect(blurEffect)
        }

        binding.clSessionRecPopup.visibility = View.VISIBLE
        // Posted so the width is measured after becoming visible. The popup starts one width plus
        // 40 px to the right and slides in.
        binding.clSessionRecPopup.post {
            binding.clSessionRecPopup.translationX = binding.clSessionRecPopup.width + 40f
            binding.clSessionRecPopup.alpha = 0f

            binding.clSessionRecPopup.animate().translationX(0f).alpha(1f).setDuration(320L)
                .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                    binding.btnSessionRecWatch.requestFocus()
                    // The 15 s auto-hide starts only once the popup has fully slid in.
                    startSessionRecTimer()
                }.start()
        }
    }

    private fun startSessionRecTimer() {
        // Any pending hide is removed first, so at most one hide is queued.
        sessionRecRunnable?.let { sessionRecHandler.removeCallbacks(it) }
        sessionRecRunnable = Runnable { hideSessionRecommendationPopup() }
        sessionRecHandler.postDelayed(sessionRecRunnable!!, 15000)
    }

    private fun resetSessionRecTimer() {
        // Does nothing until startSessionRecTimer has run; afterwards it pushes the same hide back
        // to a full 15 s.
        sessionRecRunnable?.let {
            sessionRecHandler.removeCallbacks(it)
            sessionRecHandler.postDelayed(it, 15000)
        }
    }

    private fun hideSessionRecommendationPopup() {
        currentSessionRecommendation = null
        // Cancelling stops the slide-in, so its end action never requests focus or starts the
        // auto-hide timer for a popup that is already gone.
        binding.clSessionRecPopup.animate().cancel()
        binding.clSessionRecPopup.visibility = View.GONE
        // Translation and alpha are restored so the next show starts from a clean state.
        binding.clSessionRecPopup.translationX = 0f
        binding.clSessionRecPopup.alpha = 1f
    }

    private fun resetSessionRecommendationPopup() {
        // Unlike a plain hide, this also drops the pending timer and forgets the active channel.
        sessionRecRunnable?.let {
            sessionRecHandler.removeCallbacks(it)
        }
        sessionRecRunnable = null
        activeSessionRecChannelId = null
        hideSessionRecommendationPopup()
    }

    // ── L-Band Ad Logic ───────────────────────────────────────────

    private fun fetchAdDecision() {

        // The current time in milliseconds gives each request its own id.
        val request = AdDecisionRequest(
            requestId = "REQ-${System.currentTimeMillis()}",

            app = AdDecisionRequest.AppInfo(
                bundleId = "com.example.demoplayer",
                appName = "Demo Player"
            ),

            device = AdDecisionRequest.DeviceInfo(
                deviceId = deviceid,
                deviceType = "STB",
                os = "Android TV",
                make = Build.MANUFACTURER,
                model = Build.MODEL,
                adId = "ifa-$deviceid"
            ),

            user = AdDecisionRequest.UserInfo(
                subscriptionType = "PREMIUM",
                language = "en",
                location = "Bangalore"
            ),

            content = AdDecisionRequest.ContentInfo(
                contentType = "LIVE_TV",
                contentId = currentChannel?.channelId ?: "CH-0",
                genre = currentChannel?.channelCategory
                    ?: "Unknown"
            ),

            placement = AdDecisionRequest.PlacementInfo(
                adType = "l-band-banner",
                slot = "image",
                width = 1920,
                height = 1080,
                formats = listOf(
                    "image/jpeg",
                    "image/png"
                )
            )
        )

        accountsViewModel.getAdDecision(request).observeOnce(this) {
            // A response arriving after the activity is finishing is dropped.
            if (isFinishing || isDestroyed) {
                Log.e("L-Band", "Ad Decision API returned null or failed")
                return@observeOnce
            }
            currentAdResponse = it
        }
    }

    private fun hideLBandAd() {
        if (isFinishing || isDestroyed) return
        // The complete event is reported only when the ad response carries that tracking URL.
        currentAdResponse?.tracking?.complete?.let { url ->
            Log.d("LBAND_TRACKING", "Complete tracking URL: $url")
            accountsViewModel.trackAdEvent(url)
        }
        // A running scale animation is cancelled before reversing it.
        binding.playerView.animate().cancel()
        binding.playerView.post {

                // Pivot at the top-right corner, so the player grows back from that corner to full
                // size.
                binding.playerView.pivotX = binding.playerView.width.toFloat()
                binding.playerView.pivotY = 0f
                binding.playerView.animate().scaleX(1f).scaleY(1f).translationX(0f)
                    .setDuration(lBandAnimationDurationMs)
                    .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                        // The banner is hidden only after the player covers it again, so no empty
                        // gap shows mid-animation.
                        binding.ivLbandAd.visibility = View.GONE
                    }.start()
        }

        // The next ad decision is fetched after the repeat interval, and only if the channel id is
        // then "3".
        lBandHandler.postDelayed({
            if (currentChannel?.channelId=="3")
            fetchAdDecision()
        }, getLBandRepeatDurationMs())
    }

    private fun resetLBandAd() {
        lBandRunnable?.let { lBandHandler.removeCallbacks(it) }
        hideLBandRunnable?.let { lBandHandler.removeCallbacks(it) }
        binding.playerView.animate().cancel()
        binding.ivLbandAd.visibility = View.GONE
        binding.playerView.scaleX = 1f
        binding.playerView.scaleY = 1f
        binding.playerView.translationX = 0f
        // Clearing the response makes the next repeat interval fall back to 5 minutes.
        currentAdResponse = null
    }

    /**
     * Example: durationSec 30 gives 30000 ms, and 0 or negative gives 1000 ms. With no response it
     * falls back to 300000 ms (5 min).
     */
    private fun getLBandRepeatDurationMs(): Long {
        val durationSec = currentAdResponse?.durationSec ?: return lBandRepeatFallbackDurationMs
        return durationSec.coerceAtLeast(1) * 1000L
    }

    private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
        // Detaches itself after the first delivered value
        val wrapped = object : Observer<T> {
            override fun onChanged(value: T) {
                // Removed before the callback runs, so a value emitted from inside the callback is
                // not delivered again.
                removeObserver(this)
                observer(value)
            }
        }
        observe(owner, wrapped)
    }

    private fun setMiniEPGData() {
        // currentChannel must be set; the !! throws otherwise.
        epgEntityViewModel.getCurrentProgramListFromDB(currentChannel?.channelId!!) { programList ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The first entry is taken as the current program; a null or empty list clears the
                // label.
                val currentProgram = programList?.firstOrNull()
                // Views are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    binding.tvMiniEpgProgramName.text = currentProgram?.programName.orEmpty()
                }
            }
        }
    }
}
