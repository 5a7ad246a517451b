/*
 * Runs the program guide screen: it places one EpgFragment grid in a container, surrounds it with
 * search, genre, language and broadcaster filter buttons, and keeps a banner showing details of
 * the program the grid reports. Each filter button opens a dialog in the child fragment manager.
 * The dialog replies under a result key from EPGConstants. The matching listener stores the chosen
 * id in this fragment and the display name in GuideState, redraws the button label, and asks the
 * grid to refresh. Banner data arrives through onItemSelected and onEpgCurrentProgramChanged,
 * which pick either the full layout or the no-program layout. The binding exists only from
 * onCreateView onward, so every listener and view update depends on that call having run first.
 */
package com.example.epgmodule.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.example.epgmodule.EPGConstants
import com.example.epgmodule.epgFilters.FilterBroadcastersDialog
import com.example.epgmodule.epgFilters.FilterGenreDialog
import com.example.epgmodule.epgFilters.FilterLanguageDialog
import com.example.epgmodule.epgFilters.GenreAdapter
import com.example.epgmodule.epgFilters.LanguageAdapter
import com.example.epgmodule.epgFilters.SearchDialog
import com.example.epgmodule.epgUtil.GuideState
import com.example.epgmodule.other.OnEpgProgramChangedListener
import com.example.epgmodule.other.ProgramGuideChannel
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.epgmodule.R
import com.norberex.epgmodule.databinding.FragmentGuideBinding
import com.norberex.iptv.datamodule.database.modules.epg.Program

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Besides the framework Fragment, the class implements the grid's selection and load callbacks,
 * the genre and language adapters' navigation callbacks, and the current-program listener. All of
 * them are handled further down and mostly end in banner updates or focus moves.
 */
class GuideFragment : Fragment(), EpgFragment.ItemSelected, GenreAdapter.OnNavigation,
    LanguageAdapter.OnNavigation, EpgFragment.EPGLoadListener, OnEpgProgramChangedListener {

    /**
     * Assigned in onCreateView. Reading it earlier throws, which is why toggleState checks
     * isInitialized first.
     */
    private lateinit var binding: FragmentGuideBinding
    /**
     * Refers to the same view as binding.imDetail and is assigned in onViewCreated. onPause uses
     * it to make the image visible again after the no-program banner hid it.
     */
    private lateinit var playerBanner: ImageView
    /**
     * Created once with the fragment instance, and this fragment is passed as both constructor
     * arguments. Every refresh, adapter update and focus move goes to this one grid instance.
     */
    private val epgFragemnt = EpgFragment(this, this)
    /**
     * Holds the last position reported through currentLanguage.
     */
    private var lastRememberedLanguage: Int = -1
    /**
     * Holds the last position reported through currentGenre.
     */
    private var lastRememberedGenre: Int = -1
    /**
     * Holds the current genre filter id, where -1 means no genre is chosen. It is passed to the
     * grid on each genre, language, search or clear refresh.
     */
    private var selectedGenreId: Int = -1
    /**
     * Holds the current language filter id, where -1 means none. It is paired with selectedGenreId
     * on every refresh that passes both.
     */
    private var selectedLanguageId: Int = -1
    /**
     * Controls focus in ePGLoaded: the grid container is refocused after a load only while this is
     * 0. Clearing the filters sets it back to 0.
     */
    private var clickedItem: Int = 0
    var chipList: ArrayList<String> = arrayListOf()

    /**
     * Holds the last text returned by the search dialog. It is passed to the grid only from the
     * search result handler.
     */
    private var searchKey = ""

    /**
     * Holds the broadcaster filter id, where -1 means none. It is handed to the broadcaster dialog
     * and to the grid refresh in the broadcaster handler.
     */
    private var selectedBroadcasterId = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached (the third argument is false), so the
        // framework adds the returned root to the container itself.
        binding = FragmentGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Setup happens in a fixed order. The banner reference and filter labels need the binding
     * first. The grid is added before the result listeners, and those listeners are bound to
     * viewLifecycleOwner, so they are removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerBanner = binding.imDetail
        // Draws the genre and language labels from GuideState, so a selection made in an earlier
        // view of this screen shows up as soon as the view appears.
        setSelectedFilterText()
        setListeners()
        loadFragment(epgFragemnt)
        broadcastersFragmentCallback()
    }

    /**
     * Removes the broadcaster button from layout with GONE and shows the dummy view in its place,
     * so the filter row keeps its spacing.
     */
    fun hideBroadcasters() {
        binding.layoutBroadcasters.visibility = View.GONE
        binding.viewDummy.visibility = View.VISIBLE
    }

    /**
     * Registers one child-fragment result listener for each dialog key. The dialogs are shown with
     * childFragmentManager, so their results are delivered here and not to the parent fragment
     * manager.
     */
    private fun broadcastersFragmentCallback() {
        childFragmentManager.setFragmentResultListener(
            EPGConstants.BROADCASTER_RESULT,
            viewLifecycleOwner
        ) { key, bundle ->

            val id = bundle.getInt("selected_id", -1)
            // The name string is read from the bundle but not kept. Only the alias is stored for
            // display.
            bundle.getString("selected_name", "")
            val alias = bundle.getString("selected_alias", "")

            // A missing id in the bundle falls back to -1, the same value used for "no broadcaster
            // filter".
            selectedBroadcasterId = id

            GuideState.selectedBroadcasterName = alias
            updateBroadcasterUI()

            // This refresh passes -1 for genre and language, an empty search and the broadcaster
            // id, instead of the stored genre and language selections. The genre and language
            // fields themselves keep their values.
            epgFragemnt.requestRefresh(-1, -1, "", id)

        }

        childFragmentManager.setFragmentResultListener(
            EPGConstants.GENRE_RESULT,
            viewLifecycleOwner
        ) { key, bundle ->

            val id = bundle.getInt("selected_id", -1)
            bundle.getString("selected_name", "")
            val alias = bundle.getString("selected_alias", "")

            // The id is kept so the next refresh and the next FilterGenreDialog open both see the
            // current genre.
            selectedGenreId = id
            GuideState.selectedGenreNameGuide = alias
            // Redraws both the genre and language labels from GuideState, so the new alias appears
            // right away.
            setSelectedFilterText()

            // Only genre and language are passed here, so the stored search key and broadcaster id
            // are not part of this request.
            epgFragemnt.requestRefresh(
                selectedGenreId,
                selectedLanguageId
            )
        }

        childFragmentManager.setFragmentResultListener(
            EPGConstants.LANGUAGE_RESULT,
            viewLifecycleOwner
        ) { key, bundle ->

            val id = bundle.getInt("selected_id", -1)
            bundle.getString("selected_name", "")
            val alias = bundle.getString("selected_alias", "")
            // Mirrors the genre handler: store the id, store the display alias in GuideState,
            // redraw the labels, then refresh with the genre and language pair.
            selectedLanguageId = id
            GuideState.selectedLangNameGuide = alias
            setSelectedFilterText()

            epgFragemnt.requestRefresh(
                selectedGenreId,
                selectedLanguageId
            )

        }

        childFragmentManager.setFragmentResultListener(
            EPGConstants.SEARCH_RESULT,
            viewLifecycleOwner
        ) { key, bundle ->

            val name = bundle.getString("searchKey", "")
            // An empty result, such as a missing key, is stored as "" and still triggers a refresh
            // with the current genre and language.
            searchKey = name
            epgFragemnt.requestRefresh(
                selectedGenreId,
                selectedLanguageId,
                searchKey
            )

        }
    }

    /**
     * Runs when the grid's current program changes. It builds a Program for the banner from the
     * schedule entry and its channel, filling the remaining constructor positions with zeros,
     * empty strings and false.
     */
    override fun onEpgCurrentProgramChanged(
        channel: ProgramGuideChannel,
        program: ProgramGuideSchedule<*>
    ) {
        try {
            // If program.program is not a SimpleProgram, or any non-null assertion in this block
            // meets null, control jumps to the catch block and shows the channel-only banner.
            val simpleProgram = program.program as EpgFragment.SimpleProgram
            val bannerProgram = Program(
                0,
                "",
                false,
                "",
                simpleProgram.description,
                program.id,
                "",
                channel.imageUrl!!,
                program.displayTitle.toString(),
                0
            )
            loadBanner(
                simpleProgram.videoQuality!!,
                channel.name.toString(),
                channel.imageUrl!!,
                bannerProgram,
                channel.price!!
            )
        } catch (e: Exception) {
            // The fallback reads the quality, logo and price from the channel itself. These values
            // are asserted non-null here, outside the try.
            loadBannerForInsufficientData(
                channel.videoQuality!!,
                channel.name.toString(),
                channel.imageUrl!!,
                channel.price!!
            )
            e.printStackTrace()
        }
    }

    /**
     * Flips the circular toggle's state. If the view has not been created yet, the call does
     * nothing.
     */
    fun toggleState() {
        if (this::binding.isInitialized) {
            binding.circularToggle.toggleState = !binding.circularToggle.toggleState
        }
    }

    private fun setListeners() {
        binding.apply {

            // Each button opens its own dialog. The dialog's answer comes back through the result
            // listeners registered in broadcastersFragmentCallback.
            layoutSearch.setOnClickListener { showSearch() }
            layoutGenre.setOnClickListener { showGenre() }
            layoutLanguage.setOnClickListener { showLanguage() }
            layoutBroadcasters.setOnClickListener { showBroadcasters() }

            // Resets every filter id to -1 and every display name in GuideState to "", redraws all
            // three labels, and then refreshes the grid with the cleared genre and language.
            layoutClearFilter.setOnClickListener {

                Log.d("selectedBroadcasterName", "-- " + GuideState.selectedBroadcasterName)

                selectedGenreId = -1
                selectedLanguageId = -1

                GuideState.selectedGenreNameGuide = ""
                GuideState.selectedLangNameGuide = ""
                selectedBroadcasterId = -1

                GuideState.selectedBroadcasterName = ""

                setSelectedFilterText()

                updateBroadcasterUI()

                epgFragemnt.requestRefresh(
                    selectedGenreId,
                    selectedLanguageId
                )

                // Setting this back to 0 lets the next ePGLoaded callback return focus to the grid
                // container.
                clickedItem = 0

            }

            // Each focus listener switches a button's text and icon between the selected and
            // unselected colours. SRC_IN tints the whole icon with the given colour while keeping
            // its shape.
            layoutSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvSearch.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    ivSearch.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tvSearch.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    ivSearch.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_unselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
            layoutGenre.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvGenre.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    tvGenreSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    ivGenre.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tvGenre.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    tvGenreSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    ivGenre.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_unselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Unlike the other buttons, the clear button also gets a selected background drawable
            // when focused. Losing focus removes the background entirely by setting it to null.
            layoutClearFilter.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    layoutClearFilter.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.shape_selected_filter
                    )
                    tvClearFilter.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    ivClearFilter.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    layoutClearFilter.background = null
                    tvClearFilter.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    ivClearFilter.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_unselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
            layoutLanguage.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvLanguage.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    tvLanguageSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )
                    ivLanguage.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tvLanguage.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    tvLanguageSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    ivLanguage.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_unselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }

            layoutBroadcasters.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvBroadcasters.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )

                    tvBroadcastersSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_selected
                        )
                    )

                    ivBroadcasters.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tvBroadcasters.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    tvBroadcastersSelected.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_text_color_unselected
                        )
                    )
                    ivBroadcasters.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.programguide_filter_button_icon_color_unselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

    }

    /**
     * Passes the current broadcaster id to the dialog, which is -1 when nothing is chosen. The
     * dialog is tagged in childFragmentManager so its result reaches the listener registered
     * above.
     */
    private fun showBroadcasters() {

        val dialog = FilterBroadcastersDialog.newInstance(selectedBroadcasterId)

        dialog.show(
            childFragmentManager,
            "FilterBroadcastersDialog"
        )
    }

    private fun showSearch() {
        // Always created with -1. The stored search key is not passed to the dialog.
        var searchDialog = SearchDialog.newInstance(-1)
        searchDialog.show(childFragmentManager, "SearchDialog")
    }

    private fun showGenre() {

        val dialog = FilterGenreDialog.newInstance(selectedGenreId)

        dialog.show(
            childFragmentManager,
            "FilterGenreDialog"
        )
    }

    private fun showLanguage() {

        val dialog = FilterLanguageDialog.newInstance(selectedLanguageId)

        dialog.show(
            childFragmentManager,
            "FilterLanguageDialog"
        )
    }

    /**
     * Puts the given fragment into fl_home_container. The commit is asynchronous, so the focus
     * request is posted 200 ms later, giving the grid time to attach. Any exception is printed and
     * otherwise ignored.
     */
    private fun loadFragment(result: Fragment) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_home_container, result).commit()
            Handler(Looper.getMainLooper()).postDelayed({
                binding.flHomeContainer.requestFocus()
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Chooses the full banner when a program is supplied and the channel-only banner when it is
     * null. In both cases the channel logo is asserted non-null.
     */
    override fun onItemSelected(
        videoQuality: String,
        chanelName: String?,
        channelLogo: String?,
        program: Program?,
        price: String
    ) {
        if (program != null) {
            loadBanner(videoQuality, chanelName, channelLogo!!, program, price)
        } else {
            loadBannerForInsufficientData(videoQuality, chanelName, channelLogo!!, price)
        }
    }

    /**
     * Shows the image, info block and time views, then fills them from the program and channel.
     * The logo and the program image are loaded asynchronously through Glide, bound to this
     * fragment's lifecycle.
     */
    private fun loadBanner(
        videoQuality: String,
        chanelName: String?,
        channelLogo: String,
        program: Program,
        price: String
    ) {

        binding.imDetail.visibility = View.VISIBLE
        binding.layoutInfo.visibility = View.VISIBLE
        binding.layoutInfo.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE

        Glide.with(this).load(program.programLogoUrl).into(binding.imDetail)
        Log.d("GUIDE====", "programLogoUrl " + program.programLogoUrl)
        binding.tvTitle.text = program.programName
        binding.tvChannelName.text = chanelName
        binding.tvDescription.text = program.programDesc
        binding.tvPrice.text = price



        // The match is exact and case sensitive. Any other value, including "hd" or an empty
        // string, shows the SD icon.
        if (videoQuality == "HD") {
            binding.ivHd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.hd
                )
            )
        } else {
            binding.ivHd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.sd
                )
            )
        }


        // Times are formatted on a 12-hour clock with AM/PM and English markers, in the device's
        // default time zone. For example, 14:30 becomes "02:30 PM".
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        // Program times are in seconds
        val START = Calendar.getInstance()
        // Multiplying by a Long literal makes the product a Long, so converting seconds to
        // milliseconds cannot overflow Int.
        START.timeInMillis = program.startTime * 1000L
        Glide.with(this).load(channelLogo).into(binding.ivTitle)

        val END = Calendar.getInstance()
        END.timeInMillis = program.endTime * 1000L

        // Integer division truncates. For example, start 3600 and end 5400 gives 1800 / 60 = 30,
        // so the range is shown. A program shorter than 60 seconds, or one whose end is not after
        // its start, gives 0 or less and leaves the time text empty.
        val durationInMinute = (program.endTime - program.startTime) / 60

        if (durationInMinute > 0) {
            binding.tvTime.text =
                String.format("%s - %s", dateFormat.format(START.time), dateFormat.format(END.time))
        } else {
            binding.tvTime.text = ""
        }


    }

    /**
     * Used when no program data is available. The program image and time stay laid out but
     * invisible (INVISIBLE, not GONE), so the banner keeps its size. The title and description
     * both show the "no program" string.
     */
    private fun loadBannerForInsufficientData(
        videoQuality: String,
        chanelName: String?,
        channelLogo: String,
        price: String
    ) {

        binding.imDetail.visibility = View.INVISIBLE
        binding.layoutInfo.visibility = View.VISIBLE
        binding.layoutInfo.visibility = View.VISIBLE
        binding.tvTime.visibility = View.INVISIBLE

        binding.tvChannelName.text = chanelName
        binding.tvPrice.text = price
        binding.tvTitle.text = getString(R.string.programguide_title_no_program)
        binding.tvDescription.text = getString(R.string.programguide_title_no_program)

        if (videoQuality == "HD") {
            binding.ivHd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.hd
                )
            )
        } else {
            binding.ivHd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.sd
                )
            )
        }
        Glide.with(this).load(channelLogo).into(binding.ivTitle)
    }


    /**
     * Both labels use one helper. A null or empty name in GuideState shows the plain label; any
     * other value shows the name under a smaller title.
     */
    fun setSelectedFilterText() {
        updateGenreUI(
            binding.tvLanguage,
            binding.tvLanguageSelected,
            GuideState.selectedLangNameGuide
        )
        updateGenreUI(
            binding.tvGenre,
            binding.tvGenreSelected,
            GuideState.selectedGenreNameGuide
        )
    }

    /**
     * Restores the banner image, because the no-program banner may have left it INVISIBLE.
     */
    override fun onPause() {
        super.onPause()

        playerBanner.visibility = View.VISIBLE
    }


    /**
     * Only records the position; the focus flag is not used.
     */
    override fun currentGenre(pos: Int, isFocus: Boolean) {
        lastRememberedGenre = pos
    }

    override fun currentLanguage(pos: Int, isFocus: Boolean) {
        lastRememberedLanguage = pos
    }

    /**
     * Passes the position straight to the grid fragment.
     */
    fun refreshEPGAdapter(position: Int) {
        epgFragemnt.refreshAdapter(position)
    }

    fun refreshAll() {
        epgFragemnt.refreshAll()
    }

    /**
     * Runs after the grid loads. Focus moves to the container 200 ms later, and only if
     * clickedItem is still 0 at that moment.
     */
    override fun ePGLoaded(count: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (clickedItem == 0) {
                binding.flHomeContainer.requestFocus()
            }
        }, 200)
    }

    /**
     * Redraws the broadcaster label from GuideState whenever the fragment resumes, so the label
     * shows whatever name GuideState holds at that point.
     */
    override fun onResume() {
        super.onResume()

        updateBroadcasterUI()
    }

    /**
     * The label's layoutParams are cast to LinearLayout.LayoutParams, so the label must sit inside
     * a LinearLayout or the cast throws. With no name set, the label is 16sp and vertically
     * centred. With a name, it is 12sp, aligned to the start, with 2 px of bottom padding above
     * the selected-name line.
     */
    private fun updateGenreUI(
        tvGenre: TextView,
        tvGenreSelected: TextView,
        selectedText: String?
    ) {
        if (selectedText.isNullOrEmpty()) {
            tvGenreSelected.visibility = View.GONE
            tvGenre.textSize = 16f

            tvGenre.setPadding(0, 0, 0, 0)
            tvGenre.layoutParams = (tvGenre.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

        } else {
            tvGenreSelected.visibility = View.VISIBLE
            tvGenreSelected.text = selectedText
            tvGenre.textSize = 12f

            tvGenre.setPadding(0, 0, 0, 2)
            tvGenre.layoutParams = (tvGenre.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.START
            }

        }
    }

    private fun updateBroadcasterUI() {

        // A name of "All" is treated the same as an empty name. The selected-name line is hidden
        // and the label returns to its single-line form.
        if (GuideState.selectedBroadcasterName.length > 0 && GuideState.selectedBroadcasterName != "All") {

            binding.tvBroadcastersSelected.visibility = View.VISIBLE
            binding.tvBroadcastersSelected.text = GuideState.selectedBroadcasterName

            binding.tvBroadcasters.textSize = 12f

            binding.tvBroadcasters.setPadding(0, 0, 0, 2)
            binding.tvBroadcasters.layoutParams =
                (binding.tvBroadcasters.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.START
                }

        } else {
            binding.tvBroadcastersSelected.visibility = View.GONE
            // In its plain state the broadcaster label is 14sp, while the genre and language
            // labels are 16sp.
            binding.tvBroadcasters.textSize = 14f

            binding.tvBroadcasters.setPadding(0, 0, 0, 0)
            binding.tvBroadcasters.layoutParams =
                (binding.tvBroadcasters.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

        }
    }
}
