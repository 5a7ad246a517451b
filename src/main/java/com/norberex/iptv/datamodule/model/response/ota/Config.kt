/*
 * Holds a single nullable OTA flag that defaults to false when not passed.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Config(
    val ota_enabled: Boolean? = false
)
