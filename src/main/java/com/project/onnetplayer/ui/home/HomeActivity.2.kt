package com.project.onnetplayer.ui.home

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity
import com.norberex.iptv.datamodule.database.modules.fingerprint.FingerPrintModel
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.Utils
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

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
    FilterListener, PlayerErrorCallback {

    private lateinit var channelList: List<EpgEntity>

    private val handler = Handler(Looper.getMainLooper())
    private var channelId: String? = null
    private var windowWidth = 0
    private var animator: ObjectAnimator? = null
    private val osdHandler = Handler(Looper.getMainLooper())
    private val osdEndHandler = Handler(Looper.getMainLooper())
    private var currentOsd: ResOsdInfo.ResOsdInfoItem? = null
    private var forcedOsd = false
    private var selectedMenuPosition = 0

    // Schedules or refreshes the OSD messages received from the server
    private fun onOsdInfo(info: ResOsdInfo?) {
        if (info != null) {
            if (!info.isEmpty()) {
                val currentTime = System.currentTimeMillis()
                val osdInfoItem = info
                for (item in osdInfoItem) {
                    val startTime: Long = item.osdConfiguration.startTime.toLong()
                    val endTime =
                        item.osdConfiguration.duration + startTime
                    // A positive timeLeft means the item is still ahead, and its start is posted.
                    // Otherwise it is shown only while endTime is in the future. With now 10000,
                    // start 12000 and duration 5000, it is posted 2000 ms later. With now 13000,
                    // timeLeft is -1000 and endTime 17000 is still ahead, so it is handled at
                    // once.
                    val timeLeft = startTime - currentTime
                    Log.d(
                        "OSD=====>",
                        currentTime.toString() + "====="
                                + endTime + "===" + item.osdConfiguration.startTime + "===" + item.readFlag + "====" + item.revoke
                    )

                    // Items already marked read or revoked are never scheduled or refreshed by
                    // this loop.
                    if (!item.readFlag) {
                        if (!item.revoke) {
                            Log.d("OSD=====>Delay", timeLeft.toString())
                            if (timeLeft > 0) {
                                Log.d("OSD===Show=====>", "Entered the osd loop")
                                Log.d(
                                    "OSD===Show=====>",
                                    item.osdConfiguration.scrolling.toString() + "===" + item.osdConfiguration.forced
                                )
                                // This clears every pending start, not only this item's. If a list
                                // holds several future items, only the last one in iteration order
                                // stays scheduled.
                                osdHandler.removeCallbacksAndMessages(null)
                                osdHandler.postDelayed({ startOsd(item) }, timeLeft)
                            } else if (endTime > currentTime) {
                                Log.d("OSD===Show=====>", "Entered the osd already shown")
                                // An in-window item whose id matches the one on screen is
                                // refreshed, not restarted. A different item starts only when no
                                // OSD has been recorded yet.
                                currentOsd?.let {
                                    if (currentOsd!!.id == item.id) {
                                        checkCurrentOsd(item)
                                    }
                                }
                                if (currentOsd == null) {
                                    startOsd(item)
                                }

                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Records the item as currentOsd before drawing it. Scrolling 1 goes to a ticker, at the top
     * for polarization 0 and at the bottom otherwise. Any other scrolling value uses the fixed
     * panel.
     */
    private fun startOsd(osdInfoItem: ResOsdInfo.ResOsdInfoItem) {
        Log.d("OSD===", "Inside stardOsd")
        currentOsd = osdInfoItem
        val osdInfoItem2 = osdInfoItem.osdConfiguration
        if (osdInfoItem2.scrolling == 1) {
            forcedOsd = osdInfoItem2.forced == 1
            Log.d("OSD===Show=====>", "Enterted the configuration")
            if (osdInfoItem2.polarization == 0) {
                Log.d("OSD===Show=====>", "Enterted the polarisation")
                startScrollingText(osdInfoItem, binding.clTopOsdTextView, binding.osdTextViewTop)
            } else {
                Log.d("OSD===Show=====>", "Enterted the not polarisation")
                startScrollingText(osdInfoItem, binding.clBtmOsdTextView, binding.osdTextViewBtm)
            }
        } else {
            forcedOsd = osdInfoItem2.forced == 1
            // A forced fixed OSD hides and disables the close button, so it can only end through
            // its timed task.
            if (forcedOsd) {
                binding.osdClose.visibility = View.INVISIBLE
                binding.osdClose.isEnabled = false
            } else {
                binding.osdClose.visibility = View.VISIBLE
                binding.osdClose.isEnabled = true
            }
            Log.d("OSD===Show===>", "Enterted the forced " + osdInfoItem2.forced)
            binding.clFixedOsdTextView.setBackgroundColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkBgColor(
                        osdInfoItem2.bgColour
                    )
                )
            )
            // Transparency is read as a percentage, so 50 gives alpha 0.5.
            binding.clFixedOsdTextView.alpha = osdInfoItem2.transparency / 100.0f // to adjust the opcity for OSD

            // Closing also cancels the pending end task, so the item is not marked read a second
            // time when the timer fires.
            binding.osdClose.setOnClickListener {
                readOsd(osdInfoItem)
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
                forcedOsd = false
                osdEndHandler.removeCallbacksAndMessages(null)
            }
            var deviceIde = ""
            var description = ""
            osdInfoItem.osdMessage.let {
                description = osdInfoItem.osdMessage.message
                // When contentIdentifier is 1, the device id is appended after three spaces.
                if (osdInfoItem.osdConfiguration.contentIdentifier == 1) description =
                    "$description   ${OtherUtils.getDeviceId(this@HomeActivity)}"
                deviceIde = osdInfoItem.osdMessage.title
            }
            binding.osdTextViewFixed.text = description
            binding.osdTextViewFixedTitle.text = deviceIde
            binding.osdTextViewFixed.setTextColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkFontColor(
                        osdInfoItem2.fontColour
                    )
                )
            )
            binding.osdTextViewFixed.textSize =
                Utils.checkFontSize(
                    osdInfoItem2.fontSize,
                    this@HomeActivity
                ).toFloat()
            binding.osdTextViewFixedTitle.setTextColor(
                ContextCompat.getColor(
                    this@HomeActivity, Utils.checkFontColor(
                        osdInfoItem2.fontColour
                    )
                )
            )
            binding.osdTextViewFixedTitle.textSize = Utils.checkFontSize(
                osdInfoItem2.fontSize,
                this@HomeActivity
            ).toFloat()
            Log.d(
                "OSD===Show===>", "startTime " + osdInfoItem.osdConfiguration.startTime +
                        ", duration " + osdInfoItem2.duration +
                        " , currentTimeMillis " + System.currentTimeMillis())
            binding.clFixedOsdTextView.visibility = View.VISIBLE
            // Duration is used directly as milliseconds. When it runs out, the item is marked
            // read, the panel is hidden and the stored "osd" entry is emptied.
            osdEndHandler.postDelayed({
                readOsd(osdInfoItem)
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
                forcedOsd = false
                PreferenceHelper.Preferences.setFingerprintData("osd", "")
            }, osdInfoItem2.duration.toLong())
            // The stored expiry is startTime times 1000 plus duration. For example, startTime 1000
            // and duration 5000 store "1005000".
            PreferenceHelper.Preferences.setFingerprintData(
                "osd_expairy",
                (osdInfoItem.osdConfiguration.startTime.toLong() * 1000+ osdInfoItem2.duration).toString()
            )
        }
    }

    /**
     * A revoke hides the matching view at once. Otherwise a changed duration replaces the pending
     * end task.
     */
    private fun checkCurrentOsd(osdInfoItem: ResOsdInfo.ResOsdInfoItem) {
        if (osdInfoItem.revoke) {
            if (forcedOsd) readOsd(osdInfoItem)
            animator?.end()
            if (osdInfoItem.osdConfiguration.scrolling == 0) {
                binding.clFixedOsdTextView.visibility = View.INVISIBLE
            } else {
                if (osdInfoItem.osdConfiguration.polarization == 0) {
                    binding.clTopOsdTextView.visibility = View.GONE
                } else {
                    binding.clBtmOsdTextView.visibility = View.GONE
                }
            }
            forcedOsd = false
        } else {
            // currentOsd is the item captured when display started, so only a duration differing
            // from that one reschedules the end.
            if (osdInfoItem.osdConfiguration.duration != currentOsd!!.osdConfiguration.duration) {
                osdEndHandler.removeCallbacksAndMessages(null)
                osdEndHandler.postDelayed({
                    if (forcedOsd) readOsd(osdInfoItem)
                    animator?.end()
                    if (osdInfoItem.osdConfiguration.scrolling == 0) {
                        binding.clFixedOsdTextView.visibility = View.INVISIBLE
                    } else {
                        if (osdInfoItem.osdConfiguration.polarization == 0) {
                            binding.clTopOsdTextView.visibility = View.GONE
                        } else {
                            binding.clBtmOsdTextView.visibility = View.GONE
                        }
                    }
                    forcedOsd = false
                }, (((osdInfoItem.osdConfiguration.startTime.toLong() * 1000)
                        + osdInfoItem.osdConfiguration.duration) - System.currentTimeMillis()))
            }
        }
    }

    private fun startScrollingText(
        osdInfoItem: ResOsdInfo.ResOsdInfoItem,
        clOsdTextView: ConstraintLayout,
        osdTextView: TextView
    ) {
        clOsdTextView.visibility = View.VISIBLE
        val osdInfoItem2 = osdInfoItem.osdConfiguration
        forcedOsd = osdInfoItem2.forced == 1
        clOsdTextView.setBackgroundColor(
            ContextCompat.getColor(
                this@HomeActivity,
                Utils.checkBgColor(
                    osdInfoItem2.bgColour
                )
            )
        )
        clOsdTextView.alpha = osdInfoItem2.transparency / 100.0f // to adjust the opcity for OSD
        var description: String? = ""
        osdInfoItem.osdMessage.let {
            description = osdInfoItem.osdMessage.message

            if (osdInfoItem.osdConfiguration.contentIdentifier == 1) description =
                "$description   ${OtherUtils.getDeviceId(this@HomeActivity)}"
        }
        osdTextView.text = description
        osdTextView.setTextColor(
            ContextCompat.getColor(
                this@HomeActivity,
                Utils.checkFontColor(
                    osdInfoItem2.fontColour
                )
            )
        )
        osdTextView.textSize =
            Utils.checkFontSize(
                osdInfoItem2.fontSize,
                this@HomeActivity
            )

        // Calculate text width
        val textWidth = osdTextView.paint.measureText(osdTextView.text.toString()).toInt()

        // Calculate animation start and end points
        var startX = windowWidth.toFloat()
        // By default the text enters at the right window edge and leaves once it has fully passed
        // the left edge. Marque 0 swaps the direction.
        var endX = -textWidth.toFloat()

        // Reverse the animation direction if marquee is equal to 0
        if (osdInfoItem2.marque == 0) {
            startX = -textWidth.toFloat()
            endX = windowWidth.toFloat()
        }
        // The larger of window width and text width sets the pace at 10 ms per pixel. For example,
        // an 800 px text in a 1920 px window takes 19200 ms per pass.
        var width = 0
        if (textWidth <= windowWidth)
            width = windowWidth
        else
            width = textWidth

        // Animate the text
        animator = ObjectAnimator.ofFloat(osdTextView, "translationX", startX, endX)
        animator!!.duration = width * 10L // Adjust the duration as needed
        // The ticker keeps looping until end() is called by the end task or a revoke.
        animator!!.repeatCount = ObjectAnimator.INFINITE // Repeat animation indefinitely
        animator!!.start()
        // The end delay is startTime plus duration minus now. A window already past gives a
        // negative delay, which runs at once.
        osdEndHandler.postDelayed({
            readOsd(osdInfoItem)
            animator!!.end()
            clOsdTextView.visibility = View.INVISIBLE
            forcedOsd = false
        }, (osdInfoItem.osdConfiguration.startTime.toLong() + osdInfoItem2.duration) - System.currentTimeMillis())

    }

    /**
     * An empty channel id is ignored entirely, and the menu position is left unchanged.
     */
    fun setSelectedMenu(pos: Int, chId: String) {
        if (chId.isNotEmpty()) {
            Log.d("rowPosition==", "pos $pos")
            this.selectedMenuPosition = pos
            showPrograms(chId)
        }
    }

    private var tempChannel: EpgEntity? = null

    private fun showPrograms(channelId: String) {
        // Before channelList is loaded, currentChannel is null, but programs are still fetched and
        // rendered. tempChannel keeps the last channel found and is not cleared when a lookup
        // misses.
        val currentChannel: EpgEntity? =
            if (::channelList.isInitialized) channelList.find { it.channelId == channelId } else null
        if (currentChannel != null) {
            tempChannel = currentChannel
        }
        getEpgEntityViewModel().getCurrentProgramListFromDB(channelId) { programs ->
            lifecycleScope.launch(Dispatchers.Main) {
                renderPrograms(programs, this@HomeActivity, currentChannel)
            }

        }
    }

    /**
     * Fingerprint type "0" is handled as EMM. It is stored and processed only while its expiry, in
     * milliseconds since the epoch, is still ahead. Every other type is handled as ECM and stored
     * as one row per channel id. Malformed JSON is logged and dropped.
     */
    fun callNativeFingerPrint(fingerprintData: String) {
        try {
            // Parse JSON string to JSONObject
            Log.d("Native Fingerprint===>", "Method is called")
            val jsonObject = JSONObject(fingerprintData)
            val fingerprintConfig = jsonObject.getJSONObject("fingerprint_config")
            val expiry = fingerprintConfig.getString("expiry")
            Log.d("Native Fingerprint===>", "expiry $expiry")
            val fingerPrintType = jsonObject.getString("fingerprint_type")
            if (fingerPrintType == "0") {
                val checkExpiryData = expiry.toLong()
                if (System.currentTimeMillis() < checkExpiryData) {
                    PreferenceHelper.Preferences.setFingerprintData("FingerPrint", fingerprintData)
                    // processEmm runs 500 ms later on the main looper, after the data has been
                    // stored.
                    handler.postDelayed({
                        processEmm()
                    }, 500)
                    Log.d("Native Fingerprint EMM", "Not Expired")
                }
                else {
                    Log.d("Native Fingerprint EMM", "Expired")
                }
            } else {
                Log.d("Native Fingerprint===>", "ECM $fingerprintData")
                try {

                    val fingerPrintModel = Gson().fromJson(fingerprintData, FingerPrintModel::class.java)
                    val fingerprintConfig = EcmEntity.FingerprintConfig(
                        fingerPrintModel.fingerprint_config.bg_color,
                        fingerPrintModel.fingerprint_config.content_identifier,
                        fingerPrintModel.fingerprint_config.covert_pattern,
                        fingerPrintModel.fingerprint_config.covert_type,
                        fingerPrintModel.fingerprint_config.duration,
                        fingerPrintModel.fingerprint_config.expiry,
                        fingerPrintModel.fingerprint_config.font_color,
                        fingerPrintModel.fingerprint_config.font_size,
                        fingerPrintModel.fingerprint_config.font_style,
                        fingerPrintModel.fingerprint_config.interval,
                        fingerPrintModel.fingerprint_config.left,
                        fingerPrintModel.fingerprint_config.location,
                        fingerPrintModel.fingerprint_config.repeat,
                        fingerPrintModel.fingerprint_config.top)

                    // Every channel row shares the same config object built above.
                    val channelIdsList = fingerPrintModel.channel_id
                    for (channelId in channelIdsList) {
                        Log.d("Native Fingerprint===>", channelId)
                        val ecmEntity = EcmEntity(
                            channelId.toInt(),
                            fingerPrintModel.display_type,
                            fingerprintConfig,
                            fingerPrintModel.fingerprint_type,
                            fingerPrintModel.id)
                        DataModule.Database.getEcmEntityViewModel().insert(ecmEntity)
                    }
                    // After the inserts, the current channel's entry is looked up again so that a
                    // matching ECM can be shown.
                    handler.postDelayed({
                        getEcmFingerprint()
                    }, 500)
                } catch (e: JsonSyntaxException) {
                    Log.d("Native Fingerprint===>", "JsonSyntaxException")
                }
            }

        } catch (e: JSONException) {
            // Handle JSON exception
            Log.d("Native Fingerprint===>", "Json Error")
        }
    }

    /**
     * Closes any current display first. Nothing further happens when there is no current channel
     * or it has no id. Each call adds another observer bound to this activity's lifecycle.
     */
    private fun getEcmFingerprint() {
        Log.d("Native Fingerprint===>", "getEcmFingerprint()")
        close()
        currentChannel?.channelId?.let {
            val ecmEntity =
                getEcmEntityViewModel().getEcmByChannelId(it.toInt())
            ecmEntity.observe(this) { ecm: EcmEntity? ->
                if (ecm != null) {
                    // An expired row is deleted instead of shown. A row whose expiry is still
                    // ahead is displayed.
                    if (System.currentTimeMillis() > ecm.fingerprint_config.expiry) {
                        getEcmEntityViewModel().deleteEntityById(currentChannel!!.channelId!!.toInt())
                        Log.d(
                            "Native Fingerprint===>",
                            "deleted " + currentChannel!!.channelId!!
                        )
                    } else {
                        loadEcmFingerPrint(ecm)
                        Log.d(
                            "Native Fingerprint===>",
                            "entered " + currentChannel!!.channelId!!
                        )
                    }
                }
            }
        }

    }


}
