package com.project.onnetplayer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by IPTVApplication for connectivity changes; tells the screen that listens whether
 * the box is online now.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        connectivityReceiverListener?.onNetworkConnectionChanged(NetworkUtils.isNetworkAvailable(context))
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        /** The screen to tell, set through IPTVApplication.setConnectivityListener. */
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
