/*
 * Identifies the device by id, manufacturer and model, with its Stb profile nested one level down.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class Device(
    val device_id: String,
    val manufacturer: String,
    val model: String,
    val stb: Stb
)
