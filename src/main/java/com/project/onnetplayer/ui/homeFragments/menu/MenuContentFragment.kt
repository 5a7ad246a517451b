package com.project.onnetplayer.ui.homeFragments.menu

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

/**
 * The channel list panel of the player menu: a grid of channel cards (MenuCardView). Choosing a
 * card tunes its channel through the host activity, by its channel number.
 */
class MenuContentFragment : VerticalGridSupportFragment() {

    private val gridPresenter = MenuFragmentPresenter(FocusHighlight.ZOOM_FACTOR_SMALL, false)
    private val channelAdapter = ArrayObjectAdapter(MenuContentFragmentPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter.numberOfColumns = COLUMNS
        setGridPresenter(gridPresenter)
        adapter = channelAdapter
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            if (item is EpgEntity) {
                (activity as? HomeActivitySupportInterface)?.changeChannelUsingNumber(item.lcn.toString())
            }
        }
    }

    /**
     * Shows these channels in their order; the card of channelIdToSelect, when given and listed,
     * becomes the selected one.
     */
    fun updateData(channels: List<EpgEntity>, channelIdToSelect: String? = null) {
        channelAdapter.setItems(channels, null)
        val position = channels.indexOfFirst { it.channelId == channelIdToSelect }
        if (position >= 0) setSelectedPosition(position)
    }

    fun requestGridFocus() {
        gridPresenter.gridView?.requestFocus()
    }

    fun requestGridFocusAtFirstItem() {
        if (channelAdapter.size() > 0) setSelectedPosition(0)
        requestGridFocus()
    }

    private companion object {
        const val COLUMNS = 4
    }
}
