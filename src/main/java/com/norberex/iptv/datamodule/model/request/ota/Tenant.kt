package com.norberex.iptv.datamodule.model.request.ota

/**
 * There are no defaults and no nulls, so callers must supply every field.
 */
data class Tenant(
    val tenant_id: String,
    val franchise_id: String,
    val service_id: String,
    val region: String
)
