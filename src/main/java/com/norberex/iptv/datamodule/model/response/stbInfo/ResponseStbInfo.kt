/*
 * Set-top box details returned by AccountsRestApi.getStbInfo, on top of BaseApiResponse; every
 * field defaults to empty or zero.
 */
package com.norberex.iptv.datamodule.model.response.stbInfo

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseStbInfo(
    val CASVersion: String = "",
    val middlewareVersion: String = "",
    val operatorLogo: String = "",
    val operatorName: String = "",
    val operatorId: String = "",
    val stbId: Int = 0,
    val stbMacAddress: String = "",
    val subscriberId: Int = 0,
    val regionId: Int = 0,
) : BaseApiResponse()
