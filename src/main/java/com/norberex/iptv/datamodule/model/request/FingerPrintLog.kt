/*
 * Describes one shown fingerprint as request data: channel, display time and type, value, config,
 * grid, stbId and subscriber.
 */
package com.norberex.iptv.datamodule.model.request

data class FingerPrintLog(
    val channelId: Int,
    val displayTime: Long,
    val displayType: Int,
    val fingerprintConfig: FingerprintConfigLog,
    val fingerprintType: Int,
    val fingerprintValue: String,
    val grid: List<Int?>?,
    val stbId: Int,
    val subscriberId: Int
)
