/*
 * Holds four nullable strings, each null by default, so callers must null-check them before use.
 */
package com.norberex.iptv.datamodule.model.response.login

data class SendDeviceIdInnerData (
    val mobileNumber: String? = null,
    val username: String? = null,
    val stbid: String? = null,
    val deviceId: String? = null
)
