/*
 * Reports player errors, offers a default solution, and hides errors.
 */
package com.project.onnetplayer.ui.home

interface PlayerErrorCallback {
    fun onPlayerErrorMessage(msg: String)
    fun onPlayerDefaultSolution(msg: String)
    fun onHidePlayerError()
}
