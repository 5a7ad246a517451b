package com.norberex.iptv.datamodule.model.request.ota

/**
 * ip is a plain String, and nothing here checks that it is a valid address.
 */
data class Runtime(
    val ip: String,
    val network_type: String
)
