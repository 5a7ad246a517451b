package com.norberex.iptv.datamodule.model.response

/**
 * The CAS acknowledgement; callers treat api_result "success" as done.
 */
data class ResStandard(
    val api_result: String = ""
)
