/*
 * Declares a broadcast receiver whose onReceive takes no action for any intent it is given.
 */
package com.project.onnetplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
