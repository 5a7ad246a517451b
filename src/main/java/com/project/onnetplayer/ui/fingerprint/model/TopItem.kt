/*
 * Same shape as GridItem: an immutable id plus a mutable highlight flag.
 */
package com.project.onnetplayer.ui.fingerprint.model

data class TopItem(
    val id: Int,
    var isHighlighted: Boolean
)
