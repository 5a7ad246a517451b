/*
 * Response envelope pairing a Data payload with a message, a status and a numeric statusCode.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class OnDemandCategoryResponse(
	val data: Data,
	val message: String,
	val status: String,
	val statusCode: Int
)
