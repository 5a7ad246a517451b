package com.example.epgmodule.model

/**
 * One entry of a filter list: a genre, a language or a broadcaster, or the leading "All" (id -1).
 * image is a logo path or URL, char a short form (the language code for a language). The fourth
 * argument is 0 at every call site and nothing reads it, so it is taken and not kept.
 */
class MenuModel(
    val name: String,
    val id: Int,
    val image: String,
    @Suppress("UNUSED_PARAMETER") unused: Int,
    val char: String,
)
