package com.project.onnetplayer.ui.home

/**
 * Hears the top menu's items: a click with the item it was on, and focus entering or leaving an
 * item. TopMenuAdapter calls it; HomeActivity implements it.
 */
interface NavControlListener {
    fun setOnClickListener(position: Int, menuModel: MenuData)
    fun onFocusReceived(isFocused: Boolean, position: Int)
}
