package com.project.onnetplayer.utils

/**
 * The app's device and time helpers stand with the data module's error helpers in one object.
 */
typealias OtherUtils = com.norberex.iptv.datamodule.shelf.utils.OtherUtils
