/*
 * Models a response carrying one integer payload, a status, a description, and untyped debug,
 * error and exception values.
 */
package com.norberex.iptv.datamodule.model.response.epg

import com.norberex.iptv.datamodule.model.BaseApiResponse

/**
 * All fields have defaults, so this can be built with no arguments.
 */
data class ResponseLandingChannel(
    val data: Int = 0,
    val debug: Any = Any(),
    val desc: String = "",
    val errors: Any = Any(),
    val exception: Any = Any(),
    val status: String = ""
):BaseApiResponse()
