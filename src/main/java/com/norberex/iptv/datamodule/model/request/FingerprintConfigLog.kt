/*
 * Appearance, position and timing settings of a logged fingerprint; colors, font, position and
 * location fields may be null.
 */
package com.norberex.iptv.datamodule.model.request

data class FingerprintConfigLog(
    val bgColor: Int?,
    val contentIdentifier: Int,
    val covertPattern: Int,
    val covertType: Int,
    val duration: Int,
    val fontColor: Int?,
    val fontSize: Int?,
    val fontStyle: Int?,
    val left: Int?,
    val location: Int?,
    val repeat: Int,
    val top: Int?
)
