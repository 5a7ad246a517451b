package com.norberex.iptv.datamodule.model.request.ota

/**
 * Describes the requesting app. Every field is non-null, so callers must supply all seven.
 */
data class App(
    val package_name: String,
    val app_id: String,
    val version_name: String,
    val version_code: Int,
    val build_type: String,
    val channel: String,
    val distribution: String
)
