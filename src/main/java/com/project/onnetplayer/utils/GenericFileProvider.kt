/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.project.onnetplayer.utils

import androidx.core.content.FileProvider

class GenericFileProvider: FileProvider() {
}
