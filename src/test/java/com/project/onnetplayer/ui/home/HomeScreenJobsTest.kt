/*
 * Drives Home in a TV-sized Robolectric configuration through the TheBox rule, which hands each
 * test a logged-in Home. One test reads the weather fields of the top bar once the clock has run.
 * The other walks the Settings screen by remote keys alone. Each DOWN moves focus one row, so the
 * order of presses decides what is pressed: the update check, the system settings, the
 * show-all-channels box, then exit.
 */
package com.project.onnetplayer.ui.home

import android.app.AlertDialog
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.mails.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppHost

/** The rest of the home screen's jobs, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomeScreenJobsTest {
    @get:Rule
    val box = TheBox()

    /**
     * The !! fails the test if the id is not in Home's current layout, rather than reading an
     * empty text.
     */
    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTopBarShowsTheWeatherWhereTheBoxIs() {
        val home = box.home().get()
        // The weather is only read after two seconds of the box's clock have run.
        AppHost.runFor(2000)
        // The box is on loopback, which the location service puts in Chennai.
        assertEquals("Chennai", home.text(R.id.tv_weather_city))
        assertEquals("31\u00b0C", home.text(R.id.tv_weather_temp))
        assertEquals("Clouds", home.text(R.id.tv_weather_condition))
    }

    /** A remote key on Home's window. */
    private fun HomeActivity.press(code: Int) = box.press(window.decorView, code)

    @Test
    fun settingsShowTheBoxCheckForUpdatesOpenTheSystemSettingsReloadAllChannelsAndExit() {
        val home = box.home().get()
        box.choose(home, "Settings")
        // single() fails if choosing Settings attached no SettingsFragment or more than one;
        // requireView fails if its view is not yet made.
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().requireView()
        assertEquals(PreferenceHelper.Preferences.getStbId("STB"), settings.findViewById<TextView>(R.id.STBId).text.toString())
        assertEquals("Version : 2.4.0", settings.findViewById<TextView>(R.id.tvVersion).text.toString())
        // Update app has the focus; the back end's latest version is this one.
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        AppHost.runFor(1500)
        assertEquals("The application is up to date.", ShadowToast.getTextOfLatestToast())
        home.press(KeyEvent.KEYCODE_DPAD_DOWN)
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).nextStartedActivity.action)
        // The show-all-channels box reloads the channel list without tuning; unchecked again
        // before the end, so nothing plays through it.
        val channelList = HomeActivity::class.java.getDeclaredField("channelList").apply { isAccessible = true }
        val before = channelList.get(home)
        home.press(KeyEvent.KEYCODE_DPAD_DOWN)
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(10_000) { channelList.get(home) !== before }
        assertTrue(PreferenceHelper.Preferences.getBoolean("Is All Channels"))
        // After the reload the channel on is LCN 101.
        assertEquals(101, home.currentChannel?.lcn)
        // The same focused box, pressed again, clears the preference, so later tests start with it
        // false.
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(!PreferenceHelper.Preferences.getBoolean("Is All Channels"))
        home.press(KeyEvent.KEYCODE_DPAD_DOWN)
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The exit row's confirmation is taken as the latest dialog; the cast fails if that dialog
        // is not a platform AlertDialog.
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button finishes Home, and 300 ms of the clock is enough for isFinishing to
        // turn true.
        AppHost.runFor(300)
        assertTrue(home.isFinishing)
    }
}
