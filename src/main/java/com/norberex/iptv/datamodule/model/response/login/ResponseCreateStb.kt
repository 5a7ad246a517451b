/*
 * Response model for creating an STB, with a nullable data payload and string status and
 * diagnostic fields that default to empty strings.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseCreateStb(
    val data: DataCreateSTB? = null,
    val debug: String = "",
    val desc: String = "",
    val errors: String = "",
    val exception: String = "",
    val status: String = ""
) : BaseApiResponse()
