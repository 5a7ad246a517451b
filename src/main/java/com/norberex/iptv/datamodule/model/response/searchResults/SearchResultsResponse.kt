/*
 * Holds a search response; every field defaults to null, so any of them may be absent.
 */
package com.norberex.iptv.datamodule.model.response.searchResults

data class SearchResultsResponse(
    val message: String? = null,
    val program_search: ProgramSearch? = null,
    val search_results: SearchResults? = null,
    val status: String? = null,
    val status_code: Int? = null
)
