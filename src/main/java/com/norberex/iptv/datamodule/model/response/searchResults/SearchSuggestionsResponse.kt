/*
 * Holds search suggestions; only message and status are required, and the rest default to null.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchSuggestionsResponse(
    val data: List<SuggestionDataItem>? = null,
    val message: String,
    val status: String,
    val status_code: Int? = null
)
