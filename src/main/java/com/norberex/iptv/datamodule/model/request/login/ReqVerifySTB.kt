/*
 * Pairs a device ID string with an integer subscriber ID.
 */
package com.norberex.iptv.datamodule.model.request.login

data class ReqVerifySTB(
    val deviceId: String,
    val subscriberId: Int
)
