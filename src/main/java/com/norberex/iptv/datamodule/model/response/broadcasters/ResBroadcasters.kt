/*
 * Wraps broadcaster records in the shared API response type; the list starts empty and can be
 * reassigned.
 */
package com.norberex.iptv.datamodule.model.response.broadcasters

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResBroadcasters(
    var channelList: List<BroadcastersEntity> = listOf()
): BaseApiResponse()
