/*
 * Receives the position chosen in either the top menu or the top-right menu.
 */
package com.project.onnetplayer.utils

interface AdapterSelectionCoordinator {
    fun onTopMenuSelected(position: Int)
    fun onTopRightMenuSelected(position: Int)
}
