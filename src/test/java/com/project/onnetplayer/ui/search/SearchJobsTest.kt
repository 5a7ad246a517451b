package com.project.onnetplayer.ui.search

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppHost

/** Search, opened from each of its three places after login, as the user types on its keyboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class SearchJobsTest {
    @get:Rule
    val box = TheBox()

    /** Presses the on-screen keys of the text, then waits out the search delay and the answer. */
    private fun SearchMainFragment.type(text: String) {
        val keys = requireView().findViewById<RecyclerView>(R.id.rv_search_keyboard)
        text.forEach { c ->
            val key = if (c == ' ') requireView().findViewById(R.id.ll_space) else (0 until keys.childCount)
                .map { keys.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_serach_keypad_item).text == c.toString() }
                .findViewById<View>(R.id.ll_serach_keypad_item)
            key.performClick()
            AppHost.runFor(200)
        }
        AppHost.runFor(2500)
    }

    private fun SearchMainFragment.clear() {
        requireView().findViewById<View>(R.id.ll_clear).performClick()
        AppHost.runFor(1000)
    }

    private fun SearchMainFragment.rows(list: Int): List<View> =
        requireView().findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SearchMainFragment.suggestions() = rows(R.id.rv_suggestions_new).map { it.text(R.id.tvSuggName) }

    private fun SearchMainFragment.programmes() = rows(R.id.rv_program_results)

    /** The channel cards in the result grid, shown by their numbers. */
    private fun SearchMainFragment.channelCards(): List<View> {
        val frame = requireView().findViewById<View>(R.id.searchFrame)
        if (frame.visibility != View.VISIBLE) return emptyList()
        val grid = frame.findViewById<RecyclerView>(androidx.leanback.R.id.browse_grid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    private fun SearchMainFragment.channelNumbers() = channelCards().map { it.text(R.id.lcnNo) }

    private fun HomeActivity.toast() = findViewById<TextView>(R.id.toastText)?.text?.toString()

    private fun HomeActivity.openSearchFromTheTopMenu(): SearchMainFragment {
        box.choose(this, "Search")
        AppHost.runFor(1000)
        return getSearchMainFragment()
    }

    @Test
    fun theTopMenuOpensSearchAndTypingGivesSuggestionsThenChannelAndProgrammeResults() {
        val home = box.home().get()
        val search = home.openSearchFromTheTopMenu()
        assertTrue(search.isVisible)
        assertTrue(search.requireView().findViewById<View>(R.id.rv_search_keyboard).hasFocus())

        search.type("ci")
        assertEquals("ci", search.requireView().findViewById<TextView>(R.id.et_search).text.toString())
        assertEquals(listOf("Search for 'Cinema Gold'", "Search for 'Cinema Talk'"), search.suggestions().take(2))

        // From three characters the stand-in's channels and programmes whose names hold the text.
        search.type("n")
        assertEquals(listOf("201"), search.channelNumbers())
        assertTrue(search.programmes().isNotEmpty())
        assertTrue(search.programmes().all { it.text(R.id.tv_program_title) == "Cinema Talk" && it.text(R.id.tv_channel_name) == "Cinema Gold" })
    }

    @Test
    fun choosingResultsFromTheTopRightMenuIsLoggedTunesTheProgrammesChannelAndTrendsNextTime() {
        val home = box.home().get()
        home.findViewById<RecyclerView>(R.id.rv_top_right_menu)!!.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.imageBg).performClick()
        AppHost.runFor(2000)
        val search = home.getSearchMainFragment()
        assertTrue(search.isVisible)
        // Nothing was clicked yet, so nothing trends.
        assertEquals(emptyList<String>(), search.channelNumbers())

        // A channel result: the box has not paid for it, so it is not tuned; the click is logged.
        search.type("tin")
        search.channelCards().single().performClick()
        AppHost.runFor(500)
        assertEquals("Channel not subscribed. Please contact your operator.", home.toast())
        assertEquals("7", box.server.clicks.last().get("channelId").asString)

        // The programme on now: its channel is tuned and the click logged. A later one is a reminder.
        val tinyTales = box.server.catalogue.channels.first { it.lcn == 401 }
        val onNow = box.server.catalogue.onNow(tinyTales)
        search.clear()
        search.type(onNow.slot.name.take(4).lowercase())
        val (live, later) = search.programmes().partition { it.findViewById<View>(R.id.tv_live_tag).visibility == View.VISIBLE }
        later.first().performClick()
        AppHost.runFor(500)
        assertEquals("Program added to reminder", home.toast())
        live.single().performClick()
        AppHost.runFor(2000)
        assertEquals(onNow.id.toString(), box.server.clicks.last().get("programId").asString)
        assertEquals(401, home.currentChannel?.lcn)

        // BACK closes the player's controls, BACK again shows the top menu. Back in Search, the
        // clicked channel and programme are the top searched.
        repeat(2) {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            AppHost.runFor(500)
        }
        val again = home.openSearchFromTheTopMenu()
        assertEquals(listOf("401"), again.channelNumbers())
        assertEquals(listOf(onNow.slot.name), again.programmes().map { it.text(R.id.tv_program_title) })
    }

    @Test
    fun thePlayersSearchButtonOpensSearchAndWithNoAnswerChannelsAreFoundByNumberAndNameOnTheBox() {
        val home = box.home().get()
        // The player's controls: BACK until the player is full screen, then OK.
        box.fullScreen(home)
        home.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        AppHost.runFor(500)
        home.findViewById<View>(R.id.controller)!!.findViewById<View>(R.id.tv_search).performClick()
        AppHost.runFor(2000)
        val search = home.supportFragmentManager.findFragmentById(R.id.fg_search) as SearchMainFragment
        assertTrue(search.isVisible)

        box.server.stop()
        search.type("101")
        assertEquals(listOf("101"), search.channelNumbers())
        search.clear()
        search.type("kids kalvi")
        assertEquals(listOf("402"), search.channelNumbers())
    }
}
