/*
 * Describes the form factor and operating system; os_version stays free text, not a number.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class Platform(
    val form_factor: String,
    val os: String,
    val os_version: String
)
