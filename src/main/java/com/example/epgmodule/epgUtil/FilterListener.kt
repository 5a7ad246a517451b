package com.example.epgmodule.epgUtil

import com.example.epgmodule.model.MenuModel

/**
 * Receives clicks and focus moves from the home screen's genre and language lists. adapter tells
 * which list sent the event.
 */
interface FilterListener {
    fun setOnClickListenerFilter(position: Int, menu: MenuModel, adapter: Int)
    fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int)
}
