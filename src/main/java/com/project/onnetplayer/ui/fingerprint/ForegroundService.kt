/*
 * Runs as a foreground service that, on each start command, replaces any open Window with a new
 * one built from this service and the injected CAS repository. onCreate puts the service in the
 * foreground first. Android 8 and later get a minimum-importance channel and notification id 2.
 * Older releases get an empty notification with id 1.
 */
package com.project.onnetplayer.ui.fingerprint

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.norberex.iptv.datamodule.network.repo.CasRepository
import com.project.onnetplayer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LifecycleService::class)
@Suppress("DEPRECATION")
class ForegroundService : Hilt_ForegroundService() {
    /**
     * Hilt fills this in during super.onCreate, so it is ready before onStartCommand runs.
     */
    @Inject
    lateinit var casRepository: CasRepository

    private var window: Window?=null
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        throw UnsupportedOperationException("Not yet implemented")
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground()
        } else {
            // Uses an empty notification because notification channels do not exist before Android
            // 8.
            startForeground(1,Notification())
        }
        Log.d("Native Fingerprint===>","oncreate")
    }

    /* Used to build and start foreground service. */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {
        // Recreating the channel with the same id on each onCreate does not add a second channel.
        val NOTIFICATION_CHANNEL_ID = "example.permanence"
        val channelName = "Background Service"
        val chan = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_MIN
        )


        val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        manager.createNotificationChannel(chan)
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val notification = notificationBuilder.setOngoing(true)
            .setContentTitle("Service running")
            .setContentText("Displaying over other apps")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        startForeground(2, notification)
    }

    override fun onDestroy() {

        Log.d("Native Fingerprint===>","onDestroy")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
       Log.d("Native Fingerprint===>","onStratcommand")
        // Closing the previous Window first keeps only one open when the service receives repeated
        // start commands.
        window?.close()
        window= Window(this, casRepository)
        window!!.open()
        return super.onStartCommand(intent, flags, startId)
    }


}
