/*
 * Response that extends BaseApiResponse and wraps STBData with status text; every property has a
 * default, so it builds with no arguments.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResSTBData(
    val data: STBData = STBData(),
    val debug: Any = Any(),
    val desc: String = "",
    val errors: Any = Any(),
    val exception: Any = Any(),
    val status: String = ""
) : BaseApiResponse()
