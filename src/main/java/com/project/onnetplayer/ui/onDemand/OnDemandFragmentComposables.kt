/*
 * Provides two composable lambdas that render OnDemandScreen, one bare and one inside
 * MaterialTheme.
 */
package com.project.onnetplayer.ui.onDemand

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val onDemandScreenContent: @Composable () -> Unit = {
    OnDemandScreen()
}

/**
 * Passes onDemandScreenContent as the theme's content, so the screen renders with MaterialTheme's
 * default colors and typography.
 */
internal val themedOnDemandContent: @Composable () -> Unit = {
        MaterialTheme(content = onDemandScreenContent)

}
