/*
 * Carries the outcome of one named check as a Boolean status together with a message text.
 */
package com.project.onnetplayer.ui.selfcheck

data class SelfCheckResult(
    val name: String,
    val status: Boolean,
    val message: String
)
