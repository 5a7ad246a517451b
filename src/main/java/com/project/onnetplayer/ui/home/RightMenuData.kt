package com.project.onnetplayer.ui.home

import android.graphics.drawable.Drawable

/**
 * Image has no default, so every construction must pass a Drawable or null.
 */
data class RightMenuData(
    //this field is the name of the menu
    var name: String = "",
    //this field is the id of the menu
    var id : Int = 0,
    //this field is the image of the menu
    var image: Drawable?
)
