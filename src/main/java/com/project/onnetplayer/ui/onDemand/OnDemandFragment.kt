package com.project.onnetplayer.ui.onDemand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the Compose on-demand screen in HomeActivity's container. It is a Hilt entry point so that
 * the screen's hiltViewModel() can create OnDemandViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class OnDemandFragment : Hilt_OnDemandFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // HomeActivity hides and shows this fragment, so the composition lives as long as the
        // fragment's view rather than ending when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(themedOnDemandContent)
    }
}
