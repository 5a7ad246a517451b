package com.norberex.iptv.datamodule.model.request

/**
 * Marks one on-screen message as read, by the id it came with.
 */
data class ReqReadOsd(
    val osdId: Long
)
