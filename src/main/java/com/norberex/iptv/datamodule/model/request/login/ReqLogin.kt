/*
 * Holds only a username, and that username may be null.
 */
package com.norberex.iptv.datamodule.model.request.login

data class ReqLogin(
    val username: String?
)
