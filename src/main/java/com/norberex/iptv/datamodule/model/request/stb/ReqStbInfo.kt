/*
 * Carries a single MAC address string as a request value.
 */
package com.norberex.iptv.datamodule.model.request.stb

data class ReqStbInfo(
    val mac_address: String,
)
