/*
 * Top-level OTA reply extending BaseApiResponse; decision, update and config are all nullable, so
 * callers must null-check each nested level.
 */
package com.norberex.iptv.datamodule.model.response.ota

import com.norberex.iptv.datamodule.model.BaseApiResponse

data class OtaResponse(
    val request_id: String? = null,
    val server_time_utc: String? = null,
    val decision: Decision? = null,
    val update: Update? = null,
    val config: Config? = null
): BaseApiResponse()
