package com.project.onnetplayer

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import androidx.work.WorkManager
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.login.LoginActivity
import com.project.onnetplayer.ui.splash.SplashActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.AppHost
import stubs.server.BackEndStandIn

/**
 * The box a test runs on: the back-end stand-in on loopback with the settings pointed at it, the
 * process booted as a TV box, and the preferences of a box fresh from the shop. It takes the user
 * through the app's own screens: the OTP login, the splash, and Home as the splash starts it.
 */
class TheBox : ExternalResource() {
    lateinit var server: BackEndStandIn

    override fun before() {
        server = BackEndStandIn().start()
        server.pointApiConfig()
        AppHost.bootProcess()
        PreferenceHelper.Preferences.clearPref()
    }

    override fun after() {
        // The splash leaves the EPG download queued; it must not run on into the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
        server.stop()
    }

    /** The screen this activity asked for, by class. */
    fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Lets the box run until done() holds, for at most maxMillis of its time: the back end answers
     * in real time, which a busy machine stretches.
     */
    fun runUntil(maxMillis: Long, done: () -> Boolean) {
        var left = maxMillis
        while (left > 0 && !done()) {
            AppHost.runFor(100)
            left -= 100
        }
    }

    /** Starts the splash and lets it run until it has chosen the next screen. */
    fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The login's own start of the splash may still be queued: the splash's choice is the
        // first screen queued after it that is not the splash.
        runUntil(30_000) {
            shadowOf(splash).peekNextStartedActivity()?.component?.className.let { it != null && it != SplashActivity::class.java.name }
        }
        return splash
    }

    /** Types digits with the remote's number keys. */
    fun keys(activity: Activity, digits: String) = digits.forEach {
        val code = KeyEvent.KEYCODE_0 + (it - '0')
        activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
    }

    /** The OTP in the SMS the back end sent to this number. */
    fun otpSentTo(number: String) = server.smsOutbox.getValue(number).filter(Char::isDigit)

    /** Types the number with the remote's digits and asks for the OTP. */
    fun requestOtp(number: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        keys(login, number)
        login.findViewById<View>(R.id.tv_submit)!!.performClick()
        runUntil(10_000) { login.findViewById<View>(R.id.verify_otp)!!.isShown }
        return login
    }

    /** Logs in with the OTP the back end sent and verifies it; the login then asks for the splash. */
    fun logIn(number: String = "9000000001"): LoginActivity {
        val login = requestOtp(number)
        keys(login, otpSentTo(number))
        login.findViewById<View>(R.id.verify_otp)!!.performClick()
        runUntil(10_000) { shadowOf(login).peekNextStartedActivity() != null }
        return login
    }

    /** Logs in, then starts Home with the intent the splash started it with and lets it load. */
    fun home(): ActivityController<HomeActivity> {
        logIn()
        val started = shadowOf(splash()).nextStartedActivity!!
        check(started.component?.className == HomeActivity::class.java.name) { "the splash went to ${started.component}" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        AppHost.runFor(4000)
        return home
    }
}
