/*
 * Pairs two result flags with nullable SendDeviceIdInnerData; a no-argument instance has both
 * flags false and null message and data.
 */
package com.norberex.iptv.datamodule.model.response.login

data class SendDeviceIdData (
    val success: Boolean = false,
    val message: String? = null,
    val already_exists: Boolean = false,
    val data: SendDeviceIdInnerData? = null
)
