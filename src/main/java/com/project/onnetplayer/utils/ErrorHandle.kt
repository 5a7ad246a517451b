/*
 * Holds one fixed user-facing message for unexpected errors.
 */
package com.project.onnetplayer.utils

object ErrorHandle {
    const val UNEXPECTED = "We're very sorry, but something unexpected has happened. \n" +
            " The details of this problem have been logged !!"
}
