/*
 * Wraps a program search response together with the semantic_fallback_used flag and an outer
 * status_code.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class ProgramSearch(
    val response: ProgramSearchResponse,
    val semantic_fallback_used: Boolean,
    val status_code: Int
)
