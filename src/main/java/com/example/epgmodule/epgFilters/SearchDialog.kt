/*
 * Runs a full-screen EPG search dialog where the user builds a query with an on-screen keyboard
 * made of a letter row and a number row. Key taps reach addText, and the space, delete and clear
 * buttons edit the same searchKey string. Each edit rewrites the query text view and keeps one
 * chip at index 0 of chipList that reads the current query. Picking a chip posts a result to the
 * parent fragment manager and dismisses the dialog. While no query is typed, the text view shows a
 * hint built from the genre, language and broadcaster names in GuideState, with those names
 * colored.
 */
package com.example.epgmodule.epgFilters

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.epgmodule.EPGConstants
import com.example.epgmodule.adapter.FilterGenreAdapter
import com.example.epgmodule.adapter.SearchChipsAdapter
import com.example.epgmodule.adapter.SearchKeyboardAdapterFiter
import com.example.epgmodule.epgUtil.BroadcasterFilterListener
import com.example.epgmodule.epgUtil.EPGUtil
import com.example.epgmodule.epgUtil.GuideState
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.R
import com.norberex.epgmodule.databinding.SearchDialogBinding

/**
 * Serves as the keypad listener for both keyboard adapters, so a tap on either row ends in
 * addText.
 */
class SearchDialog : DialogFragment(), BroadcasterFilterListener, SearchKeyboardAdapterFiter.OnKeypadActionListener {
    private var _binding: SearchDialogBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so every listener and hint update here must
     * run while the view exists.
     */
    private val binding get() = _binding!!

    lateinit var filterRVAdapter: FilterGenreAdapter
    private lateinit var searchAdapter: SearchKeyboardAdapterFiter
    private lateinit var searchAdapterNumber: SearchKeyboardAdapterFiter
    private lateinit var searchChipAdapter: SearchChipsAdapter
    /**
     * The chip adapter gets this list by reference, so each change here is followed by a notify
     * call. Code in this class keeps it at zero or one entry, the query chip at index 0.
     */
    var chipList: ArrayList<String> = arrayListOf()
    val updatedMenu = arrayListOf<MenuModel>()
    /**
     * The typed query; when it is empty, the text view shows the filter hint instead.
     */
    private var searchKey = ""
    /**
     * Set once in setSearchUI from the text view's content, unless that content equals the default
     * hint string.
     */
    var lastQuery: String = ""

    companion object {
        private const val ARG_SELECTED_ID = "selected_id"

        /**
         * Puts the id in the arguments bundle so onCreate can read it back after the fragment is
         * recreated; the default is -1.
         */
        fun newInstance(selectedId: Int = -1): SearchDialog {
            val dialog = SearchDialog()
            dialog.arguments = Bundle().apply {
                putInt(ARG_SELECTED_ID, selectedId)
            }
            return dialog
        }
    }

    private var selectedBroadcasterId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when there are no arguments or the key is missing.
        selectedBroadcasterId = arguments?.getInt(ARG_SELECTED_ID, -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click handlers use rvChips.adapter!!, which setSearchUI assigns right after this;
        // the handlers can only fire later, so the adapter is set by then.
        setListeners()
        setSearchUI()
        handleSearchUpFocus()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it fills the screen with a
        // transparent background behind the layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on resume, while no query is typed, so the hint tracks filter changes made in
        // GuideState while the dialog was paused.
        if (searchKey.isEmpty()) {
            updateSearchHint()
        }
    }


    private fun setListeners() {
        // Clear takes the chip count before emptying the list, so the removal range is right: one
        // chip gives notifyItemRangeRemoved(0, 1), and no chip gives a range of 0.
        binding.llClear.setOnClickListener {
            searchKey = ""
            updateSearchHint()
            val removed = chipList.size
            chipList.clear()
            binding.rvChips.adapter!!.notifyItemRangeRemoved(0, removed)
        }
        // The three focus listeners tint their icon black while focused and white otherwise.
        binding.llDelete.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.ivDelete.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                binding.ivDelete.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }
        binding.llSpace.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.ivSpace.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                binding.ivSpace.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }
        binding.llClear.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.ivClear.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.black))
            } else {
                binding.ivClear.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }
        binding.llSpace.setOnClickListener {
            // A space counts as a character like any other; for example "ab" becomes "ab " and the
            // chip reads Search for "ab ". The chip is inserted if none exists yet, otherwise it
            // is rewritten in place.
            searchKey += " "
            binding.tvSearchFilter.setText(searchKey)
            if (chipList.isNotEmpty()) {
                chipList[0] = "Search for \"$searchKey\" "
                binding.rvChips.adapter!!.notifyItemChanged(0)
            } else {
                chipList.add("Search for \"$searchKey\" ")
                binding.rvChips.adapter!!.notifyItemInserted(0)
            }
        }
        binding.llDelete.setOnClickListener {
            // A null result from EPGUtil.backspaceMethod is treated as an empty query.
            searchKey =  EPGUtil.backspaceMethod(searchKey) ?: ""
            binding.tvSearchFilter.setText(searchKey)
            if (chipList.isNotEmpty()) {
                chipList[0] = "Search for \"$searchKey\" "
            }
            // Once the query is empty, the chip is removed and updateSearchHint replaces the empty
            // text set just above; otherwise only chip 0 is refreshed with the shorter query.
            if (searchKey.length == 0) {
                val removed = chipList.size
                chipList.clear()
                updateSearchHint()
                binding.rvChips.adapter?.notifyItemRangeRemoved(0, removed)
            } else {
                binding.rvChips.adapter?.notifyItemChanged(0)
            }
        }
    }
    /**
     * The first true branch wins, so the three-filter case is checked first, then the pairs, then
     * the single filters. For example, genre and broadcaster without a language gives "Search for
     * <genre> channels from <broadcaster>".
     */
    private fun buildSearchText(hasGenre: Boolean, hasLanguage: Boolean, hasBroadcaster: Boolean): String {
        return when {
            hasGenre && hasLanguage && hasBroadcaster -> "Search for ${GuideState.selectedGenreNameGuide} channels in ${GuideState.selectedLangNameGuide} from ${GuideState.selectedBroadcasterName}"
            hasGenre && hasLanguage -> "Search for ${GuideState.selectedGenreNameGuide} channels in ${GuideState.selectedLangNameGuide}"
            hasGenre && hasBroadcaster -> "Search for ${GuideState.selectedGenreNameGuide} channels from ${GuideState.selectedBroadcasterName}"
            hasLanguage && hasBroadcaster -> "Search for ${GuideState.selectedLangNameGuide} channels from ${GuideState.selectedBroadcasterName}"
            hasGenre -> "Search for ${GuideState.selectedGenreNameGuide} channels"
            hasLanguage -> "Search for ${GuideState.selectedLangNameGuide} channels"
            hasBroadcaster -> "Search for channels from ${GuideState.selectedBroadcasterName}"
            else -> getString(R.string.search_for_any_channel_or_number)
        }
    }
    private fun updateSearchHint() {
        // A filter counts as active only when its name is non-empty and is not the literal "All".
        val hasGenre = !GuideState.selectedGenreNameGuide.isNullOrEmpty() && GuideState.selectedGenreNameGuide != "All"
        val hasLanguage = !GuideState.selectedLangNameGuide.isNullOrEmpty() && GuideState.selectedLangNameGuide != "All"
        val hasBroadcaster = !GuideState.selectedBroadcasterName.isNullOrEmpty() && GuideState.selectedBroadcasterName != "All"

        // With no active filter, the whole filter row is hidden and the default hint is shown, and
        // the method returns before building any span.
        if (!hasGenre && !hasLanguage && !hasBroadcaster) {
            binding.llSelectedFilters.visibility = View.GONE
            binding.selectedGenre.visibility = View.GONE
            binding.selectedLang.visibility = View.GONE
            binding.selectedBroadCast.visibility = View.GONE
            binding.tvSearchFilter.text = getString(R.string.search_for_any_channel_or_number)
            return
        }

        binding.llSelectedFilters.visibility = View.VISIBLE

        // Each filter's label view and value view are shown or hidden together, so the row lists
        // only the active filters.
        if (hasGenre) {
            binding.selectedGenre.visibility = View.VISIBLE
            binding.genreTxtTv.visibility = View.VISIBLE
            binding.selectedGenre.text = GuideState.selectedGenreNameGuide
        } else {
            binding.selectedGenre.visibility = View.GONE
            binding.genreTxtTv.visibility = View.GONE
        }
        if (hasLanguage) {
            binding.selectedLang.visibility = View.VISIBLE
            binding.langTxtTv.visibility = View.VISIBLE
            binding.selectedLang.text = GuideState.selectedLangNameGuide
        } else {
            binding.selectedLang.visibility = View.GONE
            binding.langTxtTv.visibility = View.GONE
        }
        if (hasBroadcaster) {
            binding.selectedBroadCast.visibility = View.VISIBLE
            binding.broadTxtTv.visibility = View.VISIBLE
            binding.selectedBroadCast.text = GuideState.selectedBroadcasterName
        } else {
            binding.selectedBroadCast.visibility = View.GONE
            binding.broadTxtTv.visibility = View.GONE
        }

        val searchText = buildSearchText(hasGenre, hasLanguage, hasBroadcaster)
        val spannable = SpannableString(searchText)
        applyColorSpans(spannable, searchText, hasGenre, hasLanguage, hasBroadcaster)
        binding.tvSearchFilter.text = spannable
    }
    /**
     * Colors each active filter name inside the hint text. indexOf takes the first match in the
     * whole text, so the span covers the first place a name appears, which may be inside the fixed
     * wording. A name that is not found is left uncolored.
     */
    private fun applyColorSpans(
        spannable: SpannableString,
        text: String,
        hasGenre: Boolean,
        hasLanguage: Boolean,
        hasBroadcaster: Boolean
    ) {
        // The color is resolved once and used for all three spans; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at the edges from taking the color.
        val blueColor = ContextCompat.getColor(requireActivity(), R.color.blue_search_text)

        if (hasGenre) {
            val start = text.indexOf(GuideState.selectedGenreNameGuide)
            if (start != -1) {
                val end = start + GuideState.selectedGenreNameGuide.length
                spannable.setSpan(ForegroundColorSpan(blueColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        if (hasLanguage) {
            val start = text.indexOf(GuideState.selectedLangNameGuide)
            if (start != -1) {
                val end = start + GuideState.selectedLangNameGuide.length
                spannable.setSpan(ForegroundColorSpan(blueColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        if (hasBroadcaster) {
            val start = text.indexOf(GuideState.selectedBroadcasterName)
            if (start != -1) {
                val end = start + GuideState.selectedBroadcasterName.length
                spannable.setSpan(ForegroundColorSpan(blueColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    /**
     * Builds the chip and keyboard adapters, resets the query state, shows the search container
     * and puts focus on the letter row.
     */
    private fun setSearchUI() {
        createChip()
        setSearchKeyboard()
        // Runs after createChip has handed chipList to the adapter, so the dialog opens with no
        // chip and an empty query.
        chipList.clear()
        searchKey = ""
        if (binding.tvSearchFilter.text.toString() != getString(R.string.search_for_any_channel_or_number)) {
            lastQuery = binding.tvSearchFilter.text.toString()
        }
        binding.layoutSearchContainer.visibility = View.VISIBLE
        binding.rvAlphabets.requestFocus()
    }

    private fun createChip() {
        // Tapping a chip sends the value the adapter passes back, under the key "searchKey" with
        // EPGConstants.SEARCH_RESULT, then closes the dialog.
        searchChipAdapter = SearchChipsAdapter(chipList) {it ->
            parentFragmentManager.setFragmentResult(
                EPGConstants.SEARCH_RESULT,
                bundleOf("searchKey" to it)
            )
            dismiss()
        }

        val manager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvChips.layoutManager = manager
        binding.rvChips.adapter = searchChipAdapter
    }

    private fun setSearchKeyboard() {
        // The letter and number rows each get their own adapter and horizontal manager, and both
        // use this dialog as their listener.
        searchAdapter = SearchKeyboardAdapterFiter( EPGUtil.alphabets, this,)
        val manager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAlphabets.layoutManager = manager
        binding.rvAlphabets.adapter = searchAdapter
        searchAdapterNumber = SearchKeyboardAdapterFiter(EPGUtil.numbers, this,)
        val manager1 = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvNumbers.layoutManager = manager1
        binding.rvNumbers.adapter = searchAdapterNumber
    }
    /**
     * Returns true when an up-key press should be consumed. With a chip present, focus on the
     * chips consumes the press, and focus on the letter row moves to the chips and consumes it.
     * With no chip, only focus on the letter row consumes the press. Any other focus returns
     * false. The call from onViewCreated ignores the result.
     */
    fun handleSearchUpFocus(): Boolean {
        return if (chipList.isNotEmpty()) {
            if (binding.rvChips.hasFocus()) {
                // consume the event
                true
            } else if (binding.rvAlphabets.hasFocus()) {
                binding.rvChips.requestFocus()
                true
            } else {
                false
            }
        } else {
            if (binding.rvAlphabets.hasFocus()) {
                // consume the event
                true
            } else {
                false
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding after super stops the fragment from holding the destroyed view;
        // the binding getter fails from here on.
        _binding = null
    }
    override fun onBroadcasterSelected(broadcastersId: Int, broadcasterName: String, char: String) {}
    override fun onFocusReceivedFilter(isFocused: Boolean, position: Int, adapter: Int) {}
    /**
     * Shows the raw query and updates the chip through searchChipAdapter directly. For example,
     * typing "n" on an empty query inserts the chip Search for "n", and a following "e" rewrites
     * chip 0 to Search for "ne".
     */
    override fun addText(text: String) {
        searchKey += text

        binding.tvSearchFilter.text = searchKey

        if (chipList.isNotEmpty()) {
            chipList[0] = "Search for \"$searchKey\" "
            searchChipAdapter.notifyItemChanged(0)
        } else {
            chipList.add("Search for \"$searchKey\" ")
            searchChipAdapter.notifyItemInserted(0)
        }
    }
}
