/*
 * Response envelope pairing a FilterButtonData payload with a message, a status and a numeric
 * statusCode.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class FilterButtonResponse(
	val data: FilterButtonData,
	val message: String,
	val status: String,
	val statusCode: Int
)
