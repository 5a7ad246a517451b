/*
 * Extends BaseApiResponse with a banner list plus desc, logo and status, defaulting to an empty
 * list, empty strings and zero.
 */
package com.norberex.iptv.datamodule.model.response

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class BannerResponse(
    val banner: List<Banner> = emptyList(),
    val desc: String = "",
    val logo: String = "",
    val status: Int = 0
) : BaseApiResponse()
