/*
 * Models a static ad response that extends BaseApiResponse and carries a list of possibly null
 * AdData entries.
 */
package com.norberex.iptv.datamodule.model.response.ad

import com.norberex.iptv.datamodule.model.BaseApiResponse

/**
 * Every property has a default, so the class can be built without arguments, and data starts as an
 * empty list.
 */
data class ResStaticAd(
    val data: List<AdData?> = listOf(),
    val debug: Any = Any(),
    val desc: String = "",
    val errors: Any = Any(),
    val exception: Any = Any(),
    val status: String = ""
) : BaseApiResponse()
