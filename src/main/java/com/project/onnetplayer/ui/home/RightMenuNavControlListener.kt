package com.project.onnetplayer.ui.home

/**
 * Hears a click on an item of the top right menu, with the item it was on. TopRightMenuAdapter
 * calls it; HomeActivity implements it.
 */
interface RightMenuNavControlListener {
    fun setOnClickListener(position: Int, menuModel: RightMenuData)
}
