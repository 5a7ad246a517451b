package com.example.epgmodule.epgUtil

/**
 * Display names of the guide's active filters, shared by the guide, its chips and the search
 * dialog. An empty name means no filter of that kind.
 */
object GuideState {
    var selectedGenreNameGuide: String = ""
    var selectedLangNameGuide: String = ""
    var selectedBroadcasterName: String = ""
}
