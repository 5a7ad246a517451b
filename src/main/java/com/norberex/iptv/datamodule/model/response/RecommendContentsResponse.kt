/*
 * Wraps a list of RecommendContentsData with message and status fields, each nullable with a null
 * default.
 */
package com.norberex.iptv.datamodule.model.response

data class RecommendContentsResponse(
    val data: List<RecommendContentsData>? = null,
    val details: Any? = null,
    val message: String? = null,
    val status: String? = null,
    val status_code: Int? = null
)
