/*
 * Holds an optional download URL string, which is null by default.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Download(
    val url: String? = null
)
