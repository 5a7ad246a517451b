/*
 * Looks up a search program's channel through the EPG view model, then switches to the main thread
 * to tune the home activity by that channel's number or show a toast.
 */
package com.project.onnetplayer.ui.search

import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchMainFragment.playProgramChannel(program: SearchProgramUiModel) {
    val channel = epgEntityViewModel.getChannelById(program.channelId)
    withContext(Dispatchers.Main) {
        // A missing channel, or one whose lcn is zero or below, counts as unplayable.
        if (channel != null && channel.lcn > 0) {
            (activity as? HomeActivity)?.changeChannelUsingNumber(channel.lcn.toString())
        } else {
            AppToast.show(requireActivity(), "Cannot play this program.")
        }
    }
}
