package com.norberex.iptv.datamodule.model.response.searchResults

/**
 * One typeahead suggestion; callers skip a null or empty name.
 */
data class SuggestionDataItem(
    val name: String? = null
)
