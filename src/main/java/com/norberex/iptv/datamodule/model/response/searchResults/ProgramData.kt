/*
 * Describes one program match: its channel, id, name, description, status, logo URL, and start and
 * end time values.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class ProgramData(
    val channelId: Int,
    val channelName: String,
    val endTime: Int,
    val programDesc: String,
    val programId: Long,
    val programName: String,
    val status: String,
    val programLogoUrl: String,
    val startTime: Int
)
