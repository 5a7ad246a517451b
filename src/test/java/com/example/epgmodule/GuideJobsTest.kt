package com.example.epgmodule

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.example.epgmodule.ui.GuideFragment
import com.norberex.epgmodule.R
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs
import com.project.onnetplayer.R as AppR

/** The programme guide's jobs, each from the start after login: Home, then "Guide" in its top menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class GuideJobsTest {
    @get:Rule
    val box = TheBox()

    private lateinit var home: HomeActivity

    /** Starts Home as the app does and chooses "Guide" in its top menu; the guide loads today. */
    private fun openGuide() {
        home = box.home().get()
        // The guide shows what the splash's EPG download stored.
        val epg = WorkManager.getInstance(home).getWorkInfosForUniqueWork("EpgWork")
        box.runUntil(20_000) { epg.get().all { it.state.isFinished } }
        box.choose(home, "Guide")
        box.runUntil(10_000) { channels().isNotEmpty() }
    }

    /** The guide's rows on screen, top down. */
    private fun rows(): List<View> = home.findViewById<RecyclerView>(R.id.programguide_grid)?.children?.toList().orEmpty()

    /** The channel numbers down the guide, as its rows show them. */
    private fun channels() = rows().map { it.findViewById<TextView>(R.id.programguide_channel_name)!!.text.toString() }

    /** A row's programme on air: its cell with the progress bar. */
    private fun onAir(row: View): String = (row.findViewById<ViewGroup>(R.id.row)!!).children
        .first { it.findViewById<View>(R.id.progress)!!.visibility == View.VISIBLE }
        .findViewById<TextView>(R.id.title)!!.text.toString()

    /** Opens a filter chip's dialog, chooses the entry with this name, and lets the guide reload. */
    private fun filter(chip: Int, name: String) {
        home.findViewById<View>(chip)!!.performClick()
        box.runUntil(5_000) { dialogRoot()?.let { root -> textView(root) { it == name } } != null }
        clickable(textView(dialogRoot()!!) { it == name }!!).performClick()
        box.runUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing != true }
        val before = channels()
        box.runUntil(5_000) { channels() != before }
    }

    private fun dialogRoot(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    private fun textView(root: View, text: (String) -> Boolean): TextView? = when {
        root is TextView && root.isShown && text(root.text.toString()) -> root
        root is ViewGroup -> root.children.firstNotNullOfOrNull { textView(it, text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** The stand-in's channels with these numbers, in the guide's order (by name). */
    private fun expected(vararg lcns: Int) =
        box.server.catalogue.channels.filter { it.lcn in lcns }.sortedBy { it.name }.map { "${it.lcn}" }

    @Test
    fun theGuideShowsTheStandInsChannelsWithTheProgrammeOnAirNow() {
        openGuide()
        val catalogue = box.server.catalogue
        val byName = catalogue.channels.sortedBy { it.name }
        assertEquals(byName.size, home.findViewById<RecyclerView>(R.id.programguide_grid)!!.adapter!!.itemCount)
        val shown = channels()
        assertTrue("rows shown: $shown", shown.size >= 5)
        assertEquals(byName.take(shown.size).map { "${it.lcn}" }, shown)
        rows().forEachIndexed { i, row -> assertEquals(catalogue.onNow(byName[i]).slot.name, onAir(row)) }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.programguide_current_time_indicator)!!.visibility)
    }

    @Test
    fun genreWithLanguageNarrowsTheGuideAndAllLiftsTheGenre() {
        openGuide()
        filter(R.id.layout_genre, "Movies")
        assertEquals(expected(201, 202), channels())
        filter(R.id.layout_language, "Tamil")
        assertEquals(expected(202), channels())
        assertEquals("Movies", home.findViewById<TextView>(R.id.tv_genre_selected)!!.text.toString())
        assertEquals("Tamil", home.findViewById<TextView>(R.id.tv_language_selected)!!.text.toString())
        filter(R.id.layout_genre, "All")
        assertEquals(expected(202, 402), channels())
    }

    /** Remote keys on the window in front; an arrow no view takes moves the focus, as the box's input stage does. */
    private fun press(vararg codes: Int) = codes.forEach { box.press(dialogRoot() ?: home.window.decorView, it, 100) }

    @Test
    fun searchFindsTheChannelsWhoseNameHoldsWhatIsTyped() {
        openGuide()
        // The way up from the grid depends on where the cell on air begins (UP may reach the top menu), so
        // the focus is put on Search, and OK opens it.
        home.findViewById<View>(R.id.layout_search)!!.requestFocus()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(3_000) { dialogRoot() != null }
        assertEquals(10, dialogRoot()!!.findViewById<RecyclerView>(R.id.rv_numbers)!!.childCount)
        // The focus starts on A; each letter is reached along the row and typed with OK. "EMA" is inside "Cinema Gold".
        var at = 'A'
        "EMA".forEach { letter ->
            repeat(abs(letter - at)) { press(if (letter > at) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT) }
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            at = letter
        }
        // Up to the "Search for" chip, and OK.
        val before = channels()
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        box.runUntil(5_000) { channels() != before }
        assertEquals(expected(201), channels())
    }

    @Test
    fun aBroadcasterShowsItsChannelsOnly() {
        openGuide()
        // Home hides the broadcaster chip; its click path is the dialog's way in.
        filter(R.id.layoutBroadcasters, "Lumen Broadcasting")
        assertEquals(expected(102, 202, 302, 402), channels())
    }

    @Test
    fun choosingAProgrammeTunesItsChannel() {
        openGuide()
        val row = rows().first { it.findViewById<TextView>(R.id.programguide_channel_name)!!.text == "402" }
        val cell = row.findViewById<ViewGroup>(R.id.row)!!.children.first { it.findViewById<View>(R.id.progress)!!.isShown }
        cell.performClick()
        box.runUntil(3_000) { home.supportFragmentManager.findFragmentById(AppR.id.fl_container) !is GuideFragment }
        assertEquals("402", home.findViewById<TextView>(AppR.id.tv_ch_number)!!.text.toString())
        assertEquals("Kids Kalvi", home.findViewById<TextView>(AppR.id.tv_ch_name)!!.text.toString())
    }

    @Test
    fun theHeartAddsTheChannelToTheFavouritesAndTakesItOff() {
        openGuide()
        fun heart() = rows()[0].findViewById<View>(R.id.bg)!!
        fun red() = (rows()[0].findViewById<ImageView>(R.id.ivFav)!!.colorFilter) ==
            PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
        val channel = box.server.catalogue.channels.minBy { it.name }
        heart().performClick()
        box.runUntil(5_000) { red() }
        assertTrue(red())
        assertEquals(listOf(channel.id), PreferenceHelper.Preferences.getFavList())
        assertEquals(listOf(channel.id), box.server.favourites.values.flatten())
        heart().performClick()
        box.runUntil(5_000) { !red() }
        assertTrue(!red())
        assertTrue(PreferenceHelper.Preferences.getFavList().isEmpty())
        assertTrue(box.server.favourites.values.flatten().isEmpty())
    }
}
