package com.project.onnetplayer.ui.home

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import start.AppHost
import java.time.LocalDate

/** The player's mini EPG and channel seek panel, and the ads of the home screen, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomePlayerJobsTest {
    @get:Rule
    val box = TheBox()

    /** The cards under a view, in order. */
    private fun View.cards(): List<EPGCardView> =
        if (this is EPGCardView) listOf(this)
        else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).cards() }
        else emptyList()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** What Glide was last asked to load into this view (its request names the address). */
    private fun View.image() = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString().orEmpty()

    @Test
    fun thePlayersMiniEpgShowsTheProgrammeOnNowAndTheNextOne() {
        val home = box.home().get()
        val catalogue = box.server.catalogue
        val channel = catalogue.channels.first { it.lcn == home.currentChannel?.lcn }
        val today = LocalDate.now()
        val programmes = catalogue.programmes(channel, today) + catalogue.programmes(channel, today.plusDays(1))
        val onNow = catalogue.onNow(channel)
        val next = programmes.first { it.start >= onNow.end }
        // The player's controls, then their info button.
        box.fullScreen(home)
        home.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        AppHost.runFor(500)
        val controller = home.findViewById<View>(R.id.controller)!!
        controller.findViewById<View>(R.id.tv_info).performClick()
        val miniEpg = controller.findViewById<View>(R.id.fl_epg_list_container)!!
        box.runUntil(10_000) { miniEpg.cards().size >= 2 }
        val cards = miniEpg.cards()
        // The cards begin with the programme on now, marked so, and the next is marked up next.
        assertEquals(View.VISIBLE, controller.findViewById<View>(R.id.fg_epg).visibility)
        assertEquals(onNow.slot.name, cards[0].text(R.id.tv_epg_title))
        assertEquals(View.VISIBLE, cards[0].findViewById<View>(R.id.nowPlayingTxt).visibility)
        assertEquals(next.slot.name, cards[1].text(R.id.tv_epg_title))
        assertEquals(View.VISIBLE, cards[1].findViewById<View>(R.id.upNxtTxt).visibility)
        // The channel menu shows them too.
        controller.findViewById<View>(R.id.tv_channels).performClick()
        AppHost.runFor(1000)
        val menu = home.findViewById<View>(R.id.fg_menu)!!
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(onNow.slot.name, menu.text(R.id.tv_channel_name))
        assertEquals(next.slot.name, menu.text(R.id.tv_show_one))
    }

    @Test
    fun menuOnThePlayerShowsTheCategoriesAndTheirChannelsAndOkTunesOne() {
        val home = box.home().get()
        val catalogue = box.server.catalogue
        val categories = catalogue.categories.sortedBy { it.sortOrder }
        fun numbersIn(index: Int) = catalogue.channels.filter { it.categoryId == categories[index].id }.sortedBy { it.name }.map { "${it.lcn}" }
        box.fullScreen(home)
        val window = home.window.decorView
        box.press(window, KeyEvent.KEYCODE_MENU)
        val panel = home.findViewById<View>(R.id.fg_channel_seek)!!
        fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).text(id) }
        val chips = panel.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val channels = panel.findViewById<RecyclerView>(R.id.channelRecyclerView)
        box.runUntil(5_000) { channels.childCount > 0 }
        // Above the strip: the categories, and the first one's channels.
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(categories.map { it.name }, chips.texts(R.id.categoryNameTextView))
        assertEquals(numbersIn(0), channels.texts(R.id.ch_no))
        // RIGHT reaches the first category, RIGHT the second, and OK shows its channels.
        box.press(window, KeyEvent.KEYCODE_DPAD_RIGHT)
        box.press(window, KeyEvent.KEYCODE_DPAD_RIGHT)
        box.press(window, KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(5_000) { channels.texts(R.id.ch_no) == numbersIn(1) }
        assertEquals(numbersIn(1), channels.texts(R.id.ch_no))
        // DOWN reaches the channels, LEFT the first one, and OK tunes it.
        box.press(window, KeyEvent.KEYCODE_DPAD_DOWN)
        box.press(window, KeyEvent.KEYCODE_DPAD_LEFT)
        box.press(window, KeyEvent.KEYCODE_DPAD_CENTER, 1000)
        assertEquals(numbersIn(1)[0], "${home.currentChannel?.lcn}")
    }

    @Test
    fun theHomeBannersTakeTurnsAndTheAdSpaceGivesWayToTheFullScreenPlayer() {
        val home = box.home().get()
        val ad = home.findViewById<View>(R.id.ad_btm)!!
        // The splash stored the operator's overlays; the player's is on its controls.
        assertTrue(home.findViewById<View>(R.id.controller)!!.findViewById<View>(R.id.im_adv).image().contains("/images/player-overlay.png"))
        // The home-page banners (not the channel overlay banner) take turns every 10 s. Robolectric moves
        // the clock on by a frame for each frame asked (an animation runs whole at once), so frames are
        // made to wait for the clock, as on a box, and it moves only as far as the box is let run.
        ShadowChoreographer.setPaused(true)
        box.runUntil(15_000) { ad.image().contains("/images/home-banner-2.png") }
        val turned = SystemClock.uptimeMillis()
        box.runUntil(15_000) { ad.image().contains("/images/home-banner-1.png") }
        val period = SystemClock.uptimeMillis() - turned
        assertTrue("turned after $period ms", period in 9_000..11_000)
        ShadowChoreographer.setPaused(false)
        // The ad space hides with Home when the player goes full screen, and grows back with it.
        box.fullScreen(home)
        assertEquals(View.GONE, ad.visibility)
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.runFor(1500)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals(home.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp), ad.layoutParams.height)
    }
}
