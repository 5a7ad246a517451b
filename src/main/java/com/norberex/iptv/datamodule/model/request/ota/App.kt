/*
 * Immutable app details for the update request; every field is required and non-null.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class App(
    val app_id: String,
    val release_channel: String,
    val current_version: String,
    val current_version_code: Int,
    val build_type: String,
    val environment: String,
    val distribution_channel: String
)
