/*
 * Runs a two-stage phone login on a remote-controlled screen: the user types a mobile number,
 * requests an OTP, then enters six digits into separate boxes. Taps on both on-screen keypads and
 * hardware digit keys all go through addText, which edits either rawMobileNumber or the OTP boxes,
 * depending on whether the OTP panel is visible. A successful OTP request swaps the visible panels
 * and starts a 30-second resend countdown. A successful verification stores subscriber, user and
 * authorization data, registers the device, and then hands off to SplashActivity. The typed
 * number, OTP digits and current stage are written in onSaveInstanceState and read back in
 * onCreate.
 */
package com.project.onnetplayer.ui.login

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.model.request.login.LoginFormOtp
import com.norberex.iptv.datamodule.model.request.login.ReqCreateStb
import com.norberex.iptv.datamodule.model.request.login.ReqLogin
import com.norberex.iptv.datamodule.model.request.login.ReqSendDeviceId
import com.norberex.iptv.datamodule.model.request.login.ReqVerifyOtp
import com.norberex.iptv.datamodule.model.request.login.ReqVerifySTB
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivityLoginBinding
import com.project.onnetplayer.ui.login.adapter.AlphabetKeyboardAdapter
import com.project.onnetplayer.ui.splash.SplashActivity
import com.project.onnetplayer.utils.AppToast
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.PerfTracker
import com.project.onnetplayer.utils.SpacesItemDecoration
import com.project.onnetplayer.utils.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both keypad listener interfaces, so key taps from LoginKeyAdapter and
 * AlphabetKeyboardAdapter both arrive in addText.
 */
class LoginActivity : BaseActivity(), LoginKeyAdapter.OnKeypadActionListener, AlphabetKeyboardAdapter.OnKeypadActionListener {

    private lateinit var adapter: LoginKeyAdapter
    /**
     * Twelve keys, laid out as two rows of six by the six-column grid in setNumberKeyboard; the
     * "DEL" and "Clear" labels are matched literally in addText.
     */
    private val alphabet_keypad = arrayOf(
        "1", "2", "3", "4", "5", "DEL",
        "6", "7", "8", "9", "0", "Clear"
    )
    private lateinit var binding: ActivityLoginBinding
    /**
     * The six OTP boxes in entry order; cursor moves in addText step through this array by index.
     */
    private lateinit var digitTextViews: Array<TextView>
    /**
     * The box that receives the next digit; it is always one of digitTextViews.
     */
    private lateinit var currentDigitTV: TextView
    /**
     * Held so startResendTimer can cancel a running countdown before starting a new one, and
     * onDestroy can cancel it so onTick never touches the views after teardown.
     */
    private var timer: CountDownTimer? = null

    private var mobileNumber: String = ""
    /**
     * Unformatted characters typed at the number stage; this is the value sent in ReqLogin and
     * LoginFormOtp.
     */
    private var rawMobileNumber: String = ""
    private var searchKey = ""
    /**
     * Rebuilt by updateOtpString from the box texts; the verify button only sends it when its
     * length is exactly 6.
     */
    private var otpString = ""

    private lateinit var keyboardAdapter: AlphabetKeyboardAdapter

    /**
     * 63 keys, shown as seven rows of nine by the nine-column grid in setupKeyboard.
     */
    private val ALPHABET_KEYPAD = arrayOf(
        "a", "b", "c", "d", "e", "f", "g", "h", "i",
        "j", "k", "l", "m", "n", "o", "p", "q", "r",
        "s", "t", "u", "v", "w", "x", "y", "z", "0",
        "1", "2", "3", "4", "5", "6", "7", "8", "9",
        "!", "@", "#", "$", "%", "^", "&", "*", "-",
        "(", ")", ".", ",", "/", "\\", "|", ":", ";",
        "'", "\"", "{", "}", "[", "]", "_", "+", "="
    )

    /**
     * Snapshot of rawMobileNumber taken when an OTP is requested; it survives recreation through
     * the saved bundle.
     */
    private var number = ""
    private var errorMessage: String = ""
    /**
     * Number as returned by the OTP endpoint, shown in the "Enter OTP sent to" prompt.
     */
    private var receivedMobileNo: String? = ""

    private var deviceid = ""
    private var TAG = "LoginActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceid = OtherUtils.getDeviceId(this)
        logData("LoginActivity Start")
        binding.tvErrorText.visibility = View.GONE
        // When launched with this extra, the error is shown together with the device id.
        // btnChangeNumber and errorDialog restart the activity with the same intent, so the extra
        // and its message appear again after those restarts.
        if (this.intent.hasExtra("StringErrorExtras")) {
            errorMessage = this.intent.getStringExtra("StringErrorExtras").toString()
            binding.tvErrorText.text = OtherUtils.getDeviceId(this) + " -- " + errorMessage
            binding.tvErrorText.visibility = View.VISIBLE
        }
        // setupKeyboard ends by requesting focus on the alphabet grid, so the remote starts on the
        // number-entry keys.
        setupKeyboard()
        setNumberKeyboard()

        // Initialize TextView array
        digitTextViews = arrayOf(
            binding.enterOtp.tvOtp1, binding.enterOtp.tvOtp2, binding.enterOtp.tvOtp3,
            binding.enterOtp.tvOtp4, binding.enterOtp.tvOtp5, binding.enterOtp.tvOtp6
        )
        currentDigitTV = binding.enterOtp.tvOtp1




        savedInstanceState?.let {
            number = it.getString("number", "")
            rawMobileNumber = it.getString("rawMobileNumber", "")
            // Shows a spaced form such as "98765 43210", while rawMobileNumber keeps "9876543210".
            // The next addText call at this stage overwrites the text with the raw form.
            updateMaskedNumber(rawMobileNumber)

            // Restore OTP
            val savedOtp = it.getString("otpString", "")
            if (!savedOtp.isNullOrEmpty()) {
                // Characters past the sixth are ignored, so a restored string can never index
                // outside the six boxes.
                savedOtp.forEachIndexed { index, c ->
                    if (index < digitTextViews.size) {
                        digitTextViews[index].text = c.toString()
                    }
                }
            }
            // Recomputes otpString from the restored boxes; with six digits it also moves focus to
            // the verify button.
            updateOtpString()
            // Puts the cursor on the first empty box; for example, restored "12" leaves it on box
            // three. When all boxes are filled, the cursor goes to the last box.
            currentDigitTV = digitTextViews.firstOrNull { it.text.isNullOrEmpty() } ?: digitTextViews.last()
            // Re-applies the same panel visibility that getOtp sets on success, so a recreated
            // screen returns to OTP entry instead of the number stage.
            if (it.getBoolean("otpStage", false)) {
                receivedMobileNo = it.getString("receivedMobileNo", "")
                binding.tvSubmit.visibility = View.GONE
                binding.enterOtp.root.visibility = View.VISIBLE
                binding.llMobileNumber.visibility = View.GONE
                binding.rvKeyboardHolder.visibility = View.GONE
                binding.rvNumberKeyboard.visibility = View.VISIBLE
                binding.verifyOtp.visibility = View.VISIBLE
                binding.layoutOtpOptions.visibility = View.VISIBLE
                binding.tvMobileText.text = "Enter OTP sent to $receivedMobileNo"
            }
        }

        binding.tvSubmit.setOnClickListener {
            // Starts the "loginTime" measurement on PerfTracker before the OTP request.
            PerfTracker.start("loginTime")
            logData("Get OTP Button Clicked")
            getOtp()
        }

        // Otp Submit Button
        binding.verifyOtp.setOnClickListener {
            // Hidden with INVISIBLE rather than GONE, so the layout keeps its space while the
            // request runs and the button cannot be pressed twice; the failure paths in verifyOtp
            // and sendDeviceId make it visible again.
            logData("verifyOtp Button Clicked")
            if (otpString.length == 6) {
                binding.verifyOtp.visibility = View.INVISIBLE
                verifyOtp(otpString)
            } else {
                AppToast.show(
                    this@LoginActivity,
                    "Enter Valid OTP", R.drawable.info_ic,
                    position = AppToast.Position.FULL_BOTTOM
                )
            }
        }
        binding.btnResendOtp.setOnClickListener {
            logData("ResendOtp Button Clicked")
            // startResendTimer disables the button for 30 seconds. getOtp's success branch also
            // calls startResendTimer, which cancels this countdown first, so only one timer runs.
            if (binding.btnResendOtp.isEnabled) {
                getOtp()
                startResendTimer()
            }
        }


        //Keyboard UI Methods

        binding.tvSubmit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.login_text_unselect))
            }
        }

        // These focus listeners only switch text or icon tint between white when focused and an
        // unfocused colour, to highlight D-pad focus.
        binding.llClear.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.tvClear.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.tvClear.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }

        binding.llDelete.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.ivDelete.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.ivDelete.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))
            }
        }

        binding.llSpace.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.ivSpace.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.ivSpace.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))
            }
        }

        // The Clear, delete and space keys go through addText exactly like keypad taps, so they
        // act on whichever stage is visible.
        binding.llClear.setOnClickListener { addText("Clear"); searchKey += " " }
        binding.llDelete.setOnClickListener { addText("DEL"); searchKey += " " }
        binding.llSpace.setOnClickListener { addText(" "); searchKey += " " }


        binding.verifyOtp.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.verifyOtp.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.verifyOtp.setTextColor(ContextCompat.getColor(this, R.color.login_text_unselect))
            }
        }

        // Finishes and relaunches with the same intent, giving a new instance with no saved state,
        // which therefore opens at the number stage.
        binding.btnChangeNumber.setOnClickListener {
            logData("ChangeNumber Button Clicked")
            finish()
            startActivity(intent)
        }
        binding.btnChangeNumber.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.btnChangeNumber.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.btnChangeNumber.setTextColor(ContextCompat.getColor(this, R.color.login_text))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Sets up the six-column grid for the twelve digit keys. Change animations are turned off and
     * changeDuration is set to zero, so rebinding a key does not flash.
     */
    private fun setNumberKeyboard() {
        adapter = LoginKeyAdapter(this, alphabet_keypad, this)
        val layoutManager = GridLayoutManager(this, 6)
        binding.rvNumberKeyboard.setHasFixedSize(true)
        binding.rvNumberKeyboard.layoutManager = layoutManager
        // The non-null assertion requires the RecyclerView to still have an item animator at this
        // point.
        val itemAnimator = binding.rvNumberKeyboard.itemAnimator!!
        binding.rvNumberKeyboard.addItemDecoration(SpacesItemDecoration(2))
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.rvNumberKeyboard.itemAnimator!!.changeDuration = 0L
        binding.rvNumberKeyboard.adapter = adapter
    }

    /**
     * Requests an OTP for rawMobileNumber. An empty number only shows a toast. Otherwise the
     * submit button is hidden behind the progress bar until the response arrives. Status 200
     * switches to the OTP panel; any other status restores submit only if still at the number
     * stage and shows the status dialog. Each call registers a new observer on the object the view
     * model returns.
     */
    private fun getOtp() {
        binding.tvErrorText.visibility = View.GONE
        logData("Entered Mobile Number ==> ${rawMobileNumber}")
        if(rawMobileNumber.isNotEmpty()){
            binding.pbLogin.visibility = View.VISIBLE
            binding.tvSubmit.visibility = View.GONE
            // Saved so that onSaveInstanceState can store the number that was actually submitted.
            number = rawMobileNumber
            val data =   getAccountsViewModel().getOtp(ReqLogin(rawMobileNumber))
            data.observe(this) {
                binding.pbLogin.visibility = View.INVISIBLE
                if (it.statusCode == 200) {
                    logData("getOtp Api Success, Status Code ==> " + it.statusCode)
                    receivedMobileNo = it.data?.mobile_no

                    AppToast.show(
                        this@LoginActivity,
                        it.message,
                        R.drawable.ic_check,
                        position = AppToast.Position.FULL_BOTTOM
                    )

                    binding.tvSubmit.visibility = View.GONE
                    binding.enterOtp.root.visibility = View.VISIBLE
                    binding.llMobileNumber.visibility = View.GONE
                    binding.rvKeyboardHolder.visibility = View.GONE

                    binding.rvNumberKeyboard.visibility = View.VISIBLE
                    // Posted so the code runs after the keyboard becomes visible and lays out its
                    // children; before that, findViewByPosition(0) can return null, hence the safe
                    // call.
                    binding.rvNumberKeyboard.post {
                        binding.rvNumberKeyboard.requestFocus()
                        val firstChild = binding.rvNumberKeyboard.layoutManager?.findViewByPosition(0)
                        firstChild?.requestFocus()
                    }

                    binding.verifyOtp.visibility = View.VISIBLE
                    binding.layoutOtpOptions.visibility = View.VISIBLE
                    startResendTimer()
                    binding.tvMobileText.text = "Enter OTP sent to $receivedMobileNo"
                } else {
                    logError("getOtp Api failed, Status ==> " + it.message)
                    // A resend started from the OTP stage leaves the submit button hidden, because
                    // the OTP panel is already visible.
                    if(binding.enterOtp.root.visibility != View.VISIBLE){
                        binding.tvSubmit.visibility = View.VISIBLE
                    }
                    binding.pbLogin.visibility = View.INVISIBLE
                    showAccountActiveDialog(it.message,it.statusCode.toString())
                }
            }
        }else{
            AppToast.show(
                this@LoginActivity,
                "Enter Username",
                R.drawable.info_ic,
                position = AppToast.Position.FULL_BOTTOM
            )
        }
    }


    /**
     * Verifies the OTP against rawMobileNumber. On success it stores the subscriber id, user id,
     * mobile number and the Bearer authorization, then passes the access token to sendDeviceId. On
     * failure it restores the verify button, hides progress, and shows the server message in a
     * toast.
     */
    private fun verifyOtp(otp: String) {

            val data =    getAccountsViewModel().verifyOtp(ReqVerifyOtp(LoginFormOtp(rawMobileNumber, otp)))
            data.observe(this@LoginActivity) {
                if (it.success) {
                    Log.d("APICHECK==", "verifyOtp-success")
                    binding.enterOtp.root.visibility = View.VISIBLE
                    binding.llMobileNumber.visibility = View.INVISIBLE
                    binding.lineMobileNumber.visibility = View.INVISIBLE
                    binding.tvSubmit.visibility = View.GONE

                    if (it.data != null) {
                        // Prefers subscriber_id and falls back to subscriberId. For example, a
                        // null subscriber_id with subscriberId "42" gives "42", and both null give
                        // "", which the next check refuses to store.
                        val subscriberId = it.data!!.subscriber_id ?: it.data!!.subscriberId ?: ""
                        val userId = it.data!!.username ?: ""
                        if (subscriberId.isNotEmpty() && subscriberId != "0") {
                            PreferenceHelper.Preferences.setSubscriberId(
                                AppConstants.SUBSCRIBER_ID,
                                subscriberId
                            )
                        }
                        PreferenceHelper.Preferences.setUserId( userId)

                        PreferenceHelper.Preferences.setStringData(
                            "mobile_number",
                            it.data!!.mobile_no.toString()
                        )

                        // Stored globally before sendDeviceId runs; the same header string is also
                        // passed to sendDeviceId directly.
                        DataModule.Preferences.setAuthorisation("Bearer ${it.data!!.access_token}")

                        val reqSendDeviceId = ReqSendDeviceId(
                            it.data?.mobile_no.toString(),
                            OtherUtils.getDeviceId(this),
                            it.data!!.username ?: ""
                        )
                        sendDeviceId("Bearer ${it.data!!.access_token}", reqSendDeviceId)
                    }
                } else {
                    Log.d("APICHECK==", "verifyOtp-fail")
                    binding.verifyOtp.visibility = View.VISIBLE
                    binding.pbLogin.visibility = View.GONE
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()

                }
            }

    }

    /**
     * Treats both a fresh registration and an already_exists reply as success. Either way, it
     * stores a non-empty, non-"0" stbid, marks the device activated and redirects; otherwise it
     * restores the verify button and shows the status dialog.
     */
    private  fun sendDeviceId(token: String, reqSendDeviceId: ReqSendDeviceId){
        val data =  getAccountsViewModel().sendDeviceId(token, reqSendDeviceId)
        data.observe(this@LoginActivity) {
            val success = it.data?.success ?: false
            val isDeviceAlreadyRegister = it.data?.already_exists ?: false
            if (success || isDeviceAlreadyRegister) {
                val stbId = it.data?.data?.stbid ?: ""
                if (stbId.isNotEmpty() && stbId != "0") {
                    PreferenceHelper.Preferences.setStbId(AppConstants.STB_ID, stbId)
                }
                PreferenceHelper.Preferences.setBoolean("is_activated", true)
                redirection()
            } else {
                binding.pbLogin.visibility = View.GONE
                binding.verifyOtp.visibility = View.VISIBLE
                showAccountActiveDialog(it.message,it.statusCode.toString())
            }
        }
    }

    /**
     * Checks the device id against subId. A true status leads to createStb and a false status
     * leads to getSTBData; with a 200 reply but null data, nothing further happens.
     */
    private fun verifyStb(subId: Int) {
        logData("verifyStb Api called, Stb id ${subId}")
        val data =  getAccountsViewModel().verifyStb(
            ReqVerifySTB(
                OtherUtils.getDeviceId(this),
                subId
            )
        )
        data.observe(this@LoginActivity) {
            if (it.statusCode == 200) {
                logData("verifyStb Api Success, Status Code ==> " + it.statusCode)
                if (it.data != null) {
                    if (it.data!!.status) {
                        createStb()
                    } else {
                        getSTBData()
                    }
                }
            } else {
                logError("verifyStb Api failed, Status ==> " + it.message)
                binding.pbLogin.visibility = View.GONE
                errorDialog(it.message)
            }
        }
    }

    /**
     * Builds a registration request from Build model, manufacturer and base OS, plus the device id
     * and network type. The stored subscriber id must be a numeric string, because toInt throws on
     * anything else.
     */
    private fun createStb() {
        val model = android.os.Build.MODEL
        val modelSerial = OtherUtils.getDeviceId(this)
        val modelName = android.os.Build.MANUFACTURER
        val networkCarrier = OtherUtils.getNetworkType(this)
        val platformUsed = android.os.Build.VERSION.BASE_OS
        val lcoId = PreferenceHelper.Preferences.getSubscriberId(AppConstants.SUBSCRIBER_ID).toInt()
        val data =  getAccountsViewModel().createSTB(
            ReqCreateStb(
                "1",
                "1",
                "0",
                model,
                modelSerial,
                "0",
                modelName,
                networkCarrier,
                platformUsed,
                "007",
                lcoId,
                "2.4.0",
                "0",
                "0",
                "2023-06-01T10:05:15.930+00:00",
                OtherUtils.getDeviceId(this)
            )
        )
       data.observe(this@LoginActivity) {
            logData("createStb Api called")
            if (it.statusCode == 200) {
                logData("createStb Api Success, Status Code ==> " + it.statusCode)
                if (it.data != null) {
                    // Stores the id of the newly created record, then getSTBData fetches the full
                    // profile for this device.
                    PreferenceHelper.Preferences.setStbId(AppConstants.STB_ID, it.data!!.id.toString())
                    getSTBData()
                }
            } else {
                logError("createStb Api failed, Status ==> " + it.message)
                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                binding.pbLogin.visibility = View.GONE
            }
        }
    }

    /**
     * Fetches the subscriber profile keyed by the device id, and hides progress as soon as any
     * reply arrives. A 200 reply with data stores the profile and redirects; a 200 reply with null
     * data stops without redirecting; any other status shows errorDialog.
     */
    private fun getSTBData() {
        val cacheMacAddress = OtherUtils.getDeviceId(this)
        val data =  getAccountsViewModel().getSTBData(cacheMacAddress)
        data.observe(this@LoginActivity) {
            logData("getstbdata(fastway) Api called")
            binding.pbLogin.visibility = View.GONE
            if (it.statusCode == 200) {
                logData("getstbdata(fastway)  Success, Status Code ==> " + it.statusCode)
                it.data?.let {
                    // Ids are stored only when positive, so a zero or negative id in the reply
                    // never replaces a stored value.
                    if (it.stbId > 0) {
                        PreferenceHelper.Preferences.setStbId(
                            AppConstants.STB_ID,
                            it.stbId.toString()
                        )
                    }

                    if (it.subscriberId > 0) {
                        PreferenceHelper.Preferences.setSubscriberId(
                            AppConstants.SUBSCRIBER_ID,
                            it.subscriberId.toString()
                        )
                    }
                    // toString on a nullable field turns null into the text "null", and that text
                    // is what gets stored.
                    PreferenceHelper.Preferences.setStringData(
                        "mobile_number",
                        it.mobileNo.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "subscriber_name",
                        it.subscriberName.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "STB_CODE",
                        it.subscriberCode.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "helpline_number",
                        it.helpLineNumber.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "lco_number",
                        it.lcoMobile.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "lco_code",
                        it.lcoCode.toString()
                    )
                    PreferenceHelper.Preferences.setStringData(
                        "lco_name",
                        it.lcoName.toString()
                    )
                    PreferenceHelper.Preferences.setLcoId("lco_id", it.lcoId.toInt())
                    redirection()
                }
            } else {
                logData("getstbdata(fastway)  failed, Status Code ==> " + it.statusCode)
                logError("getstbdata(fastway) Api failed, Status Message ==> " + it.message)
                errorDialog(it.message)
            }
        }
    }

    /**
     * Shows the message followed by the device id in the custom alert layout. Its button dismisses
     * the dialog and relaunches this activity with the same intent, which returns the user to the
     * number stage.
     */
    private fun errorDialog(message: String) {
        val message = "${message} \n Device Id ==> ${OtherUtils.getDeviceId(this)}"
        val builder = android.app.AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.custom_alert_dialog, null)
        builder.setView(view)

        val title = view.findViewById<TextView>(R.id.dialog_title)
        val body = view.findViewById<TextView>(R.id.dialog_body)
        title.text = resources.getString(R.string.oops)
        body.text = message
        val button = view.findViewById<Button>(R.id.dialog_button)

        val dialog = builder.create()

        button.setOnClickListener {
            dialog.dismiss()
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Routes a key by stage, using OTP panel visibility as the switch. In the OTP stage, DEL on an
     * empty box first steps back one box and then clears it: with "12" entered and the cursor on
     * box three, the cursor moves to box two, leaving "1". DEL on a filled box clears it and keeps
     * the cursor there. Any other key fills the current box and advances; on the sixth box,
     * further keys overwrite it.
     */
    override fun addText(text: String)
    {
        if (binding.enterOtp.root.visibility == View.VISIBLE) {
            if (text == "DEL") {
                val curText = currentDigitTV.text
                if (curText.isNullOrEmpty()) {
                    val currentIndex = digitTextViews.indexOf(currentDigitTV)
                    if (currentIndex > 0) {
                        currentDigitTV = digitTextViews[currentIndex - 1]
                    }
                }
                currentDigitTV.text = ""
            } else if (text == "Clear") {
                for (digit in digitTextViews) {
                    digit.text = ""
                }
                currentDigitTV = digitTextViews[0]
            } else {
                currentDigitTV.text = text

                val currentIndex = digitTextViews.indexOf(currentDigitTV)
                if (currentIndex < digitTextViews.size - 1) {
                    currentDigitTV = digitTextViews[currentIndex + 1]
                }
            }

            updateOtpString()
        } else {
            // At the number stage, DEL drops the last character and does nothing on an empty
            // string; Clear empties the number; any other key is appended as-is, with no length
            // limit.
            if (text == "DEL") {
                if (rawMobileNumber.isNotEmpty()) {
                    rawMobileNumber = rawMobileNumber.dropLast(1)
                }
            } else if (text == "Clear") {
                rawMobileNumber = ""
            } else {
                rawMobileNumber += text
            }
            binding.tvNumber.text = rawMobileNumber
        }
    }

    /**
     * Starts SplashActivity with the options from addAnimation, then finishes, so Back does not
     * return to the login screen.
     */
    private fun redirection() {
        lifecycleScope.launch {
        }
        startActivity(Intent(this, SplashActivity::class.java), addAnimation())
        finish()
    }


    /**
     * Joins the box texts in order, so empty boxes add nothing. For example, "1", "", "3" give
     * "13", with length 2, which the verify button rejects.
     */
    private fun updateOtpString() {
        otpString = digitTextViews.joinToString("") { digit ->
            digit.text.toString().takeIf { it.isNotEmpty() } ?: ""
        }

        // Move focus to verify button if OTP is complete
        if (otpString.length == 6) {
            binding.verifyOtp.requestFocus()
        }
    }

    /**
     * Returns the text without its last character; null or empty input is returned unchanged.
     */
    private fun backspaceMethod(enteredText: String?): String? {
        if (!enteredText.isNullOrEmpty())
            return enteredText.substring(0, enteredText.length - 1)
        return enteredText
    }

    /**
     * Maps hardware digit keys and DEL to addText and returns true to consume them. All other
     * keys, such as D-pad and Back, go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {

            KeyEvent.KEYCODE_1 -> {
                addText("1")
                return true
            }

            KeyEvent.KEYCODE_2 -> {
                addText("2")
                return true
            }

            KeyEvent.KEYCODE_3 -> {
                addText("3")
                return true
            }

            KeyEvent.KEYCODE_4 -> {
                addText("4")
                return true
            }

            KeyEvent.KEYCODE_5 -> {
                addText("5")
                return true
            }

            KeyEvent.KEYCODE_6 -> {
                addText("6")
                return true
            }

            KeyEvent.KEYCODE_7 -> {
                addText("7")
                return true
            }

            KeyEvent.KEYCODE_8 -> {
                addText("8")
                return true
            }

            KeyEvent.KEYCODE_9 -> {
                addText("9")
                return true
            }

            KeyEvent.KEYCODE_0 -> {
                addText("0")
                return true
            }

            KeyEvent.KEYCODE_DEL -> {
                addText("DEL")
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }


    /**
     * Removes spaces, keeps at most ten characters, and inserts a space after the fifth.
     * "9876543210" becomes "98765 43210", "1234" stays "1234", and null input sets null text.
     */
    private fun updateMaskedNumber(input: String?) {
        val cleanInput = input?.replace(" ", "")?.take(10)

        val formatted = if (cleanInput != null) {
            if (cleanInput.length > 5) {
                "${cleanInput.substring(0, 5)} ${cleanInput.substring(5)}"
            } else {
                cleanInput
            }
        } else {
            null
        }

        binding.tvNumber.text = formatted
    }


    /**
     * Shows the status line as "code: message", so code 500 with message m reads "500: m". Below
     * it come the device id, manufacturer and model. Focus goes to the button so the remote's OK
     * dismisses the dialog, and Back also closes it because the dialog is cancelable.
     */
    private fun showAccountActiveDialog(title: String, statusCode: String) {
        val dialog = Dialog(this).apply {
            val view = this@LoginActivity.layoutInflater.inflate(R.layout.dialog_login_error, null)
            setContentView(view)

            setCancelable(true)

            val macAddress = OtherUtils.getDeviceId(this@LoginActivity)
            val deviceOEM = android.os.Build.MANUFACTURER
            val deviceModel = android.os.Build.MODEL

            view.findViewById<TextView>(R.id.tvMac).text = "MAC: $macAddress"
            view.findViewById<TextView>(R.id.tvOEM).text = "TV OEM: $deviceOEM"
            view.findViewById<TextView>(R.id.tvModel).text = "Model: $deviceModel"
            view.findViewById<TextView>(R.id.tvTitle).text = "$statusCode: $title"

            val okButton = view.findViewById<TextView>(R.id.btnGoBack)
            okButton.setOnClickListener {
                dismiss()
            }

            okButton.requestFocus()

            // The transparent window background lets the layout's own shape show, and
            // FLAG_DIM_BEHIND with 0.7 darkens the screen behind the dialog.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setDimAmount(0.7f)
        }

        dialog.show()
    }


    /**
     * Disables the resend button and counts down 30 seconds in one-second ticks. Each tick shows
     * the remaining whole seconds, with 12500 ms left becoming "0:12". onFinish re-enables the
     * button, marks it selected and restores the plain label.
     */
    private fun startResendTimer() {
        binding.btnResendOtp.isEnabled = false

        timer?.cancel()
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                val formattedSeconds = String.format("%02d", secondsLeft)
                val fullText = "Resend OTP  0:$formattedSeconds"
                val spannable = SpannableString(fullText)

                // Locates the time part so only that part is coloured; for "Resend OTP  0:07",
                // start is 12 and end is 16.
                val start = fullText.indexOf("0:$formattedSeconds")
                val end = start + "0:$formattedSeconds".length

                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, R.color.resend_otp_blue)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.btnResendOtp.text = spannable
            }

            override fun onFinish() {
                binding.btnResendOtp.apply {
                    isEnabled = true
                    isSelected = true
                    text = "Resend OTP"
                }

            }
        }.start()
    }

    /**
     * Logs from a coroutine on the IO dispatcher inside lifecycleScope, so calls made after the
     * activity is destroyed produce no log.
     */
    fun logData(message: String){
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, message)
        }

    }

    /**
     * Writes at debug level under the same tag as logData.
     */
    fun logError(message: String){
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d(TAG, message)
        }

    }

    /**
     * Keys must match the reads in onCreate. The otpStage flag comes from the OTP panel's
     * visibility, which is the same switch addText uses.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("number", number)
        outState.putString("rawMobileNumber", rawMobileNumber)
        outState.putString("otpString", otpString)
        outState.putBoolean("otpStage", binding.enterOtp.root.visibility == View.VISIBLE)
        outState.putString("receivedMobileNo", receivedMobileNo)
    }

    /**
     * Sets up the nine-column grid for the 63 alphabet keys, with change animations off so key
     * updates do not flash. It requests focus so the remote starts on this grid.
     */
    private fun setupKeyboard() {

        keyboardAdapter = AlphabetKeyboardAdapter(ALPHABET_KEYPAD,  this)

        with(binding.rvKeyboard) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@LoginActivity, 9)
            addItemDecoration(SpacesItemDecoration(2))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator?.changeDuration = 0L
            adapter = keyboardAdapter
            requestFocus()
        }
    }

    /**
     * Each of these keypad callbacks returns false and does nothing else.
     */
    override fun moveFocusToResults(): Boolean {
        return false
    }

    override fun moveFocusToSuggestions(): Boolean {
        return false
    }

    override fun moveFocusToKeyboardPosition(position: Int): Boolean {
        return false
    }

    override fun moveFocusToTopMenu(): Boolean {
        return false
    }

    override fun moveFocusToSpecialKeys(column: Int): Boolean {
        return false
    }
}
