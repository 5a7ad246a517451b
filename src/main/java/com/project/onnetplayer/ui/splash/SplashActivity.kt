/*
 * Runs the splash screen of a TV app: it plays a short video while checking the OS, connectivity,
 * an OTA update decision and the box's registration status, then opens onboarding, login or home.
 * Control runs onResume → internetCheckAndProceed → updateCall → takeTo → getStbStatus →
 * getStbInfo → getLandingChannel → redirection, and status codes along the way choose between
 * moving on, retrying, showing a message or dropping back to login. Navigation needs two signals,
 * the request chain reaching redirection and the video side calling tryNavigate, and canNavigate
 * with pendingNavigation lets whichever arrives second perform the move. Every delayed step goes
 * through one main-thread Handler that is cleared in onStop and onDestroy, while each onResume
 * starts the chain again. View model results are observed with this activity as lifecycle owner.
 */
package com.project.onnetplayer.ui.splash

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.model.request.ota.App
import com.norberex.iptv.datamodule.model.request.ota.CurrentInstall
import com.norberex.iptv.datamodule.model.request.ota.Device
import com.norberex.iptv.datamodule.model.request.ota.InstalledArtifacts
import com.norberex.iptv.datamodule.model.request.ota.OtaRequest
import com.norberex.iptv.datamodule.model.request.ota.Platform
import com.norberex.iptv.datamodule.model.request.ota.Runtime
import com.norberex.iptv.datamodule.model.request.ota.Stb
import com.norberex.iptv.datamodule.model.request.ota.Tenant
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.request.stb.ReqStbInfo
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.IPTVApplication
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivitySplashBinding
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.home.HomeUtils
import com.project.onnetplayer.ui.login.LoginActivity
import com.project.onnetplayer.ui.onboarding.OnboardingActivity
import com.project.onnetplayer.ui.selfcheck.PasswordDialog
import com.project.onnetplayer.ui.selfcheck.SelfCheckActivity
import com.project.onnetplayer.utils.ConnectivityReceiver
import com.project.onnetplayer.utils.NetworkUtils
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.PerfTracker
import com.project.onnetplayer.utils.base.BaseActivity
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity(), ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Set true when an update dialog sends the user to the store; the next onResume sees it and
     * restarts the splash instead of carrying on.
     */
    var comingfromPlaystore: Boolean = false

    private lateinit var binding: ActivitySplashBinding
    /**
     * Carries every delayed step here: status and info retries, the unregister timeout and the
     * splash timers. onStop and onDestroy remove all its callbacks at once, so pending retries and
     * the 12-second fallback are dropped whenever the activity stops.
     */
    private var handlerDelay = Handler(Looper.getMainLooper())
    /**
     * Holds "NONE", "LOGIN" or "HOME"; performNavigation acts only on the last two, so a
     * redirection while still "NONE" opens nothing.
     */
    private var redirectionScreen = "NONE"
    /**
     * Set in onCreate when the launching intent carries the error extra;
     * onNetworkConnectionChanged relaunches on reconnect only in that case.
     */
    private var fromError = false
    private var errorCount = 0
    private var isUpdateRequired = false
    private val PERMISSION_REQUEST_CODE = 111
    private var deviceid = ""
    private var TAG = "SplashActivity"
    /**
     * Wall-clock time the video began, used on completion to work out how much of
     * MIN_SPLASH_DURATION is still left.
     */
    private var videoStartTime = 0L
    /**
     * Flipped by whichever of redirection and tryNavigate runs first; when the other one runs and
     * finds it true, it performs the navigation.
     */
    private var canNavigate = false
    /**
     * Navigation saved by redirection while the video side has not yet signalled; tryNavigate runs
     * it and clears it.
     */
    private var pendingNavigation: (() -> Unit)? = null
    var isFirstDraw = true
    private val MIN_SPLASH_DURATION = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onCreateTime = SystemClock.elapsedRealtime()
        val appStartTime = IPTVApplication.startTime

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceid = OtherUtils.getDeviceId(this)

        setupSplashVideo()

        // The two timers start from a coroutine on this activity's lifecycle scope.
        lifecycleScope.launch {
            PerfTracker.start("playback_start")
            PerfTracker.start("frameRender")
        }

        // The retry button opens the system settings rather than repeating the check; the flow
        // runs again from onResume on return.
        binding.btRetry.setOnClickListener {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        if (intent.hasExtra("StringErrorExtras")) {
            fromError = true
        }
        binding.btClose.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btClose.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.btClose.setTextColor(ContextCompat.getColor(this, R.color.login_text))
            }
        }
        // The network self-check, behind the service password.
        supportFragmentManager.setFragmentResultListener(PasswordDialog.PASSWORD_RESULT, this) { _, _ ->
            startActivity(Intent(this, SelfCheckActivity::class.java))
        }
        // The dialog reports success through the PASSWORD_RESULT key registered above, and that
        // listener is what opens SelfCheckActivity.
        binding.btSelfcheck.setOnClickListener {
            PasswordDialog().show(supportFragmentManager, "PasswordDialog")
        }
        binding.btSelfcheck.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btSelfcheck.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.btSelfcheck.setTextColor(ContextCompat.getColor(this, R.color.login_text))
            }
        }
    }

    /**
     * Registers for connectivity callbacks first, so losing the network while visible shows the
     * retry state.
     */
    override fun onResume() {
        super.onResume()
        IPTVApplication.instance.setConnectivityListener(this)
        // When checkOS fails, only the OS message is shown and no network step runs.
        if (HomeUtils.run { checkOS() }) {
            setHeader()
            internetCheckAndProceed()
            // Stores the current network's address, "Mobile Data" or "" under "Network Ip".
            PreferenceHelper.Preferences.setStringData(
                "Network Ip",
                getConnectedNetworkInfo(this)
            )
        } else {
            binding.tvMessage.visibility = View.VISIBLE
            binding.tvMessage.text = resources.getString(R.string.os_check)
        }

        // internetCheckAndProceed posts its updateCall to the main queue, so this direct call runs
        // first; after a store trip it restarts the splash and resets the flag before the posted
        // call runs.
        if (comingfromPlaystore)
            updateCall()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters so connectivity changes are not delivered while paused.
        IPTVApplication.instance.setConnectivityListener(null)
    }

    /**
     * Appends the device id to the message; OK dismisses the dialog, starts a new SplashActivity
     * and finishes this one, so the whole flow begins again.
     */
    private fun errorDialog(message: String) {
        var message2 = message
        message2 += " \n Device Id ==> ${OtherUtils.getDeviceId(this)}"
        val builder = AlertDialog.Builder(this)
        val inflater = this@SplashActivity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.custom_alert_dialog, null)
        builder.setView(dialogLayout)

        val titleTextView = dialogLayout.findViewById<TextView>(R.id.dialog_title)
        titleTextView.text = resources.getString(R.string.oops)

        val bodyTextView = dialogLayout.findViewById<TextView>(R.id.dialog_body)
        bodyTextView.text = message2

        val buttonOk = dialogLayout.findViewById<Button>(R.id.dialog_button)
        val dialog = builder.create()
        buttonOk.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(this, SplashActivity::class.java),
                addAnimation()
            )
            finish()
        }
        dialog.show()
    }

    private fun getBanners() {
        // Stores the two overlay values only on status 200 with non-null data; any other result is
        // ignored without retry.
        accountsViewModel.getBanners().observe(this) { brn ->
            if (brn.statusCode == 200) {
                // A 200 with null data stores nothing. The landing channel is fetched by getStbInfo.
                brn.data?.let { data ->
                    PreferenceHelper.Preferences.setStringData("home-overlay", data.homeOverlay)
                    PreferenceHelper.Preferences.setStringData("player-overlay", data.playerOverlay)
                }
            }
        }
    }

    private fun getLandingChannel() {
        // Both branches end in redirection; the status only decides whether the channel data is
        // first stored, in its toString form.
        epgViewModel.getLandingChannel().observe(this) { channels ->
            if (channels.statusCode == 200) {
                PreferenceHelper.Preferences.setStringData(
                    "landing_channel",
                    channels.data.toString()
                )
                redirection()
            } else {
                redirection()
            }
        }
    }

    /**
     * Re-runs the connectivity check after two seconds through the shared handler, so onStop
     * cancels it.
     */
    private fun startDelay() {
        handlerDelay.postDelayed({
            internetCheckAndProceed()
        }, 2000L)
    }

    override fun onStop() {
        super.onStop()
        // Stops every pending retry and timer while hidden; onResume restarts the chain from the
        // connectivity check.
        handlerDelay.removeCallbacksAndMessages(null)
    }

    // Get STB Status
    private fun getStbStatus() {
        val request = ReqStbStatus(OtherUtils.getDeviceId(this))
        // Each call registers a new observer on a new request. 200 moves on to getStbInfo; 203,
        // 205 and 206 drop to login after ten seconds; 201, 204 and 207 show the message and poll
        // again; 501 and any other code also show the self-check button and poll.
        accountsViewModel.getStbStatus(request).observe(this) { status ->

            when (status.statusCode) {

                200 -> {
                    handleSuccess()
                }

                203, 205, 206 -> {
                    handelUnregister(status?.message ?: "")
                }

                204, 207 -> {
                    handleRetryableState(status?.message)
                }

                201 -> {
                    handelDeactivtion(status?.message)
                }

                501 -> {
                    handleSelfCheckState(status?.message)
                }

                else -> {
                    handleSelfCheckState(status?.message)
                }
            }
        }
    }

    /**
     * Same screen state as the retryable codes: STB id and message shown, buttons hidden, status
     * polled again in ten seconds.
     */
    private fun handelDeactivtion(msg: String?) {

        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.text = buildRetryMessage(msg)

        binding.btSelfcheck.visibility = View.GONE
        binding.btClose.visibility = View.GONE

        retryStbStatus()
    }

    /**
     * Shows the message for ten seconds, then clears the stored STB id and activation flag, so
     * later takeTo calls route to login, and redirects to login. The isFinishing check skips this
     * when the activity is already closing.
     */
    private fun handelUnregister(msg: String) {
        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.text = buildRetryMessage(msg)

        binding.btSelfcheck.visibility = View.GONE
        binding.btClose.visibility = View.GONE

        handlerDelay.postDelayed({
            if (!isFinishing) {
                PreferenceHelper.Preferences.setStbId(AppConstants.STB_ID, "")
                PreferenceHelper.Preferences.setBoolean("is_activated", false)

                // Navigate to login
                redirectionScreen = "LOGIN"
                // This still waits on the splash gate if the video side has not signalled yet.
                redirection()
            }
        }, 10000)
    }

    private fun handleSuccess() {
        binding.tvMessage.isVisible = false
        // Hides any earlier retry message before the info request.
        getStbInfo()
    }

    private fun handleRetryableState(message: String?) {
        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.text = buildRetryMessage(message)
        binding.btSelfcheck.visibility = View.GONE
        binding.btClose.visibility = View.GONE
        retryStbStatus()
    }

    /**
     * Unlike the other states, the self-check button stays visible while status polling continues
     * every ten seconds.
     */
    private fun handleSelfCheckState(msg: String?) {

        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.text = msg
        binding.btSelfcheck.visibility = View.VISIBLE
        // The later focus request wins, so focus ends on the self-check button.
        binding.btClose.requestFocus()
        binding.btSelfcheck.requestFocus()
        binding.btClose.visibility = View.GONE
        retryStbStatus()
    }

    private fun retryStbStatus() {
        handlerDelay.postDelayed({
            getStbStatus()
        }, 10000L)
    }

    /**
     * With a stored id "1234" and message "Pending" this gives "STB ID: 1234\nPending"; a null
     * message leaves the id line and a trailing newline.
     */
    private fun buildRetryMessage(message: String?): String =
        buildString {
            append("STB ID: ${PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID)}")
            append("\n")
            append(message ?: "")
        }

    /**
     * Reports true only when the EPG row count is zero; the answer arrives through the callback,
     * not a return value.
     */
    private fun isDBEmpty(result: (Boolean) -> Unit) {
        epgEntityViewModel.getCount { count ->
            result(count == 0)
        }

    }

    private fun stratEpgWorker(status: Boolean) {

        // getStbInfo passes status true, so the job is enqueued on every successful info call;
        // with false it runs only for an empty table or stale data. The EPG is cleared first, and
        // REPLACE swaps out any queued or running "EpgWork". Failed runs back off exponentially
        // from 30 seconds.
        isDBEmpty { isEmpty ->
            if (isEmpty || shouldUpdateData() || status) {
                DataModule.Maintenance.clearEpg()
                val epgWork =
                    OneTimeWorkRequest.Builder(EpgWorker::class.java).setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30,
                        TimeUnit.SECONDS
                    )
                        .build()
                WorkManager.getInstance(this).enqueueUniqueWork(
                    "EpgWork",
                    ExistingWorkPolicy.REPLACE,
                    epgWork
                )
            }

        }

    }

    private fun shouldUpdateData(): Boolean {
        val lastUpdatedDate: String? = PreferenceHelper.Preferences.getEpgUpdate()
        val lastUpdatedTimeMillis: Long = PreferenceHelper.Preferences.getEpgUpdateTime()
        val currentTimeMillis = System.currentTimeMillis()
        val timeDifferenceMillis = currentTimeMillis - lastUpdatedTimeMillis
        val timeDifferenceHours = TimeUnit.MILLISECONDS.toHours(timeDifferenceMillis)
        val currentDate = getCurrentDate()
        // Stale when no date is stored, the stored date differs from today's text, or more than 20
        // whole hours have passed. toHours truncates, so 20 h 59 min gives 20 and is not stale by
        // time, while 21 h is.
        return lastUpdatedDate == null || lastUpdatedDate != currentDate || lastUpdatedDate == "" || timeDifferenceHours > 20
    }

    private fun getCurrentDate(): String {
        // Today's date as year-month-day in the device's default time zone; shouldUpdateData
        // compares it as plain text with the stored date.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun internetCheckAndProceed() {
        // On success the error views are hidden and updateCall is posted back to the main thread
        // from a short-lived thread, so it runs after the current main-thread work; otherwise the
        // internet message and retry button appear.
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.tvMessage.visibility = View.GONE
            binding.btRetry.visibility = View.GONE

            Thread {
                runOnUiThread {
                    updateCall()
                }
            }.start()
        } else {
            val errorMessage = resources.getString(R.string.internet_check)
            showError(errorMessage)
        }
    }

    private fun showInternetCheckError() {
        val errorMessage = resources.getString(R.string.internet_check)
        showError(errorMessage)
    }

    /**
     * Shared error state: message and retry button shown, with focus on the button for remote
     * control navigation.
     */
    private fun showError(error: String) {
        binding.tvMessage.visibility = View.VISIBLE
        binding.btRetry.visibility = View.VISIBLE
        binding.btRetry.requestFocus()
        binding.tvMessage.text = error
    }

    private fun takeTo() {
        binding.btRetry.visibility = View.GONE
        // An empty STB id or a false activation flag goes straight to login. Otherwise the HOME
        // target is set first and the status check decides whether it is reached.
        if (PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID) == "" || !PreferenceHelper.Preferences.getBoolean(
                "is_activated"
            )
        ) {
            setHeader()
            redirectionScreen = "LOGIN"
            redirection()
        } else {
            redirectionScreen = "HOME"
            setHeader()
            getStbStatus()
        }
    }

    // Function to compare two version names
    fun compareVersions(versionName: String?, currentVersionName: String): Int {
        // Returns negative, zero or positive like compareTo. Parts are compared as integers, so
        // "2.10" vs "2.9" gives 1; when the shared parts match, the longer one wins, so "2.4" vs
        // "2.4.0" gives -1. A null first argument or a non-numeric part throws.
        val v1 = versionName!!.split(Regex("\\.")).toTypedArray()
        val v2 = currentVersionName.split(Regex("\\.")).toTypedArray()
        for (i in 0 until minOf(v1.size, v2.size)) {
            val part1 = Integer.parseInt(v1[i])
            val part2 = Integer.parseInt(v2[i])
            if (part1 != part2) {
                return part1.compareTo(part2)
            }
        }
        // If all parts are equal up to the shorter array length, the longer array is "greater"
        return v1.size.compareTo(v2.size)
    }

    private fun getStbInfo() {
        val request = ReqStbInfo(OtherUtils.getDeviceId(this))
        // On 200 it hides the message, forces the EPG job, fetches banners, stores the STB and
        // subscriber ids only when positive, then loads the landing channel, which ends in
        // redirection. Code 40000 shows the device id directly followed by the server message;
        // that code and any other non-200 code retry every five seconds.
        accountsViewModel.getStbInfo(request).observe(this) { res ->
            when (res.statusCode) {
                200 -> {

                    binding.tvMessage.visibility = View.INVISIBLE

                    stratEpgWorker(true)

                    getBanners()

                    if (res.stbId > 0)
                        PreferenceHelper.Preferences.setStbId(AppConstants.STB_ID, res.stbId.toString())

                    if (res.subscriberId > 0)
                        PreferenceHelper.Preferences.setSubscriberId(
                            AppConstants.SUBSCRIBER_ID,
                            res.subscriberId.toString()
                        )

                    getLandingChannel()
                }

                40000 -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.text = OtherUtils.getDeviceId(this) + res.message

                    handlerDelay.postDelayed({
                        getStbInfo()
                    }, 5000)
                }

                else -> {
                    handlerDelay.postDelayed({
                        getStbInfo()
                    }, 5000)
                }
            }
        }
    }

    private fun setHeader() {
        // Called before the OTA request and again in takeTo, so the stored header reflects the
        // network at that moment.
        DataModule.Preferences.setHeader(NetworkUtils.getHeaderData(this))
    }

    /**
     * Function to handle the redirection
     */
    private fun redirection() {

        // LOGIN opens login once onboarding is marked complete and onboarding otherwise; HOME
        // opens home. Both start the tti timer and finish this activity.
        val performNavigation = {
            if (redirectionScreen == "LOGIN") {
                PerfTracker.start("tti")
                if (PreferenceHelper.Preferences.getBoolean("onboarding_completed")) {
                    startActivity(Intent(this, LoginActivity::class.java), addAnimation())
                } else {
                    startActivity(Intent(this, OnboardingActivity::class.java), addAnimation())
                }
                finish()
            } else if (redirectionScreen == "HOME") {
                PerfTracker.start("tti")
                startActivity(Intent(this, HomeActivity::class.java), addAnimation())
                finish()
            }
        }

        // Example: the video ends at 3 s and the status chain at 5 s; tryNavigate sets the flag at
        // 3 s and this call navigates at 5 s. In the reverse order the navigation is saved here
        // and tryNavigate runs it.
        if (canNavigate) {
            performNavigation()
            return
        }

        canNavigate = true
        pendingNavigation = performNavigation
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Losing the network shows the same internet message and retry focus as showError.
        if (!isConnected) {
            binding.tvMessage.visibility = View.VISIBLE
            binding.btRetry.visibility = View.VISIBLE
            binding.btRetry.requestFocus()
            binding.tvMessage.text = resources.getString(R.string.internet_check)
        } else if (!isFinishing) {
            // Only a splash opened for an error relaunches itself on reconnect; otherwise the
            // message stays until onResume runs the check again.
            if (fromError) {
                finish()
                startActivity(intent)
            }
        }
    }

    companion object {
        var isConnected = false
    }

    private fun getConnectedNetworkInfo(context: Context): String {
        // Uses the first connected network in allNetworks order and gives "" when none is
        // connected.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo?.isConnected == true) {
                return getNetworkDetails(context, network)
            }
        }

        return ""
    }


    private fun getNetworkDetails(context: Context, network: Network): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Wi-Fi is checked first, then Ethernet, then cellular; a network with none of these, or
        // without capabilities, gives "".
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    return getWifiIPAddress(context).toString()
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    return getEthernetIPAddress().toString()
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    return "Mobile Data"
                }
            }
        }

        return ""
    }

    private fun getWifiIPAddress(context: Context): String? {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The current Wi-Fi address comes as a packed int and is turned into dotted form by
        // formatIpAddress.
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return formatIpAddress(ipAddress)
    }

    private fun getEthernetIPAddress(): String? {
        try {
            // Only interfaces named eth0 or eth1 are searched, and the first non-loopback 4-byte
            // (IPv4) address wins. A socket error is printed and gives "".
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.name == "eth0" || networkInterface.name == "eth1") {
                    val inetAddresses = networkInterface.inetAddresses
                    while (inetAddresses.hasMoreElements()) {
                        val inetAddress = inetAddresses.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress.address.size == 4) {
                            return inetAddress.hostAddress
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun formatIpAddress(ipAddress: Int): String {
        return String.format(
            "%d.%d.%d.%d",
            ipAddress and 0xff, ipAddress shr 8 and 0xff,
            ipAddress shr 16 and 0xff, ipAddress shr 24 and 0xff
        )
    }

    private fun updateDialog() {
        // Cannot be cancelled, and its only button opens the store.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update Available")
        builder.setMessage("Do you need to update now?")
        builder.setPositiveButton("Update") { _, _ ->
            // Redirect to Play Store
            openPlayStore()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    private fun setupSplashVideo() {
        // Plays a raw resource video in binding.laView. Completion, error and a 12-second fallback
        // all lead to tryNavigate, so the splash cannot hang if the video never finishes.
        val videoUri = Uri.parse("android.resource://$packageName/raw/fastway_radiant")

        binding.laView.setVideoURI(videoUri)

        binding.laView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = false

            videoStartTime = System.currentTimeMillis()
            binding.laView.start()
            Log.d(TAG, "Splash video started")
        }

        binding.laView.setOnCompletionListener {
            Log.d(TAG, "Splash video completed")
            // Example: a 1500 ms video waits 500 ms more; a 3000 ms video navigates at once.
            val elapsed = System.currentTimeMillis() - videoStartTime
            val remaining = MIN_SPLASH_DURATION - elapsed
            if (remaining > 0) {
                // Ensure minimum visibility time
                handlerDelay.postDelayed({ tryNavigate() }, remaining)
            } else {
                tryNavigate()
            }
        }

        binding.laView.setOnErrorListener { _, what, extra ->
            Log.e(TAG, "Video error: what=$what extra=$extra — falling back")
            // Returning true marks the error handled, so VideoView shows no error dialog of its
            // own; navigation is tried after the full minimum time.
            handlerDelay.postDelayed({ tryNavigate() }, MIN_SPLASH_DURATION)
            true
        }

        // Safety timeout
        handlerDelay.postDelayed({ tryNavigate() }, 12000L)
    }

    private fun tryNavigate() {
        // Can run up to three times: on completion or error, and from the fallback. The first call
        // only sets the flag; a later call runs any saved navigation, and when nothing is saved it
        // has no effect.
        if (canNavigate) {
            pendingNavigation?.invoke()
            pendingNavigation = null
        } else {
            canNavigate = true
        }
    }

    private fun updateCall() {
        // Check if we're coming back from Play Store
        if (comingfromPlaystore) {
            // The flag is reset before the relaunch so this instance does not restart again. The
            // new splash replaces the activities above it, and the OTA check runs afresh there.
            comingfromPlaystore = false

            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
            return
        }

        // Each call sends a new request and observes its result.
        val request = buildOtaRequest(this)
        accountsViewModel.checkOtaUpdate(request)
            .observe(this) { otaResponse ->

                val otaEnabled = otaResponse?.config?.ota_enabled == true
                // A null response or a missing config or decision reads as false, so with no
                // response the flow ends in takeTo. Disabled OTA continues whatever the decision
                // says; a required update wins over an optional one.
                val updateAvailable = otaResponse?.decision?.update_available == true
                val updateRequired = otaResponse?.decision?.update_required == true

                Log.d("UPDATE_DEBUG", "OTA: $otaEnabled")
                Log.d("UPDATE_DEBUG", "Available: $updateAvailable")
                Log.d("UPDATE_DEBUG", "Force: $updateRequired")

                // 🔴 OTA DISABLED → CONTINUE APP
                if (!otaEnabled) {
                    takeTo()
                    return@observe
                }

                // 🚨 FORCE UPDATE
                if (updateRequired) {
                    // Set here and in the optional branch, with no other use in this activity.
                    isUpdateRequired = true
                    showForceUpdateDialog()
                    return@observe
                }

                // 🔵 OPTIONAL UPDATE
                if (updateAvailable && !updateRequired) {
                    isUpdateRequired = false
                    showOptionalUpdateDialog()
                    return@observe
                }

                // ✅ NO UPDATE
                takeTo()
            }

    }

    fun buildOtaRequest(context: Context): OtaRequest {
        // Each call gets a new UUID and the current UTC time. Tenant, release and version fields
        // are literals: the version name and code in App and InstalledArtifacts are not read from
        // the installed package. Device, network and install time come from Build and OtherUtils.
        return OtaRequest(
            request_id = UUID.randomUUID().toString(),
            request_time_utc = OtherUtils.getCurrentUtcTime(),

            tenant = Tenant(
                brand = "onnet",
                family = "radiant",
                device = "iptv",
                country_code = "IN"
            ),

            app = App(
                app_id = context.packageName,
                release_channel = "app",
                current_version = "2.4.0",
                current_version_code = 24,
                build_type = "release",
                environment = "production",
                distribution_channel = "play_store"
            ),

            platform = Platform(
                form_factor = "tv",
                os = "android",
                os_version = Build.VERSION.RELEASE
            ),

            device = Device(
                device_id = OtherUtils.getDeviceId(this),
                manufacturer = Build.MANUFACTURER,
                model = Build.MODEL,

                stb = Stb(
                    profile = "soft"
                )
            ),

            runtime = Runtime(
                ip = OtherUtils.getIpAddress(context),
                network_type = OtherUtils.getNetworkType(this)
            ),

            current_install = CurrentInstall(
                installed_artifacts = InstalledArtifacts(
                    artifact_type = "apk",
                    component = "app",
                    current_version = "2.4.0",
                    current_version_code = 24,
                    installed_at_utc = OtherUtils.getInstallTime(context)
                )
            )
        )
    }

    private fun showForceUpdateDialog() {
        // The user cannot dismiss this dialog: it is not cancelable, ignores outside touches and
        // has no negative button.
        val forceUpdateMessage = buildString {
            append("An update is required to continue. ")
            append("Please install the latest version from the Play Store to enjoy the newest features and improved performance.")
        }

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("New Version Available")
        alertDialog.setMessage(forceUpdateMessage)
        alertDialog.setCancelable(false)

        alertDialog.setPositiveButton("Update") { _, _ ->
            openPlayStore()
            // Makes the next onResume restart the splash, so the update check runs again on return
            // from the store.
            comingfromPlaystore = true
        }

        //No negative button - user must update

        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showOptionalUpdateDialog() {
        // Update Now behaves like the forced dialog; Later dismisses it and continues with takeTo.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Upgrade to the New Radiant App")
        alertDialog.setMessage("We've launched a new & improved Radiant App! Update now to enjoy enhanced performance, new features, and a smother experience.")
        alertDialog.setPositiveButton("Update Now") { dialog, which ->
            openPlayStore()
            comingfromPlaystore = true
            dialog.dismiss()
        }
        alertDialog.setNegativeButton("Later") { dialog, which ->
            dialog.dismiss()
            takeTo()
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun openPlayStore() {
        // Opens a fixed store listing through a market URI in a new task.
        val uri = "market://details?id=com.rdigitek.radiant_iptv".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any retry or timer still pending so none runs after destruction.
        handlerDelay.removeCallbacksAndMessages(null)
    }
}
