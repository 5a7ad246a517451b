/*
 * Describes the installed artifact; its version is kept both as text and as an integer code.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class InstalledArtifacts(
    val artifact_type: String,
    val component: String,
    val current_version: String,
    val current_version_code: Int,
    val installed_at_utc: String
)
