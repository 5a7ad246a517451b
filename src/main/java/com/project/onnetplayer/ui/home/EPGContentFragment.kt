/*
 * Shows EPG programs as one horizontal Leanback row under an empty header and reports the selected
 * program to the host. onCreate builds the adapters, so presentData does nothing before then. Each
 * presentData call resets the presenter's up-next choice, diffs the new list into the row and
 * rebinds every card. The host gets selections only if its context implements
 * OnEpgProgramSelected, and only between attach and detach.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewSelectedListener
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.FocusedItemAtStartListRowPresenter

/**
 * EPG Content Fragment
 * Displays EPG programs in a horizontal scrolling row
 */
class EPGContentFragment : RowsSupportFragment() {

    private lateinit var mGridPresenter: EPGContentPresenter
    private lateinit var gridRowAdapter: ArrayObjectAdapter
    private lateinit var rowsAdapter: ArrayObjectAdapter

    interface OnEpgProgramSelected {
        fun onProgramSelected(program: Program)
    }

    /**
     * Leanback's default selection dimming is turned off for this row.
     */
    private val customListRowPresenter = object : FocusedItemAtStartListRowPresenter(1) {
        override fun isUsingDefaultListSelectEffect() = false

    }

    private var epgCallback: OnEpgProgramSelected? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is ignored, and selections are then
        // dropped.
        if (context is OnEpgProgramSelected) {
            this.epgCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.epgCallback = null
    }

    /**
     * Items match by programId, so a program whose fields changed is updated in place rather than
     * removed and re-added; contents compare with ==.
     */
    private val differCallback = object : DiffCallback<Program>() {
        override fun areItemsTheSame(oldItem: Program, newItem: Program): Boolean =
            oldItem.programId == newItem.programId

        override fun areContentsTheSame(oldItem: Program, newItem: Program): Boolean =
            oldItem == newItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mGridPresenter = EPGContentPresenter()
        gridRowAdapter = ArrayObjectAdapter(mGridPresenter)
        rowsAdapter = ArrayObjectAdapter(customListRowPresenter)

        // Header id 0 with empty text; this single row holds every program card.
        val headerItem = HeaderItem(0, "")
        rowsAdapter.add(ListRow(headerItem, gridRowAdapter))
        adapter = rowsAdapter

        // Setup item selection listener
        setupListeners()
    }

    /**
     * Display EPG programs on the grid
     */
    fun presentData(programList: List<Program>) {
        // Guards calls made before onCreate, when the adapters do not exist yet.
        if (!::gridRowAdapter.isInitialized) return
        mGridPresenter.reset()
        // Copies the list so later changes to the caller's list do not reach the adapter.
        val list = programList.toList()
        gridRowAdapter.setItems(list, differCallback)
        // Every card is rebound so the up-next mark is chosen again across the whole list.
        gridRowAdapter.notifyArrayItemRangeChanged(0, gridRowAdapter.size())
    }

    /**
     * Setup selection listener for EPG items
     */
    private fun setupListeners() {
        onItemViewSelectedListener =
            OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                if (item is Program) {
                    epgCallback?.onProgramSelected(item)

                    // After the host is notified, the selected card's time label is forced
                    // visible, whatever bind decided for it.
                    val viewHolder = itemViewHolder?.view
                    val timeView = viewHolder?.findViewById<TextView>(R.id.tv_epg_time)
                    timeView?.visibility = View.VISIBLE
                }
            }
    }

    companion object {
        /**
         * Create new instance of EPGContentFragment
         */
        fun newInstance(): EPGContentFragment {
            return EPGContentFragment()
        }
    }
}
