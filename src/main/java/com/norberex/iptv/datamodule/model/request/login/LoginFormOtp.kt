/*
 * Immutable pair of username and one-time code, nested inside ReqVerifyOtp.
 */
package com.norberex.iptv.datamodule.model.request.login

data class LoginFormOtp(
    val username: String,
    val otp: String
)
