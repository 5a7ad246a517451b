/*
 * Holds one menu entry: a numeric id, a display name and a nullable image that can be replaced.
 */
package com.project.onnetplayer.ui.home

import android.graphics.drawable.Drawable

data class MenuData(
    val id: Int,
    val name: String,
    var image: Drawable?
)
