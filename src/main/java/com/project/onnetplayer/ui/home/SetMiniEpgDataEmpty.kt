/*
 * Resets the controller and the menu for when no EPG data exists. It sets placeholder names, hides
 * the upcoming-show labels and rows, clears the time, empties the seekbar, and loads an empty mini
 * EPG list.
 */
package com.project.onnetplayer.ui.home

import android.util.Log
import android.view.View

fun setMiniEpgDataEmpty(homeActivity: HomeActivity) {
    Log.d("tvProgramName", "3")
    // Both name fields get the placeholder here, unlike setMiniEpgDataDetails, which tries the
    // channel name first.
    homeActivity.binding.controller.tvProgramName.text = "No program details available"
    homeActivity.binding.fgMenu.tvChannelName.text = "No program details available"
    homeActivity.binding.fgMenu.programTime.text = "-- : --"
    // Hide all related UI elements
    homeActivity.binding.fgMenu.tvLater.visibility = View.GONE
    homeActivity.binding.fgMenu.tvNowPlaying.visibility = View.GONE
    homeActivity.binding.fgMenu.tvShowOne.visibility = View.GONE
    homeActivity.binding.fgMenu.programTime2.visibility = View.GONE
    homeActivity.binding.fgMenu.tvShowTwo.visibility = View.GONE
    homeActivity.binding.fgMenu.programTime3.visibility = View.GONE
    homeActivity.binding.fgMenu.tvShowThree.visibility = View.GONE
    homeActivity.binding.controller.tvTime.text = ""


    // Reset seekbar
    homeActivity.binding.controller.skSeekbar.max = 100
    homeActivity.binding.controller.skSeekbar.progress = 0

    // Load an empty list into the mini EPG
    homeActivity.loadMiniEpgList(emptyList())

}
