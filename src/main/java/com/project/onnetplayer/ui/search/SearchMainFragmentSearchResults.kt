/*
 * Hides the loading state on the main thread, then picks which search outcome to show: channel
 * results, a cached filter of the query, a programs-only layout, or the empty state.
 */
package com.project.onnetplayer.ui.search

import android.view.View
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchMainFragment.showSearchResponse(
    ordered: List<EpgEntity>,
    focusGrid: Boolean,
    query: String,
    programs: List<SearchProgramUiModel>,
) {
    withContext(Dispatchers.Main) {
        hideLoading()
        // Branch order matters: non-empty channel results win even when programs also matched.
        if (ordered.isNotEmpty()) {
            showResults(ordered, focusGrid)
        } else if (query.isNotEmpty() && programs.isEmpty()) {
            showFilteredFromCache(query, focusGrid)
        } else if (programs.isNotEmpty()) {
            // Only programs matched: no channel results to show
            _binding?.searchFrame?.visibility = View.GONE
            _binding?.tvResultfor?.visibility = View.VISIBLE
            _binding?.ivTrendingChannels?.visibility = View.VISIBLE
            _binding?.tvNodateSearch?.visibility = View.VISIBLE
            _binding?.bottomGradientFade?.visibility = View.GONE
            resultFragment?.updateData(null)
        } else if (programs.isEmpty()) {
            showNoResults()
        }
    }
}
