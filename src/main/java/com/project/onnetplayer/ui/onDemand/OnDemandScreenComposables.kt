package com.project.onnetplayer.ui.onDemand

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item content used while sections are still loading
internal val shimmerPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerSectionPlaceholder()
}
