package com.project.onnetplayer.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.AppHost
import stubs.server.Osd

/** The operator's messages on Home and the box's error dialogs, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomeMessagesJobsTest {
    @get:Rule
    val box = TheBox()

    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun HomeActivity.shows(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /** The back end's messages it had are dropped, so that only the test's own reach it. */
    private fun onlyTheTestsMessages() {
        box.server.osds.clear()
    }

    /** The back end holds a message for the box, starting [inSeconds] from now by the box's clock. */
    private fun hold(id: Int, message: String, inSeconds: Long, durationMs: Int, scrolling: Int, polarization: Int = 0, forced: Int = 0) {
        val offset = SystemClock.uptimeMillis() / 1000 - box.server.startedAt + inSeconds
        box.server.osds.add(Osd(id, "Operator", message, offset, durationMs, scrolling, forced, polarization, 1, 0, 0, 1, 100, 0))
    }

    @Test
    fun operatorMessagesShowInTheirPlacesAndAreMarkedReadWhenClosedOrOver() {
        onlyTheTestsMessages()
        val home = box.home().get()
        // On air now, a fixed message; later a ticker at the bottom and, before it, one at the top.
        hold(1, "Your bill is due on the 5th.", inSeconds = -1, durationMs = 600_000, scrolling = 0)
        hold(2, "Maintenance tonight.", inSeconds = 65, durationMs = 15_000, scrolling = 1, polarization = 1)
        hold(3, "New channels from Monday.", inSeconds = 40, durationMs = 15_000, scrolling = 1, polarization = 0)

        box.runUntil(30_000) { home.shows(R.id.cl_fixedOsdTextView) }
        assertEquals(listOf("Operator", "Your bill is due on the 5th."), listOf(home.text(R.id.osdTextViewFixedTitle), home.text(R.id.osdTextViewFixed)))
        home.findViewById<View>(R.id.osdClose)!!.performClick()
        box.runUntil(10_000) { 1 in box.server.readOsds }
        assertTrue(!home.shows(R.id.cl_fixedOsdTextView) && 1 in box.server.readOsds)

        box.runUntil(60_000) { home.shows(R.id.cl_top_osdTextView) }
        assertEquals("New channels from Monday.", home.text(R.id.osdTextViewTop))
        assertTrue(!home.shows(R.id.cl_btm_osdTextView))
        box.runUntil(30_000) { home.shows(R.id.cl_btm_osdTextView) }
        assertEquals("Maintenance tonight.", home.text(R.id.osdTextViewBtm))
        // Each ticker, once over, is marked read at the back end.
        assertTrue(!home.shows(R.id.cl_top_osdTextView) && 3 in box.server.readOsds)
        box.runUntil(30_000) { 2 in box.server.readOsds }
        assertTrue(!home.shows(R.id.cl_btm_osdTextView) && 2 in box.server.readOsds)
    }

    @Test
    fun aTickerMovesItsTextAcrossItsBar() {
        onlyTheTestsMessages()
        val home = box.home().get()
        // Frames wait for the clock, as on a box (by default an animation runs whole inside one step).
        ShadowChoreographer.setPaused(true)
        hold(5, "Maintenance tonight.", inSeconds = 5, durationMs = 40_000, scrolling = 1, polarization = 1)
        box.runUntil(30_000) { home.shows(R.id.cl_btm_osdTextView) }
        val bar = home.findViewById<View>(R.id.cl_btm_osdTextView)!!
        val text = home.findViewById<View>(R.id.osdTextViewBtm)!!
        // Marque 1: in from the right edge, leftwards at 10 ms a pixel; the whole text inside the bar.
        AppHost.runFor(3_000)
        val first = text.x
        AppHost.runFor(2_000)
        assertTrue("at $first, then ${text.x}, ${text.width} wide in ${bar.width}",
            text.x < first - 100 && text.x >= 0 && first + text.width <= bar.width)
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun aForcedMessageCannotBeClosedAndHoldsTheRemoteUntilItIsOver() {
        onlyTheTestsMessages()
        val home = box.home().get()
        box.fullScreen(home)
        hold(4, "Emergency broadcast test.", inSeconds = 0, durationMs = 30_000, scrolling = 0, forced = 1)
        box.runUntil(30_000) { home.shows(R.id.cl_fixedOsdTextView) }
        assertEquals("Emergency broadcast test.", home.text(R.id.osdTextViewFixed))
        assertTrue(!home.findViewById<View>(R.id.osdClose)!!.isShown)
        val channel = home.currentChannel?.lcn
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        AppHost.runFor(600)
        assertEquals(channel, home.currentChannel?.lcn)

        box.runUntil(40_000) { 4 in box.server.readOsds }
        assertTrue(!home.shows(R.id.cl_fixedOsdTextView) && 4 in box.server.readOsds)
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        AppHost.runFor(600)
        assertTrue(channel != home.currentChannel?.lcn)
    }

    @Test
    fun aBoxDeactivatedWhileWatchingSaysSoUntilTheOperatorActivatesItAgain() {
        val controller = box.home()
        val home = controller.get()
        box.server.deactivated.addAll(box.server.boxes.keys)
        // The box's status is checked each time Home comes to the front, and every five minutes.
        controller.pause().resume()
        box.runUntil(10_000) { home.text(R.id.tv_no_subscription_text) == "The device is deactivated" }
        assertEquals("Please contact your operator", home.text(R.id.tv_no_subscription_contact))
        // The player's own check, every five seconds, keeps the message up.
        AppHost.runFor(6000)
        assertTrue(home.shows(R.id.cl_no_subscription) && home.text(R.id.tv_no_subscription_text) == "The device is deactivated")

        box.server.deactivated.clear()
        controller.pause().resume()
        // Active again, the box is back behind the channel's entitlement.
        box.runUntil(15_000) { home.text(R.id.tv_no_subscription_text) == home.getString(R.string.channel_not_subscribed) }
        assertEquals(home.getString(R.string.channel_not_subscribed), home.text(R.id.tv_no_subscription_text))
    }

    @Test
    fun aBoxUnregisteredWhileWatchingGoesBackToTheSplash() {
        val controller = box.home()
        val home = controller.get()
        box.server.boxes.clear()
        controller.pause().resume()
        box.runUntil(10_000) { home.isFinishing }
        assertTrue(home.isFinishing)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertEquals(SplashActivity::class.java.name, started.last().component?.className)
    }

    @Test
    fun offlineTheNetworkErrorShowsAndBackOnlineItGoes() {
        val home = box.home().get()
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        fun online(internet: Boolean) {
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
            home.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            AppHost.runFor(500)
        }
        online(false)
        assertEquals(home.getString(R.string.not_conneted_in_network), home.text(R.id.tv_no_subscription_text))
        assertEquals("Please check your internet connection", home.text(R.id.tv_no_subscription_contact))
        online(true)
        // Back online the player starts again, and the channel is still not entitled.
        box.runUntil(10_000) { home.text(R.id.tv_no_subscription_text) == home.getString(R.string.channel_not_subscribed) }
        assertEquals(home.getString(R.string.channel_not_subscribed), home.text(R.id.tv_no_subscription_text))
    }
}
