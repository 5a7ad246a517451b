/*
 * Pairs a single favourite Data record with a status string on top of BaseApiResponse; both have
 * defaults.
 */
package com.norberex.iptv.datamodule.model.response.favourites

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResAddFav(
    val data: Data = Data(),
    val status: String = ""
) : BaseApiResponse()
