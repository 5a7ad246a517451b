/*
 * Listens to system notifications and broadcasts counts of those that pass a package filter
 * whenever a notification is posted, a filtered one is removed, or the service gets a start
 * command. checkNotification decides which notifications count. updateCurrentNotifications walks
 * the active notifications and splits the matches into clearable (unread) and non-clearable
 * (read). It sends those counts with an added/removed flag in one broadcast intent. The last
 * posted and last filtered removed notifications are kept in companion-object fields that any code
 * in the process can read.
 */
package com.project.onnetplayer.ui.home

import android.content.Intent
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.widget.Toast

class AndroidNotificationListener : NotificationListenerService() {
    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onUnbind(mIntent: Intent): Boolean {
        return super.onUnbind(mIntent)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // A deferred-setup notification from this package is only logged; it neither triggers a
        // recount nor is stored.
        if (sbn.packageName == "com.google.android.tungsten.setupwraith"
            && sbn.tag == "DeferredSetup"
        ) {
            Log.d("onNotification===>", "Settings opened")
        } else {
            // Every other posted notification triggers a recount, whether or not it passes
            // checkNotification, and becomes the stored last-posted one.
            updateCurrentNotifications(true)
            mPostedNotification = sbn
        }
        Log.d("onNotification===>", "Posted")
    }

    override fun onListenerConnected() {
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        Log.d("onNotification===>", "Removed")
        val packageName = sbn.packageName
        // Only removals that pass the filter trigger a recount and replace the stored removed
        // notification.
        if (checkNotification(packageName, sbn)) {
            updateCurrentNotifications(false)
            mRemovedNotification = sbn
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Counts are broadcast on each start command, flagged as an addition.
        updateCurrentNotifications(true)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun checkNotification(packageName: String, notification: StatusBarNotification): Boolean {
        // && binds tighter than ||, so the tag test applies only to the tvrecommendations package
        // and the channel test only to "android". For example, an "android" notification on a
        // non-USB channel is rejected, while a systemui one passes whatever its tag.
        return packageName == "com.project.onnetplayer"
                || packageName == "com.android.systemui"
                || packageName == "com.google.android.tvlauncher"
                || packageName == "com.google.android.tvrecommendations"
                && notification.tag != "Notification.NowPlaying"
                || packageName == "com.android.shell"
                || packageName == "com.google.android.tungsten.setupwraith"
                || packageName == "android"
                && notification.notification.channelId == "USB"
    }

    fun updateCurrentNotifications(isAdded: Boolean) {
        // Any exception while reading or broadcasting is caught and printed, so that call sends no
        // broadcast.
        try {
            val notifications = activeNotifications
            var notificationCount = 0
            var notificationReadCount = 0
            var notificationUnReadCount = 0
            for (i in notifications.indices) {
                val notification = notifications[i]
                val packageName = notification.packageName
                if (checkNotification(packageName, notification)) {
                    // Clearable matches count as unread and non-clearable ones as read, so read
                    // plus unread equals the number of matches.
                    if (notification.isClearable) {
                        notificationUnReadCount += 1
                    } else {
                        notificationReadCount += 1
                    }
                    // A setup notification titled "Title" still counts as read or unread but is
                    // left out of the total. With two matches, one of them this case, the total is
                    // 1 while read plus unread is 2.
                    if (notification.packageName == "com.google.android.tungsten.setupwraith"
                        && notification.notification.extras.getString("android.title") == "Title"
                    ) {
                    } else {
                        notificationCount += 1
                    }
                }
            }
            // Receivers read the three counts and the isAdded flag by these extra keys.
            val intent = Intent("com.norberex.LOAD_SYSTEM_NOTIFICATION_COUNT")
            intent.putExtra("SystemNotificationCount", notificationCount)
            intent.putExtra("SystemNotificationReadCount", notificationReadCount)
            intent.putExtra("SystemNotificationUnReadCount", notificationUnReadCount)
            intent.putExtra("SystemNotificationIsAdded", isAdded)
            sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showMessage(`object`: StatusBarNotification) {
        val packageName = `object`.packageName
        if (checkNotification(packageName, `object`)) {
            `object`.notification.extras.getString("android.text")
            val title = `object`.notification.extras.getString("android.title")
            if (`object`.tag != "DeferredSetup" && `object`.notification.channelId != "USB" && title != "Title") {
                // The toast shows only for filtered notifications that are not deferred-setup,
                // USB-channel or titled "Title".
                Toast.makeText(applicationContext, title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Both stay null until the first stored post or removal.
         */
        var mPostedNotification: StatusBarNotification? = null
        var mRemovedNotification: StatusBarNotification? = null
    }
}
