package com.norberex.iptv.datamodule.model.request.stb

/**
 * Identifies the box by its device id for the status check.
 */
data class ReqStbStatus(
    val macAddress: String
)
