package com.project.onnetplayer.ui.home

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object TCPConnectionChecker {

    /**
     * Blocks for up to two seconds, so it must run off the Android main thread; timeouts and
     * unknown hosts return false.
     */
    fun checkConnection(host: String, port: Int): Boolean {
        return try {
            // Create a socket with a timeout of 2 seconds
            val socket = Socket()
            socket.connect(InetSocketAddress(host, port), 2000) // 2-second timeout
            socket.close()
            true // Connection successful
        } catch (e: IOException) {
            false // Connection failed
        }
    }
}
