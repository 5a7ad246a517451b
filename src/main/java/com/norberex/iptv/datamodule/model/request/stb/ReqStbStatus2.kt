package com.norberex.iptv.datamodule.model.request.stb

/**
 * This holds only a non-null MAC address string, with no format check.
 */
data class ReqStbStatus2(
    val mac_address: String,
)
