/*
 * Sets up process-wide services at launch. It records a start time, initializes Firebase, exposes
 * the application context and instance through companion fields, and registers a connectivity
 * broadcast receiver. It also installs an uncaught-exception handler that builds a crash payload
 * and then passes the crash on.
 */
package com.project.onnetplayer

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.SystemClock
import com.google.firebase.FirebaseApp
import com.project.onnetplayer.utils.ConnectivityReceiver
import com.project.onnetplayer.utils.CrashLogger
import com.project.onnetplayer.utils.PerfTracker
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@HiltAndroidApp(Application::class)
class IPTVApplication : Hilt_IPTVApplication() {

    /**
     * SupervisorJob stops one failing child from cancelling the rest. Work in this scope runs on
     * the IO dispatcher.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun onCreate() {
        // The start time is taken before super.onCreate(), so the launch measurement also covers
        // the work done there.
        startTime = SystemClock.elapsedRealtime()
        super.onCreate()
        FirebaseApp.initializeApp(this)
        appContext = applicationContext
        instance = this
        PerfTracker.start("app_launch")

        registerReceiver()
        setupCrashHandler()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(ConnectivityReceiver(), intentFilter)
    }

    fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener?) {
        // The listener is stored in a static field of ConnectivityReceiver, so one listener is
        // shared by every receiver. Passing null clears it.
        ConnectivityReceiver.connectivityReceiverListener = listener
    }

     companion object {
        var appContext: Context? = null
            private set

            /**
             * Reading this before onCreate has run throws, because the lateinit property is still
             * unset.
             */
            lateinit var instance: IPTVApplication
                private set

        var startTime:Long = 0
    }

    private fun setupCrashHandler() {
        // The current handler is saved before it is replaced, so crashes still reach it
        // afterwards.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                // Any failure while building the payload is swallowed, so the previous handler
                // below still runs.
                CrashLogger.buildCrashPayload(this, throwable, thread)
            } catch (_: Exception) {
            }

            // Let the system handle the crash afterward (default behavior)
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
