/*
 * Receives clicks and focus changes from filter rows, each with position and an adapter code.
 */
package com.project.onnetplayer.ui.home

import com.example.epgmodule.model.MenuModel

interface FilterListener {
    fun setOnClickListenerFilter(position: Int, menu: MenuModel, adapter: Int)
    fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int)
}
