/*
 * String keys that name search, genre, broadcaster and language results.
 */
package com.example.epgmodule

object EPGConstants{

    const val SEARCH_RESULT = "search_result"
    const val GENRE_RESULT = "genre_result"
    const val BROADCASTER_RESULT  = "broadcaster_result"
    const val LANGUAGE_RESULT  = "language_result"

}
