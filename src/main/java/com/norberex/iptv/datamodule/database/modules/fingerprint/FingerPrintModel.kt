package com.norberex.iptv.datamodule.database.modules.fingerprint

/**
 * An ECM fingerprint as the CAS library sends it: one config for every channel in channel_id.
 * HomeActivity stores it as one EcmEntity row per channel.
 */
data class FingerPrintModel(
    val channel_id: List<String>,
    val display_type: Int,
    val fingerprint_config: EcmEntity.FingerprintConfig,
    val fingerprint_type: Int,
    val id: Long
)
