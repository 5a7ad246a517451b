package com.norberex.iptv.datamodule.model.request

/**
 * Asks for the on-screen messages addressed to this box.
 */
data class ReqOsdInfo(
    val stbId: Int
)
