package com.project.onnetplayer

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.home.TopMenuAdapter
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

    /** The activities this box started, destroyed when it is switched off. */
    private val started = ArrayList<ActivityController<*>>()

    private fun <T : Activity> start(controller: ActivityController<T>): ActivityController<T> = controller.also { started.add(it) }

    override fun before() {
        server = BackEndStandIn().start()
        server.pointApiConfig()
        AppHost.bootProcess()
        PreferenceHelper.Preferences.clearPref()
    }

    override fun after() {
        // The splash leaves the EPG download queued; it must not run on into the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
        // The process ends: its activities are destroyed, and what observed for them stops once
        // its grace time is over, as it would on a box. (The host keeps static state from one test
        // to the next, so nothing may be left waiting on this test's main thread.)
        started.forEach { runCatching { it.pause().stop().destroy() } }
        AppHost.runFor(6000)
        server.stop()
    }

    /** The screen this activity asked for, by class. */
    fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** Starts the splash and lets it run until it has chosen the next screen. */
    fun splash(): SplashActivity {
        val splash = start(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        AppHost.runFor(13_000)
        return splash
    }

    /**
     * A remote key on the window in front (an activity's or a dialog's decor view), delivered as the
     * start delivers it (AppHost.press). Then the box runs on.
     */
    fun press(window: View, code: Int, settleMillis: Long = 300) {
        AppHost.press(window, code)
        AppHost.runFor(settleMillis)
    }

    /** Types digits with the remote's number keys. */
    fun keys(activity: Activity, digits: String) = digits.forEach {
        val code = KeyEvent.KEYCODE_0 + (it - '0')
        activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
    }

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

    /** The OTP in the SMS the back end sent to this number. */
    fun otpSentTo(number: String) = server.smsOutbox.getValue(number).filter(Char::isDigit)

    /** Types the number with the remote's digits and asks for the OTP. */
    fun requestOtp(number: String): LoginActivity {
        val login = start(Robolectric.buildActivity(LoginActivity::class.java)).setup().get()
        keys(login, number)
        login.findViewById<View>(R.id.tv_submit)!!.performClick()
        AppHost.runFor(1000)
        runUntil(10_000) { number.isEmpty() || server.smsOutbox.containsKey(number) }
        AppHost.runFor(500)
        return login
    }

    /** Logs in with the OTP the back end sent and verifies it; the login then asks for the splash. */
    fun logIn(number: String = "9000000001"): LoginActivity {
        val login = requestOtp(number)
        keys(login, otpSentTo(number))
        login.findViewById<View>(R.id.verify_otp)!!.performClick()
        // The OTP check and the device registration are two calls in turn.
        runUntil(10_000) { PreferenceHelper.Preferences.getBoolean("is_activated") }
        AppHost.runFor(500)
        return login
    }

    /** Presses BACK on Home until its menus give way to the full-screen player. */
    fun fullScreen(home: HomeActivity) {
        repeat(3) {
            if (home.findViewById<View>(R.id.layout_home_top)!!.visibility == View.VISIBLE) {
                home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                AppHost.runFor(600)
            }
        }
        AppHost.runFor(500)
    }

    /** Chooses the item of Home's top menu with this name, and lets Home show it. */
    fun choose(home: HomeActivity, name: String) {
        val menu = home.findViewById<RecyclerView>(R.id.rv_top_menu)!!
        val item = (menu.adapter as TopMenuAdapter).dataSet.indexOfFirst { it.name == name }
        menu.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        AppHost.runFor(1000)
    }

    /** Logs in, then starts Home with the intent the splash started it with and lets it load for settleMillis. */
    fun home(settleMillis: Long = 4000): ActivityController<HomeActivity> {
        logIn()
        val intent = shadowOf(splash()).nextStartedActivity!!
        check(intent.component?.className == HomeActivity::class.java.name) {
            "the splash went to ${intent.component}: activated ${PreferenceHelper.Preferences.getBoolean("is_activated")}, " +
                "STB ${PreferenceHelper.Preferences.getStbId("STB")}, SMS ${server.smsOutbox}"
        }
        val home = start(Robolectric.buildActivity(HomeActivity::class.java, intent)).setup()
        AppHost.runFor(settleMillis)
        return home
    }
}
