/*
 * Wraps an optional Download, which is null when no delivery details are given.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Delivery(
    val download: Download? = null
)
