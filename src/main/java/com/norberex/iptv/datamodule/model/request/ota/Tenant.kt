/*
 * Groups four strings, brand, family, device and country code, into one immutable value.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class Tenant(
    val brand: String,
    val family: String,
    val device: String,
    val country_code: String
)
