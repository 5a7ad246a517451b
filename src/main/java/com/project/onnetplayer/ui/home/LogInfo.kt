/*
 * Writes a debug log line under the fixed tag INFO-all.
 */
package com.project.onnetplayer.ui.home

import android.util.Log

fun logInfo(
    message:String
)
{
    Log.d("INFO-all", message)
}
