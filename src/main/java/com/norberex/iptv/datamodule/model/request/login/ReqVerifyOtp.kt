/*
 * Wraps a LoginFormOtp so username and code travel as one nested value.
 */
package com.norberex.iptv.datamodule.model.request.login

data class ReqVerifyOtp(
    val LoginForm: LoginFormOtp
)
