/*
 * Pairs a FavData with a status string on top of BaseApiResponse; an empty channel list is the
 * default.
 */
package com.norberex.iptv.datamodule.model.response.favourites

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResFavorites(
    val data: FavData = FavData(),
    val status: String = ""
): BaseApiResponse()
