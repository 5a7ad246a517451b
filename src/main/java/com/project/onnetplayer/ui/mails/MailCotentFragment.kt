package com.project.onnetplayer.ui.mails

import android.os.Bundle
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo

/**
 * Single-column leanback grid of notifications. The host, its parent fragment, gets the chosen mail
 * as ItemSelected.
 */
class MailCotentFragment : VerticalGridSupportFragment() {

    private var mAdapter: ArrayObjectAdapter? = null
    private var COLUMNS = 1

    interface ItemSelected {
        fun onItemSelected(item: Any, position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VerticalGridSupportFragment needs its grid presenter set before the view is created, so
        // this runs in onCreate.
        setupAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun setupAdapter() {
        // Zoom factor 0 means no focus zoom; true enables the focus dimmer.
        val gridPresenter = VerticalFragmentPresenter(0, true)
        gridPresenter.setNumberOfColumns(COLUMNS)

        setGridPresenter(gridPresenter)

        // Starts empty. Items added must be ResGetNotificationInfo.Data for PresenterNotification.
        mAdapter = ArrayObjectAdapter(PresenterNotification())
        adapter = mAdapter
        // A chosen mail goes to the host with its place in the list.
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            (parentFragment as ItemSelected).onItemSelected(item, mAdapter!!.indexOf(item))
        }
    }

    /** Replaces the listed mails. */
    fun setNotifications(mails: List<ResGetNotificationInfo.Data>) {
        mAdapter?.setItems(mails, null)
    }


}
