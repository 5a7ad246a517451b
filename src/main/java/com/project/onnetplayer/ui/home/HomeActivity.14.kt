package com.project.onnetplayer.ui.home

import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.ChannelNumberDialogFragment
import com.project.onnetplayer.ui.search.SearchMainFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.AppToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation,
    NavControlListener, RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator, FilterListener,
    PlayerErrorCallback {
    private var isAudioTrackDialogOpen:Boolean=false
    private var prevChannel:EpgEntity?=null
    private var trackSelector:TrackSelector?=null
    private val FAVOURITE_INVALID_POSITION=0
    private lateinit var currentMenu:String
    private lateinit var channelId:String
    private val subscriberId =0
    private val stbId =0
    private var isFilterLanguage:Boolean=false
    private lateinit var selectedLanguage:String
    private var tempSelectedFilterGenrePosition=0
    private var tempSelectedFilterLanguagePosition=0
    /* ----------------Selected Values Storing Variables for clear filter------------------*/
    private var selectedGenre = -1
    /**
     * -1 means no genre or language is selected. The clear-filter button resets both to this
     * value.
     */
    private var selectedLang = -1
    /**
     * Assigned only by the clear-filter button or a filter selection. Reading it earlier throws.
     */
    private lateinit var selectedGenreName: String
    private lateinit var selectedLangName: String
    /**
     * Bound to the main looper, so the delayed flag writes run on the UI thread.
     */
    private val handlerFilterLanguageFocus=Handler(Looper.getMainLooper())
    private var shouldOpenChannelMenuFromStart:Boolean=false
    private fun setFocusForController(){

        binding.controller.tvMenu.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                binding.controller.tvMenu.setTextColor(ContextCompat.getColor(this,R.color.black))
            }else{
                binding.controller.tvMenu.setTextColor(ContextCompat.getColor(this,R.color.text_desc))
            }
        }
        binding.controller.layoutPrev.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                binding.controller.ivPrev.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
                binding.controller.tvPrev.setTextColor(ContextCompat.getColor(this,R.color.black))
            }else{
                binding.controller.ivPrev.setColorFilter(ContextCompat.getColor(this, R.color.text_desc), PorterDuff.Mode.SRC_IN)
                binding.controller.tvPrev.setTextColor(ContextCompat.getColor(this,R.color.text_desc))
            }
        }
        val list = listOf(binding.controller.layoutPrev,binding.controller.llKeypad, binding.controller.tvChannels, binding.controller.tvSearch, binding.controller.tvInfo, binding.controller.tvFavourites, binding.controller.tvMenu)
        // D-pad left/right move focus along this row in list order, skipping hidden or unfocusable
        // buttons. Key-up events and other keys return false, so the framework handles them as
        // usual.
        list.forEachIndexed { index, view ->
            view.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                val currentIndex = index
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Search backwards for the nearest visible and focusable view
                        val prevView = list.take(currentIndex).lastOrNull {
                            it.visibility == View.VISIBLE && it.isFocusable
                        }
                        if (prevView != null) {
                            prevView.requestFocus()
                            return@setOnKeyListener true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Search forward for the nearest visible and focusable view
                        val nextView = list.drop(currentIndex + 1).firstOrNull {
                            it.visibility == View.VISIBLE && it.isFocusable
                        }
                        if (nextView != null) {
                            nextView.requestFocus()
                            return@setOnKeyListener true
                        }
                    }

                    else -> return@setOnKeyListener false
                }
                // Reached only when no usable neighbour exists in that direction. Returning false
                // lets default focus search run instead of swallowing the key.
                false
            }
        }
       binding.controller.llKeypad.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.controller.tvKeypad.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.controller.imKeypad.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
            } else {
                binding.controller.tvKeypad.setTextColor(ContextCompat.getColor(this, R.color.text_desc))
                binding.controller.imKeypad.setColorFilter(ContextCompat.getColor(this, R.color.text_desc), PorterDuff.Mode.SRC_IN)
            }
        }
        binding.controller.tvFavourites.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvFavourites.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvFavourites.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvInfo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvInfo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvInfo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvSearch.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvSearch.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvChannels.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.controller.tvChannels.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            else binding.controller.tvChannels.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_desc
                )
            )
        }
        binding.controller.tvChannels.setOnClickListener {
            Log.d("TAG", "setFocusForController: Opening channel view")
            shouldOpenChannelMenuFromStart=true
            resetChannelFilterView()
            selectView("epg_channel_view")
            binding.fgMenu.llFilter.visibility = View.VISIBLE
            binding.fgMenu.rvFilterLanguage.visibility = View.VISIBLE
            binding.fgMenu.rvFilterGenre.visibility = View.VISIBLE
            // Posted so the focus request runs after the filter lists become visible and are laid
            // out. findViewByPosition(0) is null if row 0 is not attached yet, and then only the
            // RecyclerView itself takes focus.
            binding.fgMenu.rvFilterGenre.post {
                binding.fgMenu.rvFilterGenre.requestFocus()
                // Set specific item focus
                val layoutManager = binding.fgMenu.rvFilterGenre.layoutManager
                layoutManager?.findViewByPosition(0)?.requestFocus()
            }
        }

        binding.controller.tvMenu.setOnClickListener {
            val audioTracks=trackSelector?.let { it1 -> retrieveAudioTracks(it1) }
            Log.d("TAG", "setFocusForControllerd: $audioTracks")
            // A null selector gives a null list. With a single track there is nothing to switch
            // to, so both cases only show the toast.
            if (audioTracks.isNullOrEmpty() || audioTracks.size == 1){
                AppToast.show(
                    this,
                    "Multi-audio unavailable",
                    R.drawable.volume_mute,
                    position = AppToast.Position.BOTTOM
                )
            }else{
                    binding.controller.llFilter.visibility = View.VISIBLE
                    binding.controller.rvFilterGenre.requestFocus()

                    binding.controller.fgFav.root.visibility=View.GONE
                    binding.controller.llBasicControlls.visibility = View.GONE
                // Set before the dialog opens. The selection callback clears it again.
                isAudioTrackDialogOpen = true

              showAudioTrackSelectionDialog(audioTracks){ selectedLang ->
                  isAudioTrackDialogOpen = false
              }
                       Handler(Looper.getMainLooper()).postDelayed({
                }, 2000)
            }
        }

        binding.controller.tvFavourites.setOnClickListener {
            getFavourites(FAVOURITE_INVALID_POSITION)
            selectView("favourite_channel_view")
        }
        binding.controller.tvInfo.setOnClickListener {
            selectView("epg_view")
        }
        binding.controller.tvSearch.setOnClickListener {
            hideAdvertisement()
            currentMenu="Search"
            hideStbErrorDialog()
            binding.controller.fgSearch.visibility=View.VISIBLE
            HomeUtils.loadSearchFragment(R.id.fg_search,SearchMainFragment(),supportFragmentManager,true)

        }
        binding.controller.llKeypad.setOnClickListener {
            binding.controller.playerControllerBg.visibility = View.GONE
            val dialogFragment = ChannelNumberDialogFragment()
            dialogFragment.show(supportFragmentManager, "CustomTvDialog")
        }

        binding.controller.layoutPrev.setOnClickListener {
            prevChannel?.let {
                Log.d("TAG", "Switching to Prev Channel: $it")

                // The current channel must be captured before it is overwritten. Otherwise
                // prevChannel would end up equal to the channel just switched to.
                val temp = currentChannel
                currentChannel = it          // set new current
                changeChannel(it)

                // Swapping makes repeated presses toggle between the same two channels.
                prevChannel = temp           // save old one for back-toggle
            }
        }

        binding.controller.fgFav.itemFav.root.setOnClickListener {
            // channelId is lateinit, so this log and the request below throw if no channel id has
            // been assigned yet.
            Log.d(
                "FavDebug",
                "Click on fgFav.itemFav.root. channelId=$channelId, stbId=$stbId, subscriberId=$subscriberId"
            )

            val reqAddFav = ReqAddFav(channelId, stbId, subscriberId)

            // Read tag as Boolean? and compare with true.
            val isFavTag = binding.controller.fgFav.itemFav.image.tag as? Boolean
            Log.d("FavDebug", "isFavTag=$isFavTag")

            if (isFavTag == true) {           // channel is already in favourites -> remove
                binding.controller.fgFav.itemFav.progressBar.visibility = View.VISIBLE
                removeFromFav(reqAddFav, FAVOURITE_INVALID_POSITION)
            } else {                          // not in favourites -> add
                binding.controller.fgFav.itemFav.progressBar.visibility = View.VISIBLE
                addToFav(reqAddFav, FAVOURITE_INVALID_POSITION)
            }
        }

        // The -1 ids and the "All" names mirror the no-selection state, and filter(-1, -1)
        // reapplies the list with both filters cleared. Positions return to 0, the first row.
        binding.fgMenu.tvClearFilter.setOnClickListener {
            selectedGenre = -1
            selectedLang = -1
            tempSelectedFilterGenrePosition=0
            tempSelectedFilterLanguagePosition=0
            selectedGenreName = "All"
            selectedLangName = "All"
            filter(-1, -1)
        }

        binding.fgMenu.tvClearFilter.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.fgMenu.tvClearFilter.setTextColor(resources.getColor(R.color.login_text))
            } else {
                binding.fgMenu.tvClearFilter.setTextColor(resources.getColor(R.color.white))
            }
        }
        binding.fgMenu.tvLanguage.setOnFocusChangeListener { v, hasFocus ->
            handlerFilterLanguageFocus.postDelayed({
                isFilterLanguage=hasFocus
            },500)

            if (hasFocus) {
                binding.fgMenu.tvLanguage.setTextColor(resources.getColor(R.color.login_text))
            } else {
                binding.fgMenu.tvLanguage.setTextColor(resources.getColor(R.color.white))
            }
        }

        // This listener sits on the whole view tree, so it fires on every focus change in the
        // window. The program views are hidden only while focus is inside either filter list.
        binding.fgMenu.rvFilterGenre.getViewTreeObserver()
            .addOnGlobalFocusChangeListener { oldFocus, newFocus ->
                val rvGenre = binding.fgMenu.rvFilterGenre
                val rvLang  = binding.fgMenu.rvFilterLanguage

                val isInsideGenre = newFocus != null && isViewChildOf(newFocus, rvGenre)
                val isInsideLang  = newFocus != null && isViewChildOf(newFocus, rvLang)

                if (isInsideGenre || isInsideLang) {
                    binding.fgMenu.viewPrograms.visibility = View.GONE
                    binding.fgMenu.view2.visibility = View.GONE
                } else {
                    binding.fgMenu.viewPrograms.visibility = View.VISIBLE
                    binding.fgMenu.view2.visibility = View.VISIBLE
                }
            }

  }

    // Walks up the parent chain to check whether child sits inside parent
    private fun isViewChildOf(child: android.view.View, parent: android.view.ViewGroup): Boolean {
        // The walk starts at the parent, so passing the parent itself as the child returns false.
        // Matching uses identity, not equals.
        var current = child.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }

    override fun setOnClickListenerFilter(position: Int, menu: MenuModel, adapter: Int) {
        // The 5002 branch records the genre selection and the 5001 branch the language selection.
        // Any other value changes neither, but the filter below still reruns with the current
        // values.
        when (adapter) {
            5002 -> {
                selectedGenre = menu.id
                selectedGenreName = menu.name
                tempSelectedFilterGenrePosition=position
                binding.fgMenu.tvGenre.text = "Genre: $selectedGenreName"
            }

            5001 -> {
                selectedLang = menu.id
                selectedLangName = menu.name
                tempSelectedFilterLanguagePosition=position
                binding.fgMenu.tvLanguage.text = "Language: $selectedLangName"
            }
        }
        // Both stored selections are passed, so changing one filter keeps the other in effect.
        filter(selectedGenre, selectedLang)
        binding.fgMenu.llFilter.visibility = View.VISIBLE
    }


}
