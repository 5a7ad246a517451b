/*
 * Holds one onboarding page's old and new screenshot resources and text.
 */
package com.project.onnetplayer.ui.onboarding

data class OnboardingItem(
    val oldUiImage: Int,
    val newUiImage: Int,
    val title: String,
    val description: String,
    val emoji: String = "\uD83E\uDD29\uD83D\uDC4D"
)
