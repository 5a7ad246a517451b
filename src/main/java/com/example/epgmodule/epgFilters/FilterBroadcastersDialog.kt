/*
 * A full-screen dialog for choosing a broadcaster filter from a five-column grid. The list always
 * starts with a fixed "All" entry (id -1) and is refilled from the broadcaster LiveData each time
 * it emits. The id passed to newInstance decides which row the adapter remembers as selected. When
 * the adapter reports a choice through onBroadcasterSelected, the dialog posts it to the parent
 * fragment manager under BROADCASTER_RESULT and dismisses itself. initializeAdapter must run
 * before setData because the observer writes to filterRVAdapter.
 */
package com.example.epgmodule.epgFilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.example.epgmodule.EPGConstants
import com.example.epgmodule.adapter.FilterBroadcasterAdapter
import com.example.epgmodule.epgUtil.BroadcasterFilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.databinding.FilterDialogFragmentBinding
import com.norberex.iptv.datamodule.DataModule

class FilterBroadcastersDialog : DialogFragment(), BroadcasterFilterListener {

    private var _binding: FilterDialogFragmentBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    lateinit var filterRVAdapter: FilterBroadcasterAdapter
    /**
     * The observer in setData changes this list in place, and it is the same list object handed to
     * the adapter.
     */
    val updatedMenu = ArrayList<MenuModel>()
    /**
     * The default of -1 matches the "All" entry's id, so by default row 0 is selected.
     */
    private var selectedBroadcasterId = -1
    companion object {
        private const val ARG_SELECTED_ID = "selected_id"


        fun newInstance(selectedId: Int = -1): FilterBroadcastersDialog {
            return FilterBroadcastersDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SELECTED_ID, selectedId)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to -1, which selects "All".
        selectedBroadcasterId = arguments?.getInt(ARG_SELECTED_ID, -1) ?: -1
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

         _binding = FilterDialogFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeAdapter()
        setData()

    }

    override fun onStart() {
        super.onStart()

        // The size is set here, once the dialog's window exists, so that the dialog fills the
        // screen over a transparent background.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    private fun initializeAdapter() {

        binding.rvFilterBroadcasters.layoutManager =
            GridLayoutManager(requireActivity(), 5)
        filterRVAdapter =
            FilterBroadcasterAdapter(updatedMenu, this, requireActivity())
        binding.rvFilterBroadcasters.adapter = filterRVAdapter
    }


    private fun setData() {
        updatedMenu.clear()
        // "All" sits at index 0 and is never removed by the observer.
        updatedMenu.add(MenuModel("All", -1, "A", 0, "A"))
        val listLiveData = DataModule.Database.broadcastersEntityViewModel.broadcastersEntityList

        // The observer is bound to the view lifecycle, so it stops with the view and runs again on
        // every new emission.
        listLiveData.observe(viewLifecycleOwner) { item ->

            // Keep only the leading "All" entry before repopulating
            if (updatedMenu.size > 1) {
                // The range size is fixed when the loop starts. With 4 entries, three removals at
                // index 1 leave only "All".
                for (i in 0 until updatedMenu.size - 1) updatedMenu.removeAt(1)
            }
            item.forEach { entity ->
                updatedMenu.add(
                    MenuModel(
                        entity.broadcasterName,
                        entity.broadcasterId,
                        entity.broadcasterLogo,
                        0,
                        entity.broadcasterNameAlias
                    )
                )

            }
            val targetId = selectedBroadcasterId
            // If the stored id 7 sits at index 3, selection becomes 3. An id that is absent falls
            // back to row 0, and -1 also lands on row 0 because it matches "All".
            val index = updatedMenu.indexOfFirst { it.id == targetId }
            if (index != -1) {
                filterRVAdapter.lastRememberedSelection = index
            } else {
                filterRVAdapter.lastRememberedSelection = 0
            }


            filterRVAdapter.notifyDataSetChanged()

        }
    }

    /**
     * The body is empty, so focus events from the adapter are ignored here.
     */
    override fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int) {
    }

    override fun onBroadcasterSelected(broadcastersId: Int, broadcasterName: String, char: String) {
        // The receiver reads these three keys under BROADCASTER_RESULT. The third argument travels
        // as "selected_alias".
        parentFragmentManager.setFragmentResult(EPGConstants.BROADCASTER_RESULT, bundleOf(
            "selected_id" to broadcastersId,
            "selected_name" to broadcasterName,
            "selected_alias" to char
        ))
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding so the fragment keeps no reference to the destroyed view
        // hierarchy.
        _binding = null
    }

}
