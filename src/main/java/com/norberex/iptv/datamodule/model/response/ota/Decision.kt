/*
 * Update decision flags, each nullable and defaulting to false, plus an optional reason string.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Decision(
    val update_available: Boolean? = false,
    val update_required: Boolean? = false,
    val reason: String? = null,
    val force_update: Boolean? = false
)
