/*
 * Holds one app tile's data; card views read name as a package name.
 */
package com.project.onnetplayer.ui.apps

import android.graphics.drawable.Drawable

data class AppsData(
    var name: String="",
    var appname:String?="",
    var image:Drawable?=null,
    var sort:Int = 100
)
