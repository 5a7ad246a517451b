/*
 * Describes one update artifact, with every field nullable and defaulting to null;
 * min_supported_version_code is a String, unlike the Int target_version_code.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Artifact(
    val artifact_id: String? = null,
    val artifact_type: String? = null,
    val target_version_name: String? = null,
    val target_version_code: Int? = null,
    val min_supported_version_code: String? = null
)
