/*
 * Sends one key press, down then up, for keyCode from its own thread.
 */
package com.project.onnetplayer.ui.home

import android.app.Instrumentation
import android.util.Log

class KeySimulatorThread(private val keyCode: Int) : Thread() {

    override fun run() {
        try {
            val instrumentation = Instrumentation()
            // sendKeyDownUpSync blocks until the event is handled and throws if called on the main
            // thread, so it runs here. Failures are only logged.
            instrumentation.sendKeyDownUpSync(keyCode)

        } catch (e: Exception) {
            Log.e("Exception when sendKeyDownUpSync", e.toString())
        }
    }

}
