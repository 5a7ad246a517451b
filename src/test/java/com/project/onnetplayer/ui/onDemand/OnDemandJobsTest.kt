package com.project.onnetplayer.ui.onDemand

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.AppHost

/** The on-demand catalogue and its player, from Home as the app starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class OnDemandJobsTest {
    @get:Rule
    val box = TheBox()

    private val tabs = listOf("Home", "Shows", "Movies", "Trending")

    /** The user chooses "Trending" in Home's top menu, and the on-demand screen loads. */
    private fun HomeActivity.openOnDemand(): OnDemandFragment {
        box.choose(this, "Trending")
        return (supportFragmentManager.findFragmentByTag("OnDemandFragment") as OnDemandFragment).apply { run(3000) }
    }

    private fun OnDemandFragment.root() = (requireView() as ViewGroup).getChildAt(0) as RootForTest

    /**
     * Lets the box run. Compose lays a changed screen out as the window draws it, and Robolectric's
     * window draws no frames, so each step lays it out instead.
     */
    private fun OnDemandFragment.run(millis: Long) = AppHost.runFor(millis) { root().measureAndLayoutForTest() }

    /** The screen's merged semantics nodes: each card, tab and text as the user meets them. */
    private fun OnDemandFragment.nodes(): List<SemanticsNode> = root().semanticsOwner.getAllSemanticsNodes(true)

    private fun SemanticsNode.words(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun OnDemandFragment.words() = nodes().flatMap { it.words() }

    /** What can be chosen on the screen, tabs then cards row by row, each by its first word. */
    private fun OnDemandFragment.choices() =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.words().first() }

    private fun OnDemandFragment.choose(word: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.words().first() == word }
            .config[SemanticsActions.OnClick].action!!.invoke()
        run(2000)
    }

    /** A remote key on the activity's window, as the box's input system sends it. */
    private fun press(activity: Activity, code: Int) = box.press(activity.window.decorView, code, 700)

    @Test
    fun theCatalogueShowsTheStandInsCategoriesAndTitles() {
        val screen = box.home().get().openOnDemand()
        assertTrue(screen.isVisible)
        // The home page's rows: new movies newest first, its banner, then the shows.
        assertEquals(
            tabs + listOf("Cold Trail", "Glass Tower", "The Quiet Valley", "Monsoon Letters") +
                listOf("The Quiet Valley", "Glass Tower", "Monsoon Letters") + listOf("Cook Off", "River Town", "Office Hours"),
            screen.choices()
        )
        assertTrue(screen.words().containsAll(listOf("New Movies", "Banner", "Popular Shows")))
        // The first card takes focus, and the info panel shows its title.
        assertTrue(screen.words().containsAll(listOf("2024", "U/A", "ta")))
    }

    @Test
    fun aTabChangesTheRows() {
        val screen = box.home().get().openOnDemand()
        screen.choose("Movies")
        val words = screen.words()
        assertTrue(words.containsAll(listOf("Thrillers", "Family Films")))
        assertFalse(words.contains("Popular Shows"))
        assertEquals(
            tabs + listOf("Cold Trail", "Glass Tower") + listOf("The Quiet Valley", "Glass Tower", "Monsoon Letters") +
                listOf("The Quiet Valley"),
            screen.choices()
        )
    }

    @Test
    fun aTitleOpensThePlayerAndBackReturnsToHome() {
        val controller = box.home()
        val home = controller.get()
        val screen = home.openOnDemand()
        // OK on the focused first card, "Cold Trail".
        press(home, KeyEvent.KEYCODE_DPAD_CENTER)
        val started = shadowOf(home).nextStartedActivity!!
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        assertEquals("m-104", started.getStringExtra("contentId"))

        controller.pause().stop()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup()
        AppHost.runFor(2000)
        // BACK until the player closes: a press may first take focus off the player or hide its controls.
        repeat(4) { if (!player.get().isFinishing) press(player.get(), KeyEvent.KEYCODE_BACK) }
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
        controller.restart().resume()
        AppHost.runFor(1000)

        // Home is back on the catalogue, its live controller hidden.
        assertTrue(screen.isVisible)
        assertEquals(View.GONE, home.binding.controller.root.visibility)
    }
}
