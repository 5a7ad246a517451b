/*
 * Immutable request tying a device ID to a mobile number and username.
 */
package com.norberex.iptv.datamodule.model.request.login

data class ReqSendDeviceId(
    val mobileNumber: String,
    val deviceId: String,
  val username: String
)
