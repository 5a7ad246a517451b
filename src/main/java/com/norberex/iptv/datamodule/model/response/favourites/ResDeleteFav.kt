/*
 * Like ResAddFav, but data is a plain String rather than a Data record, and it defaults to empty.
 */
package com.norberex.iptv.datamodule.model.response.favourites

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResDeleteFav(
    val data: String = "",
    val status: String = ""
) : BaseApiResponse()
