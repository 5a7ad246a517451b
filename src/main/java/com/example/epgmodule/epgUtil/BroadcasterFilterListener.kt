package com.example.epgmodule.epgUtil

/**
 * Receives the choice and the focus moves of the guide's filter lists (genre, language and
 * broadcaster dialogs all use it).
 */
interface BroadcasterFilterListener {
    /**
     * char is the entry's short form: the language code for a language, empty for a genre.
     */
    fun onBroadcasterSelected(broadcastersId: Int, broadcasterName: String, char: String)

    /**
     * adapter tells which list the focus moved in.
     */
    fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int)
}
