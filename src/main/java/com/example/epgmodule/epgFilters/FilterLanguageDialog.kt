/*
 * A full-screen dialog lists an "All" entry plus each language from DataModule's language LiveData
 * in a five-column grid, and hands the picked entry back to the parent fragment manager. The id
 * given to newInstance is stored in the arguments and read in onCreate. Each time the language
 * list emits, that id marks the matching row as the adapter's remembered selection. A pick from
 * the adapter arrives through onBroadcasterSelected, which posts a result under
 * EPGConstants.LANGUAGE_RESULT and dismisses the dialog.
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
import com.example.epgmodule.adapter.FilterLanguageAdapter
import com.example.epgmodule.epgUtil.BroadcasterFilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.databinding.FilterDialogLanguageBinding
import com.norberex.iptv.datamodule.DataModule

class FilterLanguageDialog : DialogFragment(), BroadcasterFilterListener {

    companion object {
        private const val ARG_SELECTED_ID = "selected_id"

        /**
         * The default -1 equals the id of the "All" row that setData adds, so without an explicit
         * id row 0 comes up selected.
         */
        fun newInstance(selectedId: Int = -1): FilterLanguageDialog {
            val dialog = FilterLanguageDialog()
            val args = Bundle()
            args.putInt(ARG_SELECTED_ID, selectedId)
            dialog.arguments = args
            return dialog
        }
    }

    private var _binding: FilterDialogLanguageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var filterRVAdapter: FilterLanguageAdapter
    val updatedMenu = arrayListOf<MenuModel>()
    private var selectedBroadcasterId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedBroadcasterId = it.getInt(ARG_SELECTED_ID, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterDialogLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeAdapter()
        setData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun initializeAdapter() {
        binding.rvFilter.layoutManager = GridLayoutManager(requireActivity(), 5)
        // Must be built before setData runs, because the observer writes lastRememberedSelection
        // on this adapter and notifies it.
        filterRVAdapter = FilterLanguageAdapter(updatedMenu, this, requireActivity())
        binding.rvFilter.adapter = filterRVAdapter
    }

    private fun setData() {
        updatedMenu.clear()
        // The fixed first row uses id -1 and is kept across every emission of the language list.
        updatedMenu.add(MenuModel("All", -1, "A", 0, "A"))
        val languages = DataModule.Database.languageEntityViewModel.languageEntityList
        // The observer is tied to the view lifecycle and can fire more than once, so each run
        // rebuilds every row after "All" instead of appending to the old rows.
        languages.observe(viewLifecycleOwner) { elm ->
            if( updatedMenu.size > 1 ) {
                val sizeDiff = updatedMenu.size - 1
                // Index 1 is removed each time because later rows shift down; for example, size 4
                // gives sizeDiff 3, and three removals leave only "All".
                for (i in 0 until sizeDiff) {
                    updatedMenu.removeAt(1)
                }
            }

            for (element in elm) {
                updatedMenu.add(
                    MenuModel(
                        element.languageName,
                        element.languageId,
                        "A",
                        0,
                        element.languageCode
                    )
                )
            }

            // If no row has the stored id, for example an id of 7 that is absent from the list,
            // indexOfFirst returns -1 and row 0 ("All") is selected instead.
            var foundIndex = updatedMenu.indexOfFirst { it.id == selectedBroadcasterId }

            if (foundIndex != -1) {
                filterRVAdapter.lastRememberedSelection = foundIndex
            } else {
                filterRVAdapter.lastRememberedSelection = 0
            }

            filterRVAdapter.notifyDataSetChanged()
        }
    }

    override fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int) {}

    override fun onBroadcasterSelected(broadcastersId: Int, broadcasterName: String, char: String) {
        // Whoever listens must read the keys "selected_id", "selected_name" and "selected_alias"
        // under LANGUAGE_RESULT; the result is posted before dismiss.
        parentFragmentManager.setFragmentResult(
            EPGConstants.LANGUAGE_RESULT,
            bundleOf(
                "selected_id" to broadcastersId,
                "selected_name" to broadcasterName,
                "selected_alias" to char
            )
        )
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed so this fragment no longer holds the old
        // view hierarchy.
        _binding = null
    }
}
