package com.project.onnetplayer

import android.app.Activity
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.KeyEvent
import android.widget.TextView
import android.view.View
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.login.LoginActivity
import com.project.onnetplayer.ui.onboarding.OnboardingActivity
import com.project.onnetplayer.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import start.AppHost

/** The first screens as a user runs them on the box: splash, onboarding, login and activation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class StartJobsTest {
    /**
     * Cleared preferences make every test start as a box that has never been onboarded or
     * activated.
     */
    @get:Rule
    val box = TheBox()

    /**
     * Robolectric's nextStartedActivity takes the intent off the queue, so a second call for the
     * same activity returns null unless it started another screen.
     */
    private fun next(activity: Activity) = box.next(activity)

    /**
     * TheBox.splash lets the splash run 13 s of host time before this reads its choice.
     */
    private fun splashLeadsTo(): String? = next(box.splash())

    private fun LoginActivity.view(id: Int): View = findViewById(id)!!

    @Test
    fun aNewBoxGoesFromTheSplashThroughOnboardingToLogin() {
        // With fresh preferences the splash picks onboarding.
        assertEquals(OnboardingActivity::class.java.name, splashLeadsTo())
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Next has the focus; OK on the last page goes on to login.
        repeat(3) { box.press(onboarding.window.decorView, KeyEvent.KEYCODE_DPAD_CENTER, 0) }
        assertEquals(LoginActivity::class.java.name, next(onboarding))
        // Onboarding is done once: the next start goes straight to login.
        assertEquals(LoginActivity::class.java.name, splashLeadsTo())
    }

    @Test
    fun anOfflineBoxShowsTheNetworkErrorAndRetryOpensTheSystemSettings() {
        // Giving the active network empty capabilities makes the box look offline to the splash.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.runFor(1000)
        assertEquals(splash.getString(R.string.internet_check), splash.findViewById<TextView>(R.id.tv_message)!!.text)
        splash.findViewById<View>(R.id.bt_retry)!!.performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).nextStartedActivity.action)
        // The settings intent was the only start, so the splash did not move on to any screen of
        // its own.
        assertEquals(null, next(splash))
    }

    @Test
    fun loginWithTheSmsOtpActivatesTheBoxAndTheSplashThenLeadsHome() {
        // logIn waits up to 10 s for "is_activated", because the OTP check and the registration
        // are two back-end calls in turn.
        val login = box.logIn("9000000001")
        assertEquals(SplashActivity::class.java.name, next(login))
        assertTrue(PreferenceHelper.Preferences.getBoolean("is_activated"))
        val splash = box.splash()
        // Only now, with the box activated, does the splash lead to Home.
        assertEquals(HomeActivity::class.java.name, next(splash))
        // Home is started once.
        assertEquals(null, next(splash))
    }

    @Test
    fun aWrongOtpShowsItsErrorAndKeepsTheUserOnLogin() {
        val login = box.requestOtp("9000000001")
        assertEquals(View.VISIBLE, login.view(R.id.enter_otp).visibility)
        // Each digit is moved up by one modulo 10, so every digit differs from the real OTP; for
        // example "4829" becomes "5930".
        val wrong = box.otpSentTo("9000000001").map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        box.keys(login, wrong)
        login.view(R.id.verify_otp).performClick()
        AppHost.runFor(1000)
        // The wrong OTP is reported by a toast, and only its presence is checked, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertEquals(View.VISIBLE, login.view(R.id.verify_otp).visibility)
        assertEquals(null, next(login))
        assertTrue(!PreferenceHelper.Preferences.getBoolean("is_activated"))
    }

    @Test
    fun anUnknownNumberShowsItsErrorWhichOkCloses() {
        val login = box.requestOtp("1234567890")
        val error = ShadowDialog.getLatestDialog()
        // The dialog's title carries the HTTP status first.
        assertTrue(error.findViewById<TextView>(R.id.tvTitle).text.startsWith("404"))
        // Go back has the focus.
        box.press(error.window!!.decorView, KeyEvent.KEYCODE_DPAD_CENTER, 0)
        assertTrue(!error.isShowing)
        assertEquals(null, next(login))
    }

    @Test
    fun anEmptyNumberIsRefusedWithoutAskingForAnOtp() {
        // For an empty number, requestOtp's wait ends at once, because its condition holds when
        // the number is empty.
        val login = box.requestOtp("")
        // No SMS in the outbox shows the back end was never asked for an OTP.
        assertTrue(box.server.smsOutbox.isEmpty())
        assertEquals(View.VISIBLE, login.view(R.id.tv_submit).visibility)
        // The OTP field stays hidden, so the user cannot go on to verify.
        assertEquals(View.GONE, login.view(R.id.enter_otp).visibility)
        // BACK leaves the login screen.
        box.press(login.window.decorView, KeyEvent.KEYCODE_BACK)
        // Pressed with the default 300 ms settle, after which the activity is finishing.
        assertTrue(login.isFinishing)
    }
}
