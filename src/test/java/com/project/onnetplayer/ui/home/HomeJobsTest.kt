package com.project.onnetplayer.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live-TV home screen's jobs, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomeJobsTest {
    @get:Rule
    val box = TheBox()

    @Test
    fun homeOpensWithTheTopMenuAndTheTopRightMenu() {
        val home = box.home().get()
        val top = home.findViewById<RecyclerView>(R.id.rv_top_menu)!!
        assertEquals(listOf("Search", "Home", "Guide", "Settings"), (top.adapter as TopMenuAdapter).dataSet.map { it.name })
        val topRight = home.findViewById<RecyclerView>(R.id.rv_top_right_menu)!!
        assertEquals(listOf("Search", "Settings", "Exit"), (topRight.adapter as TopRightMenuAdapter).dataSet.map { it.name })
    }
}
