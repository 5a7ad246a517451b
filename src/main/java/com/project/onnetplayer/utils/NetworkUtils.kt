package com.project.onnetplayer.utils

/**
 * The app's connectivity and request-header helpers stand with the data module's HTTP clients in
 * one object.
 */
typealias NetworkUtils = com.norberex.iptv.datamodule.network.NetworkUtils
