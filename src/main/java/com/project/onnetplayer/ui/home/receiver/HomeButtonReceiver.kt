/*
 * Listens for the system's close-system-dialogs broadcast and sends home-key presses to
 * HomeActivity. The press is recognised when the broadcast's reason extra equals the home-key
 * value. If the receiving context is already a HomeActivity, a home key event is simulated there.
 * Otherwise HomeActivity is started from the application context through an explicit component
 * intent.
 */
package com.project.onnetplayer.ui.home.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.project.onnetplayer.ui.home.HomeActivity

class HomeButtonReceiver : BroadcastReceiver() {
    // Key to identify if the home button was pressed
    val SYSTEM_DIALOG_REASON_KEY = "reason"
    private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action
        // Any other action, or a missing reason extra, makes this method do nothing.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
            val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            if (reason != null) {
                // Handle the home button press
                if (reason == SYSTEM_DIALOG_REASON_HOME_KEY) {

                    // Returning here stops a running HomeActivity from also being started again
                    // below.
                    if(context is HomeActivity){
                        context.simulateKey(KeyEvent.KEYCODE_HOME)
                        return
                    }


                    val sendIntent = Intent("intent.my.action")
                    val bundle = Bundle()
                    // The explicit component sends the custom action string straight to
                    // HomeActivity in this package.
                    sendIntent.component = ComponentName(
                        context.packageName,
                        HomeActivity::class.java.name)
                    // NEW_TASK is required because the application context used to start the
                    // activity is not itself an activity.
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    sendIntent.putExtras(bundle)
                    context.applicationContext.startActivity(sendIntent)
                }
            }
        }
    }
}
