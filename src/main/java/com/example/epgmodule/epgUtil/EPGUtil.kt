package com.example.epgmodule.epgUtil

/**
 * Keys of the search dialog's on-screen keyboard and the edit it makes.
 */
object EPGUtil {
    val alphabets: Array<String> = Array(26) { ('A' + it).toString() }

    val numbers: Array<String> = Array(10) { it.toString() }

    /**
     * Returns the text without its last character, or null when there is nothing to delete.
     */
    fun backspaceMethod(text: String): String? {
        return if (text.isEmpty()) null else text.dropLast(1)
    }
}
