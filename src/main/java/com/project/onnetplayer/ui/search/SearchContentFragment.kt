/*
 * Shows EPG search results in a Leanback vertical grid and turns grid clicks into channel changes
 * or a not-subscribed toast. The adapter and grid presenter are built in onCreate, and the grid
 * view is looked up in onViewCreated, so updateData, hasItems and focusFirstItem rely on onCreate
 * having run. A key intercept listener uses the selected position and the column count to find the
 * grid's edges. At the left edge, and at the top edge when program results are visible, focus goes
 * to the parent SearchMainFragment. Elsewhere the listener either blocks the move or selects the
 * neighbour on a posted call.
 */
package com.project.onnetplayer.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.R
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.utils.AppToast

class SearchContentFragment : VerticalGridSupportFragment() {

    /**
     * Assigned in setupAdapter during onCreate; any use before that throws because the property is
     * lateinit.
     */
    private lateinit var adapterItems: ArrayObjectAdapter
    /**
     * Null until onViewCreated, so every use goes through a null check.
     */
    private var gridView: VerticalGridView? = null

    /**
     * Passed to the grid presenter as its zoom factor when the grid is built.
     */
    private var zoomFactor = 0
    /**
     * Sets the presenter's column count and is also used in the key handler's modulo arithmetic,
     * so the edge checks are only correct while both use this same value.
     */
    private var columns = 4

    /**
     * Called with the clicked item on every click, before the entitlement check in
     * callbackListeners.
     */
    var onChannelClick: ((EpgEntity) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and adapter are set here, before the view exists, so the base fragment can
        // use them when it builds its grid.
        setupAdapter()
        callbackListeners()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // browse_grid is the Leanback grid id inside the base fragment's layout, which is why the
        // leanback R is imported.
        gridView = view.findViewById(R.id.browse_grid)

        // Let the grid itself take focus before its children
        gridView?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Intercept key events on the grid itself for precise boundary detection
        gridView?.setOnKeyInterceptListener { event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyInterceptListener false

            // gridView is read again here because the listener can fire after the view reference
            // has changed.
            val grid = gridView ?: return@setOnKeyInterceptListener false
            val position = grid.selectedPosition
            val count = adapterItems.size()

            // Position -1 means nothing is selected; in that case, or when there are no items,
            // default handling takes over.
            if (position < 0 || count == 0) return@setOnKeyInterceptListener false

            // Worked example with 4 columns and 7 items at position 6: 6 % 4 = 2, so it is neither
            // the first nor the last column; 6 < 4 is false, so it is not the first row; 6 == 7 -
            // 1, so it is the last item.
            val isFirstColumn = position % columns == 0
            val isLastColumn = position % columns == columns - 1
            val isFirstRow = position < columns
            val isLastItem = position == count - 1

            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isFirstColumn) {
                        // At left boundary -> Request parent to focus keyboard
                        val parent = parentFragment as? SearchMainFragment
                        // The key is consumed even when the parent is not a SearchMainFragment, so
                        // focus never leaves through the left edge on its own.
                        parent?.focusKeyboardFromResults()
                        return@setOnKeyInterceptListener true
                    }
                    // Not at left boundary -> Manually move focus if the position exists
                    return@setOnKeyInterceptListener requestGridPosition(count, position - 1)
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Returning true swallows the key, so focus cannot leave the grid to the right
                    // or wrap past the final item.
                    if (isLastItem || isLastColumn) {
                        // Block movement at right edge or very last item
                        return@setOnKeyInterceptListener true
                    }
                    // Manually move focus
                    return@setOnKeyInterceptListener requestGridPosition(count, position + 1)
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (isFirstRow) {
                        // At top boundary -> Request parent to focus program results if visible
                        val parent = parentFragment as? SearchMainFragment
                        // Without visible program results, the key falls through to the false
                        // return and the grid moves focus itself.
                        if (parent?.isProgramResultsVisible() == true) {
                            parent.focusProgramResults()
                            return@setOnKeyInterceptListener true
                        }
                        // Otherwise fall through to the default behavior
                    }
                }

                // DOWN is default behavior
            }

            // DOWN, and UP away from the first row, are handled by the grid's own focus logic.
            return@setOnKeyInterceptListener false
        }
    }

    /**
     * Returns true as soon as the target is in range, so the key is consumed even though the
     * selection changes later in a posted call; for example, with a count of 5 a target of -1 or 5
     * returns false.
     */
    private fun requestGridPosition(count: Int, targetPosition: Int): Boolean {
        if (targetPosition in 0 until count) {
            // Posting lets the current key dispatch finish before the selection changes.
            gridView?.post {
                setSelectedPosition(targetPosition)
                // Force focus to ensure adapter updates and focus is correct
                gridView?.findViewHolderForAdapterPosition(targetPosition)?.itemView?.requestFocus()
            }
            return true
        }
        return false
    }

    private fun setupAdapter() {
        // The card presenter and this grid presenter share the same columns value.
        val presenter = SearchFragmentPresenter(zoomFactor, false).apply {
            setNumberOfColumns(columns)
        }
        gridPresenter = presenter

        val cardBinder = SearchContentFragmentPresenter()
        adapterItems = ArrayObjectAdapter(cardBinder)
        adapter = adapterItems
    }

    fun updateData(data: List<EpgEntity>?) {
        // Clearing first means a null or empty list leaves the grid empty.
        adapterItems.clear()
        if (!data.isNullOrEmpty()) {
            adapterItems.addAll(0, data)
        }
    }

    fun hasItems(): Boolean {
        return adapterItems.size() > 0
    }

    /**
     * Does nothing before onViewCreated. Once the view exists, it posts the work so it runs after
     * pending layout, and it exits if the adapter is empty by then.
     */
    fun focusFirstItem() {
        val grid = gridView ?: return
        grid.post {
            if (adapterItems.size() == 0) return@post
            grid.requestFocus()
            setSelectedPosition(0)
            // Double ensure focus on the holder
            grid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() ?: grid.post {
                 grid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }
        }
    }
    private fun callbackListeners() {
        // Items are cast to EpgEntity, because every item in the adapter comes from updateData.
        setOnItemViewClickedListener { _, item, _, _ ->
            val epgEntity = item as EpgEntity
            onChannelClick?.invoke(epgEntity)
            val activity = activity as HomeActivity
            // Entitlement is checked by the channel id converted to Int, but the channel is
            // switched by the item's lcn passed as a string.
            if (activity.entitledChannelIds.contains(epgEntity.channelId.toInt())) {
                val activity=activity as HomeActivity
                activity.changeChannelUsingNumber(epgEntity.lcn.toString())
            } else {
                AppToast.show(
                    requireActivity(),
                    "Channel not subscribed. Please contact your operator.",
                    com.project.onnetplayer.R.drawable.info_ic,
                    position = AppToast.Position.FULL_BOTTOM
                )
                return@setOnItemViewClickedListener
            }
        }
    }
}
