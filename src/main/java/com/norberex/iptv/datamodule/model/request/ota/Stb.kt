package com.norberex.iptv.datamodule.model.request.ota

/**
 * Single-field wrapper that gives stb_type its own nesting level under Device.
 */
data class Stb(
    val stb_type: String
)
