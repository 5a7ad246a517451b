/*
 * Holds one guide program entry with its times, flags and display text.
 */
package com.norberex.iptv.datamodule.database.modules.epg

/**
 * A null programName hashes to 0, while equals compares every field, so programs that are equal
 * always share a hash.
 */
data class Program(
    val endTime: Int,
    val isLive: String,
    val isRepeat: Boolean,
    val programCategory: String,
    val programDesc: String,
    val programId: Long,
    val programLanguage: String,
    val programLogoUrl: String,
    val programName: String?,
    val startTime: Int,
) {
    // Hashes by program name only
    override fun hashCode(): Int = programName?.hashCode() ?: 0
}
