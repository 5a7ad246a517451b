/*
 * Login reply: message stays as raw JSON of any shape, and every property has a default.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.google.gson.JsonElement

data class DataLogin(
    var message: JsonElement? = null,
    var mobile_no: String? = "",
    val success: Boolean? = false
)
