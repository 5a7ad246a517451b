/*
 * Holds a default string constant named MAC_DEFAULT.
 */
package com.project.onnetplayer.utils

object DummyData {
    const val MAC_DEFAULT = "5d087fa79deaa010"
}
