/*
 * Shows a settings screen for a TV player: it fills read-only fields with stored subscriber, STB,
 * region and device identifiers, looks up the CDN hostname in the background, and offers an exit,
 * an all-channels toggle, system settings and an update check. onViewCreated drives setup:
 * getStbData fills the fields and starts getCDNIP, then listeners wires the toggle and the exit
 * row. An update click runs buildOtaRequest and checkOtaUpdate, and the LiveData result picks a
 * toast, a forced dialog or an optional dialog. Both dialogs lead to openPlayStore. Every step
 * shares the view binding, which is valid only between onCreateView and onDestroyView.
 */
package com.project.onnetplayer.ui.mails

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentSettingsBinding
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.PerfTracker
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SettingsFragment : Fragment() {
    private var deviceid: String = ""
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView,
     * so any delayed callback that touches views must run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before listeners and also registers the update-row click handler and starts the CDN
        // lookup.
        getStbData()
        deviceid = OtherUtils.getDeviceId(requireActivity())

        listeners()
        // Sets initial focus on the update row so key navigation starts there.
        binding.tvUpdateApp.requestFocus()


//settings logic
        binding.tvSystemNotifications.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }

        // Launched on the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before it runs.
        lifecycleScope.launch { PerfTracker.end("setting_start") }
    }

    /**
     * A show/hide transaction does not rerun onViewCreated, so focus has to be restored here when
     * the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            binding.tvUpdateApp.requestFocus() // focus is restored here
        }
    }

    private fun listeners() {
        // SRC_IN replaces the icon's colours with white but keeps its alpha shape.
        binding.imExit.setColorFilter(
            ContextCompat.getColor(requireActivity(), R.color.white), PorterDuff.Mode.SRC_IN)

        binding.llExit.setOnClickListener {
            showExitDialog()
        }
        // Both branches store the flag under "Is All Channels" and reload channels through
        // HomeActivity with true; only the stored value differs.
        binding.cbChanelList.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Log.d("ALL_CHANNEL", "checked")
                PreferenceHelper.Preferences.setBoolean("Is All Channels", true)
                (activity as HomeActivity).getChannelList(true)
            } else {
                Log.d("ALL_CHANNEL", "unchecked")
                PreferenceHelper.Preferences.setBoolean("Is All Channels", false)
                (activity as HomeActivity).getChannelList(true)
            }
        }
        // The listener is already attached, so if the stored value differs from the current
        // checkbox state this assignment fires it, writing the same value back and reloading the
        // channel list.
        binding.cbChanelList.isChecked = PreferenceHelper.Preferences.getBoolean("Is All Channels")
    }

    /**
     * Non-cancelable, so only the buttons close it; Yes releases the player before finishing the
     * activity.
     */
    private fun showExitDialog() {
        val alertDialogBuilder = AlertDialog.Builder(
            requireContext()
        )
        alertDialogBuilder.setMessage("Do you want to Exit the app?")
        alertDialogBuilder.setPositiveButton(
            "Yes"
        ) { dialog, which ->
            dialog.dismiss()
            (requireActivity() as HomeActivity).releasePlayer()
            requireActivity().finish()
        }
        alertDialogBuilder.setNegativeButton(
            "No"
        ) { dialog, which ->
            dialog.dismiss()
        }
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.create().show()
    }

    /**
     * Non-cancelable notice whose single Ok button only dismisses it.
     */
    private fun updateDialog() {
        val alertDialogBuilder = AlertDialog.Builder(
            requireContext()
        )

        alertDialogBuilder.setTitle("Update")
        alertDialogBuilder.setMessage("The application is up to date.")
        alertDialogBuilder.setPositiveButton(
            "Ok"
        ) { dialog, which ->
            dialog.dismiss()

        }
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.create().show()
    }

    private fun getStbData() {

        binding.STBId.setText(PreferenceHelper.Preferences.getStbId(AppConstants.STB_ID))
        binding.SubscriberId.setText(PreferenceHelper.Preferences.userName)
        // The same literal version string is sent as current_version in buildOtaRequest.
        binding.tvVersion.setText("Version : 2.4.0")
        binding.tvRegionIdData.setText(PreferenceHelper.Preferences.getStringData("Region Id"))
        binding.deviceId.setText(OtherUtils.getDeviceId(requireActivity()))
        binding.tvUpdateApp.setOnClickListener {
            updateCall()
        }

        getCDNIP()
    }

    /**
     * Shows the CDN hostname for the host of HomeActivity's current video URL, or a status text
     * when it cannot be found.
     */
    private fun getCDNIP() {
        // Safe cast: a missing or different activity gives a null URL and the "Not Available"
        // text.
        val activity = activity as? HomeActivity
        val videoUrl = activity?.videoURL

        if (videoUrl.isNullOrEmpty()) {
            binding.CDNIP.setText("Not Available")
            return
        }

        try {
            val host = URL(videoUrl).host

            // Scoped to the view lifecycle, so the job is cancelled when the view is destroyed;
            // network work runs on IO.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val apiUrl = URL("https://$host/ecdn/v1.0/hostname")
                    // openConnection does not send anything; the request goes out when
                    // responseCode is first read.
                    val conn = apiUrl.openConnection() as HttpURLConnection
                    try {

                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000

                    // add bearer token
                    activity?.customHeaderValue?.let {
                        conn.setRequestProperty(
                            "Authorization",
                            "Bearer $it"
                        )
                    }

                    // Only 200 reads the body; any other status becomes text such as "Error: 404",
                    // and an IOException from the request falls to the "Failed to fetch" catch.
                    val response = if (conn.responseCode == 200) {
                        conn.inputStream.bufferedReader().use {
                            val raw = it.readText()
                            try {
                                // Uses the "hostname" field, or the whole body if that key is
                                // absent; a body that is not JSON throws and also returns the raw
                                // text. A plain body "edge1" plus a newline ends up as "edge1"
                                // after trim.
                                JSONObject(raw).optString("hostname", raw)
                            } catch (e: Exception) {
                                raw
                            }
                        }
                    } else {
                        "Error: ${conn.responseCode}"
                    }

                    // Views may only be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        binding.CDNIP.setText(response.trim())
                    }
                    } finally {
                        // Runs even when reading or the UI update throws, so the connection is
                        // always released.
                        conn.errorStream?.close()
                        conn.disconnect()
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        binding.CDNIP.setText("Failed to fetch")
                        Log.e("SettingsFragment", "CDN API error", e)
                    }
                }
            }

        } catch (e: Exception) {
            // Only URL parsing and the launch can reach here; errors inside the coroutine are
            // caught there.
            binding.CDNIP.setText("Invalid URL")
        }
    }

    /**
     * Each click builds a new request and observes a new LiveData from checkOtaUpdate.
     */
    private fun updateCall() {
        val context = requireActivity()

        val otaRequest = buildOtaRequest(context)

        val response = DataModule.Network.accountsViewModel.checkOtaUpdate(otaRequest)
        // The activity is the lifecycle owner, so this observer stays registered as long as the
        // activity lives.
        response.observe(requireActivity()) { response ->

            val ota = response?.config?.ota_enabled ?: false
            val update = response?.decision?.update_available ?: false
            val forceUpdate = response?.decision?.update_required ?: false

            Log.d("UPDATE_DEBUG", "OTA: $ota")
            Log.d("UPDATE_DEBUG", "Available: $update")
            Log.d("UPDATE_DEBUG", "Force: $forceUpdate")

            // With ota false the toast shows whatever the decision says; with ota true a required
            // update wins, so ota=true, available=false, required=true opens the forced dialog.
            if (!ota) {
                Toast.makeText(requireActivity(), "The application is up to date.", Toast.LENGTH_SHORT)
                    .show()
            }
            else if (forceUpdate) {
                showForceUpdateDialog()
            } else if (update && !forceUpdate) {
                showOptionalUpdateDialog()
            } else {
                Toast.makeText(requireActivity(), "The application is up to date.", Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }


    /**
     * Combines fixed tenant, app and version values with live device, network and install data
     * into one OtaRequest; requestId is a fresh random UUID on every call.
     */
    fun buildOtaRequest(context: Context): OtaRequest {

        // ---------------- Request Identity ----------------
        val requestId = UUID.randomUUID().toString()
        val utcTimestamp = OtherUtils.getCurrentUtcTime()

        // ---------------- Tenant ----------------
        val tenant = Tenant(
            brand = "onnet",
            family = "radiant",
            device = "iptv",
            country_code = "IN"
        )

        // ---------------- App Information ----------------
        val app = App(
            app_id = context.packageName,                 // real package name
            release_channel = "app",
            current_version = "2.4.0",
            current_version_code = 24,
            build_type = "release",
            environment = "production",
            distribution_channel = OtherUtils.getInstallSource(requireContext()),
        )

        // os_version is the user-visible release string from Build.VERSION.RELEASE.
        val platform = Platform(
            form_factor = "tv",
            os = "android",
            os_version = Build.VERSION.RELEASE
        )

        // ---------------- Device Information ----------------
        val device = Device(
            device_id = OtherUtils.getDeviceId(requireActivity()),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            stb = Stb(profile = "soft")
        )


        // IP and network type are read at call time, so they reflect the connection when the check
        // is made.
        val runTime = Runtime(
            ip = OtherUtils.getIpAddress(context),
            network_type = OtherUtils.getNetworkType(requireActivity())
        )

        val installArtifacts = InstalledArtifacts(
            artifact_type = "apk",
            component = "app",
            current_version = "2.4.0",
            current_version_code = 24,
            installed_at_utc = OtherUtils.getInstallTime(context)
        )

        val currentInstall = CurrentInstall(
            installed_artifacts = installArtifacts
        )

        // ---------------- Final Request Object ----------------
        return OtaRequest(
            request_id = requestId,
            request_time_utc = utcTimestamp,
            tenant = tenant,
            app = app,
            platform = platform,
            device = device,
            runtime = runTime,
            current_install = currentInstall
        )
    }

    /**
     * Non-cancelable and not closable by outside touches, and Update is the only button.
     */
    private fun showForceUpdateDialog() {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("New Version Available")
        builder.setMessage(
            "An update is required to continue. Please install the latest version from the Play Store to enjoy the newest features and improved performance."
        )
        builder.setCancelable(false)

        builder.setPositiveButton("Update") { _, _ ->
            openPlayStore()
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showOptionalUpdateDialog() {
        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle("Upgrade to the New Radiant App")
        builder.setMessage(
            "We've launched a new & improved Radiant App! Update now to enjoy enhanced performance, new features, and a smother experience."
        )

        // The store is opened before the dialog is dismissed.
        builder.setPositiveButton("Update Now") { dialog, _ ->
            openPlayStore()
            dialog.dismiss()

        }

        builder.setNegativeButton("Later") { dialog, _ ->
            dialog.dismiss()
        }

        builder.setCancelable(false)
        builder.show()
    }


    /**
     * Opens the store page for a fixed package id through the market scheme; NEW_TASK starts it in
     * its own task.
     */
    private fun openPlayStore() {
        val appId = "com.rdigitek.radiant_iptv"

        val marketUri = Uri.parse("market://details?id=$appId")

        val intent = Intent(Intent.ACTION_VIEW, marketUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to drop references to the
        // destroyed views.
        _binding = null
    }
}
