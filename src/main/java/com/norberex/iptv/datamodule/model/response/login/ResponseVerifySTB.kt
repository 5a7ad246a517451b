/*
 * Response with a nullable VerifySTBData payload and a string status; debug, errors and exception
 * are typed Any, so Gson accepts any JSON shape for them, and each defaults to a bare Any() rather
 * than null.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseVerifySTB(
    val data: VerifySTBData? = null,
    val debug: Any = Any(),
    val desc: String = "",
    val errors: Any = Any(),
    val exception: Any = Any(),
    val status: String = ""
) : BaseApiResponse()
