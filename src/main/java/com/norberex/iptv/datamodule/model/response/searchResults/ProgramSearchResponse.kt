/*
 * Carries the list of program matches along with a message, a status and a status code.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class ProgramSearchResponse(
    val data: List<ProgramData>,
    val message: String,
    val status: String,
    val status_code: Int
)
