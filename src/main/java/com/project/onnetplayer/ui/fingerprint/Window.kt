/*
 * Shows an identifying fingerprint as a full-screen overlay window and reports every showing to a
 * remote repository in batches. The constructor reads a stored JSON configuration, styles the text
 * view and schedules showings: either one immediate show() or a repeating Timer whose tasks post
 * show() to the main thread and queue a delayed hide(). A second Timer checks expiry and calls
 * close(). Each show() builds a FingerPrintLog and passes it to sendFingerPrintData(), which
 * buffers the logs until more than ten have built up. Callers attach the view with open() and stop
 * everything with close().
 */
package com.project.onnetplayer.ui.fingerprint

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.FingerprintConfigLog
import com.norberex.iptv.datamodule.network.repo.CasRepository
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper.Preferences
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.OtherUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * The context is also cast to LifecycleOwner when logs are sent, so it must be a lifecycle owner
 * such as an activity.
 */
class Window(
    private val context: Context,
    private val casRepository: CasRepository,
) {

    /**
     * Set at the start of each show() and reused there as the display time and, in hex form, as
     * the fingerprint value.
     */
    private var currentTime: Long = 0L
    private var fingerPrintLog: FingerPrintLog? = null
    private lateinit var fingerprintConfigLog: FingerprintConfigLog

    /**
     * Read once at construction; the init block parses it and nothing reads it again.
     */
    private val fingerprintData = Preferences.getFingerprintData("FingerPrint")
    private val handlerHide = Handler(Looper.getMainLooper())
    private val handlerShow = Handler(Looper.getMainLooper())
    private val handlerExpiryCheck = Handler(Looper.getMainLooper())
    /**
     * Each Timer runs its tasks on its own background thread, so those tasks reach the views only
     * through the main-looper handlers above.
     */
    private val showTimer = Timer()
    private val expiryTimer = Timer()
    private val mWindowManager: WindowManager
    private val mParams: WindowManager.LayoutParams
    /**
     * Holds logs the repository has not yet accepted; it is cleared only after a successful send.
     */
    private val fingerPrintLogs = ArrayList<FingerPrintLog>()
    /**
     * Both IDs are stored as strings and converted here, once, when the object is built.
     */
    private val subscriberId = Preferences.getSubscriberId(AppConstants.SUBSCRIBER_ID).toInt()
    private val stbId = Preferences.getStbId(AppConstants.STB_ID).toInt()

    /*UI declaration*/
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with no parent, because this root view is what open() adds to the WindowManager.
     */
    private val mView = layoutInflater.inflate(R.layout.popup_window, null)
    private val mTextView = mView.findViewById<TextView>(R.id.titleText)
    private val mRecyclerViewTop = mView.findViewById<RecyclerView>(R.id.rv_top)
    private val mGridView = mView.findViewById<GridView>(R.id.gridView)

    // Json Related Variables

    private var display_type: Int = 0
    private var covert_pattern: Int = 0
    private var expiry: Long = 0
    private var covert_type: Int = 0
    private var repeat: Int = 0
    private var location: Int = 0
    /**
     * Fractions of the screen size, set only when location is 1; topMar and lefMar hold the
     * matching pixel offsets.
     */
    private var top: Float = 0f
    private var left: Float = 0f
    private var topMar: Float = 0f
    private var lefMar: Float = 0f
    private var interval: Int = 0
    private var duration: Int = 0
    private var content_identifier: Int = 0
    private var bg_color: Int = 0
    private var font_color: Int = 0
    private var font_style: Int = 0
    private var font_size: Int = 0

    init {
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O onward and TYPE_PHONE before
        // it; the window never takes focus, so input still reaches the app underneath.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
        }

        // Height and width in pixels, used to turn the fractional positions into margins.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

        val totalH = display.height
        val totalW = display.width

        try {
            // Every value arrives as a string and is converted with toInt, toLong or toFloat. Only
            // JSONException is caught, so a missing key stops parsing at that key: later fields
            // stay zero and no show or repeat timer is set up.
            val jsonObj = JSONObject(fingerprintData)
            val jsonObjData = jsonObj.getJSONObject("fingerprint_config")
            display_type = jsonObj.getString("display_type").toInt()
            covert_pattern = jsonObjData.getString("covert_pattern").toInt()
            expiry = jsonObjData.getString("expiry").toLong()
            covert_type = jsonObjData.getString("covert_type").toInt()
            repeat = jsonObjData.getString("repeat").toInt()
            location = jsonObjData.getString("location").toInt()
            // With location 1 the values are percentages. For example, top "25" becomes 0.25,
            // which gives topMar 270 on a 1080-pixel-high screen.
            if (location == 1) {
                top = jsonObjData.getString("top").toFloat() / 100
                left = jsonObjData.getString("left").toFloat() / 100
            }
            topMar = (totalH * top)
            lefMar = (totalW * left)

            interval = (jsonObjData.getString("interval").toInt())
            duration = ((jsonObjData.getString("duration").toInt()))


            content_identifier = (jsonObjData.getString("content_identifier").toInt())
            bg_color = jsonObjData.getString("bg_color").toInt()
            mTextView.setBackgroundColor(context.resources.getColor(Utils.checkBgColor(bg_color)))
            font_color = jsonObjData.getString("font_color").toInt()
            mTextView.setTextColor(context.resources.getColor(Utils.checkFontColor(font_color)))
            font_style = (jsonObjData.getString("font_style").toInt())
            // Before Android O the default typeface is used, because Resources.getFont needs API
            // 26; from O onward font_style 0 picks Roboto and any other value picks Manrope.
            mTextView.typeface = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Typeface.DEFAULT
            else if (font_style == 0) context.resources.getFont(R.font.roboto_bold)
            else context.resources.getFont(R.font.manrope_bold)
            font_size = jsonObjData.getString("font_size").toInt()
            mTextView.setTextSize(Utils.checkFontSize(font_size, context).toFloat())

            // A repeat of 0 shows the fingerprint once, right away, and never hides it.
            if (repeat == 0) {
                show()
            } else {
                // The task fires at once and then every interval+duration milliseconds. For
                // example, with interval 5000 and duration 2000 the fingerprint shows at 0, hides
                // near 2000 and shows again at 7000. Timer needs a positive period, so the sum
                // must be above zero.
                showTimer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        handlerShow.post {
                            // With location 0 each showing gets a new random position between 10%
                            // and 90% of the screen on each axis.
                            if (location == 0) {
                                topMar = (totalH * getRandomNumber())
                                lefMar = (totalW * getRandomNumber())
                            }
                            show()
                        }
                        // Runs on the timer thread; hide() only posts a delayed task, so it is
                        // safe to call from here.
                        hide()
                    }
                }, 0, interval + duration.toLong())
            }
        } catch (e: JSONException) {
        }

        // Start|top gravity makes the text view's margins count from the top-left corner.
        mParams.gravity = Gravity.START or Gravity.TOP


        // Assigned after the try block, so this val is always set even when parsing fails.
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        //Expiry Check

        if (duration > 0) expiryTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                handlerExpiryCheck.post {
                    // expiry is compared against epoch milliseconds, so it must be an absolute
                    // time in milliseconds.
                    if (System.currentTimeMillis() > expiry) {
                        close()
                    }
                }
            }
        }, 0, duration.toLong())
    }

    /**
     * Runs on the main thread, from the constructor when repeat is 0 or from handlerShow.
     * currentTime is set first because getFingerprintValue() and the log both read it.
     */
    private fun show() {
        Log.d("Native Fingerprint===>", "show")

        currentTime = System.currentTimeMillis()

        // display_type 1 is a covert display, shown as a grid (pattern 0) or a horizontal row (any
        // other pattern), and the text view is hidden. Any other value shows the plain text at the
        // computed margins.
        if (display_type == 1) {
            if (covert_pattern == 0) {
                val pos = Utils.getPos()
                val gridDataList = Utils.filterDataGrid(pos)
                val gridAdapter = GridAdapter(context, gridDataList, covert_type)
                mGridView.adapter = gridAdapter
                mGridView.visibility = View.VISIBLE
                mGridView.setFocusable(false)
                mRecyclerViewTop.visibility = View.INVISIBLE
                // Covert logs carry no styling or position, so those fields are null; the chosen
                // position travels in grid instead.
                fingerprintConfigLog = FingerprintConfigLog(
                    contentIdentifier = content_identifier,
                    covertPattern = covert_pattern,
                    covertType = covert_type,
                    duration = duration,
                    repeat = repeat,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLog = FingerPrintLog(
                    channelId = 0,
                    fingerprintType = 0,
                    displayTime = currentTime,
                    displayType = display_type,
                    fingerprintConfig = fingerprintConfigLog,
                    fingerprintValue = getFingerprintValue(),
                    grid = pos,
                    stbId = stbId,
                    subscriberId = subscriberId
                )
                sendFingerPrintData(fingerPrintLog as FingerPrintLog)
            } else {
                val pos = Utils.getPos()
                val gridDataList = Utils.filterData(pos)
                mRecyclerViewTop.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val topAdapter = FingerPrintTopAdapter(gridDataList, covert_type)
                mRecyclerViewTop.adapter = topAdapter
                mRecyclerViewTop.visibility = View.VISIBLE

                mGridView.visibility = View.INVISIBLE

                fingerprintConfigLog = FingerprintConfigLog(
                    contentIdentifier = content_identifier,
                    covertPattern = covert_pattern,
                    covertType = covert_type,
                    duration = duration,
                    repeat = repeat,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLog = FingerPrintLog(
                    channelId = 0,
                    fingerprintType = 0,
                    displayTime = currentTime,
                    displayType = display_type,
                    fingerprintConfig = fingerprintConfigLog,
                    fingerprintValue = getFingerprintValue(),
                    grid = pos,
                    stbId = stbId,
                    subscriberId = subscriberId
                )
                sendFingerPrintData(fingerPrintLog as FingerPrintLog)
            }
            mTextView.visibility = View.INVISIBLE
        } else {
            // The same string is displayed and logged, so the log records exactly what was on
            // screen.
            val text = getFingerprintValue()
            mTextView.text = text
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Pixel margins inside the LinearLayout place the text. The logged left and top values
            // are these truncated pixels, not the configured percentages.
            layoutParams.setMargins(lefMar.toInt(), topMar.toInt(), 0, 0)
            mTextView.layoutParams = layoutParams
            mTextView.visibility = View.VISIBLE
            mRecyclerViewTop.visibility = View.INVISIBLE
            mGridView.visibility = View.INVISIBLE

            fingerprintConfigLog = FingerprintConfigLog(
                bgColor = bg_color,
                contentIdentifier = content_identifier,
                covertPattern = covert_pattern,
                covertType = covert_type,
                duration = duration,
                fontColor = font_color,
                fontSize = font_size,
                fontStyle = font_style,
                left = lefMar.toInt(),
                location = location,
                repeat = repeat,
                top = topMar.toInt(),
            )
            fingerPrintLog = FingerPrintLog(
                channelId = 0,
                fingerprintType = 0,
                displayTime = currentTime,
                displayType = display_type,
                fingerprintConfig = fingerprintConfigLog,
                fingerprintValue = text,
                grid = null,
                stbId = stbId,
                subscriberId = subscriberId
            )
            sendFingerPrintData(fingerPrintLog as FingerPrintLog)
        }

    }

    private fun getFingerprintValue(): String {
        // content_identifier 0 gives the uppercased device ID. Any other value gives the display
        // time in uppercase hex; for example, a currentTime of 255 yields "FF".
        return if (content_identifier == 0) OtherUtils.getDeviceId(context).toString()
            .uppercase(Locale.getDefault()) else java.lang.Long.toHexString(currentTime)
            .uppercase(Locale.getDefault())
    }

    /**
     * Buffers each log and sends the whole list only when it holds more than ten, that is, on the
     * eleventh show.
     */
    private fun sendFingerPrintData(fingerPrintLog: FingerPrintLog) {
        fingerPrintLogs.add(fingerPrintLog)
        if (fingerPrintLogs.size > 10) {
            // Each send adds a new observer tied to the context's lifecycle. The same list object
            // is sent and then cleared on success, so a failed send keeps every entry for the next
            // attempt.
            casRepository.sendFingerPrintLog(fingerPrintLogs, "YOUR_API_KEY")
                .observe(context as LifecycleOwner) { resStandard ->
                    if (resStandard != null) {
                        if (resStandard.api_result == "success") {
                            fingerPrintLogs.clear()
                            Log.d("FingerPrintLog", "success")
                        } else {
                            Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show()

                        }
                    } else Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                }
        }
    }


    /**
     * Posted with a delay of duration milliseconds after each timed show. It hides all three views
     * but leaves the overlay window attached.
     */
    private fun hide() {
        handlerHide.postDelayed({
            mTextView.visibility = View.INVISIBLE
            mRecyclerViewTop.visibility = View.INVISIBLE
            mGridView.visibility = View.INVISIBLE
        }, duration.toLong())
    }

    /**
     * A view that already has a window token or a parent is already attached, so the view is added
     * only once; errors from WindowManager are logged, not thrown.
     */
    fun open() {
        try {
            // check if the view is already
            // inflated or present in the window
            if (mView.windowToken == null) {
                if (mView.parent == null) {
                    mWindowManager.addView(mView, mParams)
                }
            }
        } catch (e: Exception) {
            Log.d("Error1", e.toString())
        }
    }

    private fun getRandomNumber(): Float {
        val rnd = Random()
        // Maps nextFloat's range of 0 up to 1 onto 0.1 up to 0.9. For example, 0.5 maps to 0.5,
        // which keeps the text off the screen edges.
        return 0.1f + rnd.nextFloat() * (0.9f - 0.1f)
    }

    /**
     * Also called from the expiry check on the main thread. A cancelled Timer cannot be
     * rescheduled, so this instance cannot show anything after close().
     */
    fun close() {
        showTimer.cancel()
        expiryTimer.cancel()
        try {

            // remove the view from the window
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(mView)
            // invalidate the view
            mView.invalidate()
            // remove all views
            (mView.parent as? ViewGroup)?.removeAllViews()

            // remove all callback and message
            handlerExpiryCheck.removeCallbacksAndMessages(null)
            // Drops pending hide and show posts so no view change runs after removal.
            handlerHide.removeCallbacksAndMessages(null)
            handlerShow.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            Log.d("Error2", e.toString())
        }
    }

}
