package com.project.onnetplayer.ui.home

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.homeFragments.ChannelNumberDialogFragment
import com.project.onnetplayer.ui.homeFragments.menu.MenuContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppHost

/** The live-TV home screen's jobs, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomeJobsTest {
    @get:Rule
    val box = TheBox()

    /** Presses remote keys, as the box delivers them to the window, letting it run after each. */
    private fun HomeActivity.press(vararg codes: Int) = codes.forEach {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        AppHost.runFor(600)
    }

    /** The texts of the cards a list shows. */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { i ->
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty()) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(getChildAt(i))
        texts
    }

    /** Clicks the card of a list that shows this text. */
    private fun RecyclerView.click(text: String) {
        val card = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findViewsWithText(text) }
            ?: error("no card shows $text: ${texts()}")
        card.findViewById<View>(R.id.ll_main_layout)!!.performClick()
        AppHost.runFor(500)
    }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun HomeActivity.lcn() = currentChannel?.lcn


    @Test
    fun homeOpensWithTheMenusAndTheRowsFromTheBackEnd() {
        val home = box.home().get()
        val top = home.findViewById<RecyclerView>(R.id.rv_top_menu)!!
        assertEquals(listOf("Search", "Home", "Guide", "Trending", "Mail", "Settings", "Apps"), (top.adapter as TopMenuAdapter).dataSet.map { it.name })
        val topRight = home.findViewById<RecyclerView>(R.id.rv_top_right_menu)!!
        assertEquals(listOf("Search", "Mail", "Settings", "Exit"), (topRight.adapter as TopRightMenuAdapter).dataSet.map { it.name })
        // The landing channel plays, so it is the first recent channel; the back end recommends the rest.
        assertEquals(101, home.lcn())
        AppHost.runFor(3000)
        assertTrue(home.findViewById<RecyclerView>(R.id.rvRecommendContents)!!.texts().contains("Cinema Gold"))
        assertTrue(home.findViewById<RecyclerView>(R.id.rvSessionContents)!!.texts().contains("Samachar Ek"))
    }

    @Test
    fun homeOpensWithTheFocusOnTheRecentChannelAndTheArrowsReachTheMenus() {
        val home = box.home().get()
        // The landing channel is the recent one, and its card has the focus (not the hidden player controls).
        assertTrue(home.findViewById<View>(R.id.rvRecentChannels)!!.hasFocus() && home.window.decorView.findFocus()!!.isShown)
        box.press(home.window.decorView, KeyEvent.KEYCODE_DPAD_LEFT, 600)
        // It reaches the left column: its launcher rows and Exit.
        assertTrue(home.window.decorView.findFocus()!!.isShown && !home.findViewById<View>(R.id.rvRecentChannels)!!.hasFocus())
        // BACK from the full-screen player brings the menus back with an entry of the top menu focused, not the list.
        box.fullScreen(home)
        home.press(KeyEvent.KEYCODE_BACK)
        assertEquals(home.findViewById<View>(R.id.rv_top_menu), home.window.decorView.findFocus()!!.parent)
    }

    @Test
    fun aScreenOpenedAsHomeAppearsKeepsTheKeys() {
        val home = box.home(settleMillis = 300).get()
        box.press(home.window.decorView, KeyEvent.KEYCODE_DPAD_LEFT)
        box.press(home.window.decorView, KeyEvent.KEYCODE_DPAD_CENTER)
        // Home's start-up focus on the recent channel (1.5 s after it opened) leaves Search in front.
        AppHost.runFor(2000)
        val search = home.getSearchMainFragment()
        assertTrue(search.isVisible && search.requireView().hasFocus())
        box.press(home.window.decorView, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(search.requireView().hasFocus())
    }

    @Test
    fun anUnentitledChannelShowsTheNotSubscribedMessage() {
        val home = box.home().get()
        AppHost.runFor(2000)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cl_no_subscription)!!.visibility)
        assertEquals(home.getString(R.string.channel_not_subscribed), home.findViewById<TextView>(R.id.tv_no_subscription_text)!!.text)
        assertEquals(101, home.lcn())
    }

    @Test
    fun zappingUpDownByNumberAndBackToThePreviousChannel() {
        val home = box.home().get()
        box.fullScreen(home)
        home.press(KeyEvent.KEYCODE_CHANNEL_UP)
        assertEquals(102, home.lcn())
        home.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        assertEquals(101, home.lcn())
        home.press(KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(201, home.lcn())
        // With the controller up, the arrows zap too, and its previous-channel button goes back.
        home.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(202, home.lcn())
        home.findViewById<View>(R.id.layoutPrev)!!.performClick()
        AppHost.runFor(500)
        assertEquals(201, home.lcn())
    }

    @Test
    fun theChannelNumberDialogFindsAChannelByNumberAndKeepsTheEntitlement() {
        val home = box.home().get()
        box.fullScreen(home)
        home.findViewById<View>(R.id.ll_keypad)!!.performClick()
        AppHost.runFor(500)
        val dialog = home.supportFragmentManager.findFragmentByTag("CustomTvDialog") as ChannelNumberDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvChannelList)
        // Keys at a person's pace: each waits for the list to take its answer.
        var answers = 0
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { answers++ }
        })
        listOf("3", "0", "1").forEachIndexed { i, key ->
            dialog.onKeyPressed(key)
            box.runUntil(10_000) { answers > i }
        }
        assertEquals(listOf("301"), list.texts())
        // The one match is not entitled: choosing it says so and does not tune it.
        list.getChildAt(0).performClick()
        AppHost.runFor(500)
        assertTrue(home.window.decorView.findViewsWithText("Channel not subscribed. Please contact your operator."))
        assertEquals(101, home.lcn())
    }

    @Test
    fun theChannelListPanelFiltersByGenreAndLanguage() {
        val home = box.home().get()
        // The genres, then the languages, are fetched and stored after the channels.
        AppHost.runFor(3000)
        box.fullScreen(home)
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        home.findViewById<View>(R.id.tv_channels)!!.performClick()
        AppHost.runFor(500)
        val channels = home.supportFragmentManager.fragments.filterIsInstance<MenuContentFragment>().single()
        fun shown() = (channels.adapter as ArrayObjectAdapter).unmodifiableList<EpgEntity>().map { it.channelName }
        assertEquals(8, shown().size)
        val genres = home.findViewById<View>(R.id.fg_menu)!!.findViewById<RecyclerView>(R.id.rv_filter_genre)
        genres.click("Sports")
        assertEquals(listOf("Sports Arena", "Khel Hindi"), shown())
        val languages = home.findViewById<View>(R.id.fg_menu)!!.findViewById<RecyclerView>(R.id.rv_filter_language)
        languages.click("hi")
        assertEquals(listOf("Khel Hindi"), shown())
    }

    @Test
    fun aFavouriteIsAddedShownOnHomeAndRemoved() {
        val home = box.home().get()
        box.fullScreen(home)
        home.press(KeyEvent.KEYCODE_PROG_YELLOW)
        val heart = home.findViewById<View>(R.id.fg_fav)!!.findViewById<View>(R.id.item_fav)
        heart.performClick()
        box.runUntil(10_000) { box.server.favourites.values.flatten().isNotEmpty() }
        assertEquals(setOf(1), box.server.favourites.values.flatten().toSet())
        // Back on Home, shown again from the top menu, it is in the favourites row.
        repeat(3) { if (!home.findViewById<View>(R.id.layout_home_top)!!.isShown) home.press(KeyEvent.KEYCODE_BACK) }
        listOf("Guide", "Home").forEach { box.choose(home, it) }
        fun favouritesRow() = home.findViewById<RecyclerView>(R.id.rvFavourite)!!.texts()
        box.runUntil(10_000) { favouritesRow().isNotEmpty() }
        assertTrue(favouritesRow().toString(), favouritesRow().contains("Northwind News"))
        heart.performClick()
        box.runUntil(10_000) { box.server.favourites.values.flatten().isEmpty() }
        assertEquals(emptySet<Int>(), box.server.favourites.values.flatten().toSet())
    }

    @Test
    fun yellowOffersWhatTheChannelOnNowIsAndOkDoesIt() {
        val home = box.home().get()
        box.fullScreen(home)
        fun favourites() = box.server.favourites.values.flatten().toSet()
        fun offer() = home.findViewById<TextView>(R.id.tvFavAddOrRemove1)!!.text.toString()
        home.press(KeyEvent.KEYCODE_PROG_YELLOW, KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(10_000) { favourites().isNotEmpty() }
        // The next channel is not a favourite: YELLOW offers to add it, not what the last one was.
        home.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_PROG_YELLOW)
        box.runUntil(5_000) { offer() == home.getString(R.string.to_add) }
        assertEquals(home.getString(R.string.to_add), offer())
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(10_000) { favourites().size == 2 }
        assertEquals(setOf(1, 2), favourites())
        home.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_PROG_YELLOW, KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(10_000) { favourites().size == 1 }
        assertEquals(setOf(1), favourites())
    }

    @Test
    fun exitGoesThroughTheContinueWatchingDialog() {
        val home = box.home().get()
        val topRight = home.findViewById<RecyclerView>(R.id.rv_top_right_menu)!!
        topRight.getChildAt(3).findViewById<View>(R.id.imageBg).performClick()
        AppHost.runFor(500)
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val recent = dialog.requireView().findViewById<RecyclerView>(R.id.rvChannels)
        assertTrue(recent.texts().contains("Northwind News"))
        dialog.requireView().findViewById<View>(R.id.btnExit).performClick()
        AppHost.runFor(500)
        assertTrue(home.isFinishing)
    }

    @Test
    fun theAudioTrackChoiceSaysSoWhenThereIsNoOtherTrack() {
        val home = box.home().get()
        box.fullScreen(home)
        home.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // No channel plays on an unpaid box, so there is no second track to choose.
        home.findViewById<View>(R.id.tv_menu)!!.performClick()
        AppHost.runFor(300)
        assertTrue(home.window.decorView.findViewsWithText("Multi-audio unavailable"))
    }
}
