/*
 * Wraps EpgEntity records from the database layer in the shared API response type, defaulting to
 * an empty list.
 */
package com.norberex.iptv.datamodule.model.response.epg

import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseEpg(
    var data: List<EpgEntity> = listOf()
): BaseApiResponse()
