/*
 * Wraps a single InstalledArtifacts record, so each request describes exactly one installed
 * artifact.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class CurrentInstall(
    val installed_artifacts: InstalledArtifacts
)
