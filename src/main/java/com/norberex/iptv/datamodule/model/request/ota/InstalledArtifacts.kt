package com.norberex.iptv.datamodule.model.request.ota

/**
 * installed_at_utc is a plain String, so the caller chooses its time format.
 */
data class InstalledArtifacts(
    val artifact_type: String,
    val artifact_id: String,
    val version_name: String,
    val version_code: Int,
    val installed_at_utc: String
)
