/*
 * Status of one set-top box from AccountsRestApi.getStbStatus; stbId defaults to -1 rather than 0.
 */
package com.norberex.iptv.datamodule.model.response.stbstatus

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseStbStatus(
    val stbId: Int = -1,
    val stbMacAddress: String = "",
    val stbStatusCode: String = ""
) : BaseApiResponse()
