package com.project.onnetplayer.ui.home

import android.widget.TextView
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppHost

/** The rest of the home screen's jobs, each from the start after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class HomeScreenJobsTest {
    @get:Rule
    val box = TheBox()

    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTopBarShowsTheWeatherWhereTheBoxIs() {
        val home = box.home().get()
        AppHost.runFor(2000)
        // The box is on loopback, which the location service puts in Chennai.
        assertEquals("Chennai", home.text(R.id.tv_weather_city))
        assertEquals("31\u00b0C", home.text(R.id.tv_weather_temp))
        assertEquals("Clouds", home.text(R.id.tv_weather_condition))
    }
}
