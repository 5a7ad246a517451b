package com.project.onnetplayer.ui.fingerprint

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.TextView
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.OtherUtils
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.AppHost

/**
 * The CAS fingerprints as the back end's messages (backend.json) reach Home through the CAS: the
 * EMM to the box, the ECM of the landing channel 101 (text) and of channel 102 (covert grid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class FingerprintJobsTest {
    @get:Rule
    val box = TheBox()

    private fun View.shown() = visibility == View.VISIBLE

    /** The box's id as the fingerprints show it. */
    private fun deviceId(home: HomeActivity) = OtherUtils.getDeviceId(home).replace(":", "").uppercase()

    @Test
    fun theChannelsEcmFingerprintShowsItsTextAndHidesAfterItsDuration() {
        val home = box.home().get()
        val text = home.findViewById<TextView>(R.id.ecm_titleText)!!
        box.runUntil(20_000) { text.shown() }
        assertEquals("1", home.currentChannel?.channelId)
        assertTrue(text.shown())
        // content_identifier 1: the time of the showing in hex, in red.
        val shownAt = text.text.toString().toLong(16)
        assertEquals(home.getColor(R.color.font_red), text.currentTextColor)
        box.runUntil(1800) { !text.shown() }
        assertTrue(!text.shown())
        // The next showing comes with the timer's next tick, interval + duration of real time later.
        box.runUntil(15_000) { text.shown() }
        assertTrue(text.text.toString().toLong(16) > shownAt)
    }

    @Test
    fun anotherChannelsEcmShowsTheCovertGridInsteadOfText() {
        val home = box.home().get()
        box.fullScreen(home)
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CHANNEL_UP))
        val grid = home.findViewById<GridView>(R.id.ecm_gridView)!!
        box.runUntil(20_000) { grid.shown() }
        assertEquals(102, home.currentChannel?.lcn)
        assertTrue(grid.shown() && grid.adapter.count > 0)
        assertTrue(!home.findViewById<View>(R.id.ecm_titleText)!!.shown())
    }

    @Test
    fun theEmmFingerprintShowsTheBoxIdAndComesBackAfterItsInterval() {
        val home = box.home().get()
        val emm = home.findViewById<View>(R.id.emm_fingerprint_view)!!
        val text = emm.findViewById<TextView>(R.id.titleText)!!
        box.runUntil(15_000) { text.shown() }
        assertTrue(emm.shown() && text.shown())
        assertEquals(deviceId(home), text.text.toString())
        box.runUntil(3000) { !text.shown() }
        assertTrue(!text.shown())
        // The next showing comes with the timer's next tick, interval + duration of real time later,
        // and location 0 puts it at a random place, 10% to 90% into the screen.
        box.runUntil(30_000) { text.shown() }
        assertTrue(text.shown())
        val at = text.layoutParams as ViewGroup.MarginLayoutParams
        assertTrue(at.topMargin > 0 && at.leftMargin > 0)
    }

    @Test
    fun theShownFingerprintsAreLoggedToTheBackEndInBatches() {
        val home = box.home().get()
        box.runUntil(60_000) { box.server.fingerprintLogs.isNotEmpty() }
        // The first batch goes out with the eleventh showing, EMM and ECM alike, with the login's ids.
        val logs = box.server.fingerprintLogs.map { it.asJsonObject }
        assertTrue(logs.size > 10)
        assertTrue(logs.all { it["stbId"].asString == PreferenceHelper.Preferences.getStbId("STB") })
        assertTrue(logs.any { it["fingerprintValue"].asString == deviceId(home) })
    }

    @Test
    fun leavingHomeWithAnEmmInForceCarriesItOnInTheForegroundServicesWindow() {
        ShadowSettings.setCanDrawOverlays(true)
        val controller = box.home()
        val home = controller.get()
        box.runUntil(15_000) { home.findViewById<View>(R.id.emm_fingerprint_view)!!.findViewById<View>(R.id.titleText)!!.shown() }
        controller.pause().stop()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ForegroundService::class.java.name, intent?.component?.className)
        val service = Robolectric.buildService(ForegroundService::class.java, intent).create().startCommand(0, 1).get()
        val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val views = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views
        val text = views.firstNotNullOf { it.findViewById<TextView>(R.id.titleText) }
        box.runUntil(5000) { text.shown() }
        assertEquals(deviceId(home), text.text.toString())
        service.onDestroy()
    }
}
