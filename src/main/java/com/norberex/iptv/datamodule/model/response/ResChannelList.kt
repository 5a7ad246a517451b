/*
 * Wraps a list of EpgEntity records in the shared base response type.
 */
package com.norberex.iptv.datamodule.model.response

import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResChannelList(
    val data: List<EpgEntity> = listOf()
): BaseApiResponse()
