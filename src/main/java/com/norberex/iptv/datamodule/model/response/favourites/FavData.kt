/*
 * Groups favourite channel ids under one subscriber id; the list starts empty and subscriberId at
 * -1.
 */
package com.norberex.iptv.datamodule.model.response.favourites

import java.util.ArrayList

data class FavData(
    val channelIdList: ArrayList<Int> = ArrayList(),
    val subscriberId: Int = -1
)
