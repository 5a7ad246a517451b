package com.norberex.iptv.datamodule.model.request.ota

/**
 * Single-field wrapper that gives profile its own nesting level under Device.
 */
data class Stb(
    val profile: String
)
