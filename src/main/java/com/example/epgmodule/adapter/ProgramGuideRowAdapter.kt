/*
 * Supplies the program guide's vertical list with one horizontal row per channel, and each row is
 * backed by its own ProgramGuideListAdapter stored in programListAdapters by channel index.
 * update() reads the channel count from ProgramGuideManager and either refreshes the existing
 * per-channel adapters or rebuilds them, then redraws every row. All row grids share one
 * RecycledViewPool. ProgramRowViewHolder fills in the channel name, logo and favourite tint, swaps
 * in that row's adapter and aligns its scroll. It also sets focus and click listeners that report
 * the current program, favourite clicks and logo clicks to the listener and to programGuideHolder.
 */
package com.example.epgmodule.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.epgmodule.other.OnCurrentProgramListener
import com.example.epgmodule.other.ProgramGuideChannel
import com.example.epgmodule.row.ProgramGuideRowGridView
import com.example.epgmodule.support.ProgramGuideHolder
import com.example.epgmodule.support.ProgramGuideManager
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.epgmodule.R
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Adapter of list of program rows. */
class ProgramGuideRowAdapter(
    private val context: Context,
    private val programGuideHolder: ProgramGuideHolder<*>,
    private val currentProgramListener: OnCurrentProgramListener,
) : RecyclerView.Adapter<ProgramGuideRowAdapter.ProgramRowViewHolder>(),
    ProgramGuideManager.Listener {
    /**
     * Taken from programGuideHolder in init; it is the source of the channel count, the channels
     * and the current programs used by every row.
     */
    private val programManager: ProgramGuideManager<*>

    /**
     * Holds one adapter per channel, where list index equals row position; getItemCount returns
     * this list's size, so the row count follows the last update() and not the manager directly.
     */
    private val programListAdapters: MutableList<ProgramGuideListAdapter<*>> =
        ArrayList<ProgramGuideListAdapter<*>>()
    private val recycledViewPool: RecyclerView.RecycledViewPool

    init {
        // Must be assigned before update() runs at the end of init, because update() reads
        // channelCount from it.
        this.programManager = programGuideHolder.programGuideManager
        val pool = RecyclerView.RecycledViewPool()
        pool.setMaxRecycledViews(
            R.layout.programguide_item_row,
            context.resources
                .getInteger(R.integer.programguide_max_recycled_view_pool_table_item)

        )
        recycledViewPool = pool
        // Builds the initial per-channel adapters, so the adapter has rows as soon as it is
        // constructed.
        update()
    }

    /**
     * These manager callbacks are empty here; rows are refreshed through update() and
     * updateProgram().
     */
    override fun onSchedulesUpdated() {}

    override fun onTimeRangeUpdated() {}

    override fun onSchedulesAppended(startIndex: Int, count: Int) {}

    /**
     * Should be called when the channels or programs are added or updated.
     */
    fun update() {
        val newChannelCount = programManager.channelCount
        // Counts match, so the existing adapters are kept and each reloads its schedules (20
        // channels before and after gives 20 onSchedulesUpdated calls). A changed count discards
        // them all and builds fresh ones, so 20 to 25 channels creates 25 new adapters.
        if (programListAdapters.size == newChannelCount) {
            for (adapter in programListAdapters) {
                adapter.onSchedulesUpdated()
            }
            notifyDataSetChanged()
        } else {
            programListAdapters.clear()
            for (i in 0 until newChannelCount) {
                val adapter = ProgramGuideListAdapter<ProgramGuideChannel>(
                    context.resources,
                    programGuideHolder, i
                )
                programListAdapters.add(adapter)
            }
            notifyDataSetChanged()
        }
    }

    /** Returns the index of the row whose adapter accepted the program, or null. */
    fun updateProgram(program: ProgramGuideSchedule<*>): Int? {
        // Scans rows in order, and the first adapter that accepts the program stops the search;
        // the result is null when no row accepts it.
        var index = 0
        for (adapter in programListAdapters) {
            if (adapter.updateProgram(program)) {
                return index
            }
            index++
        }
        return null
    }

    override fun getItemCount(): Int {
        return programListAdapters.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the single view type, so onCreateViewHolder can inflate
        // viewType directly.
        return R.layout.programguide_item_row
    }

    override fun onBindViewHolder(holder: ProgramRowViewHolder, position: Int) {
        holder.onBind(
            position,
            programManager,
            programListAdapters,
            programGuideHolder,
            currentProgramListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The !! throws if the inflated layout has no R.id.row view.
        val rowView = view.findViewById<ProgramGuideRowGridView>(R.id.row)!!
        // Every row grid gets the same pool, so program cell views recycled in one row can be
        // reused by another.
        rowView.setRecycledViewPool(recycledViewPool)
        return ProgramRowViewHolder(view)
    }

    /** The ViewHolder for the row of program list. */
    class ProgramRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the row layout's root to be a ViewGroup.
         */
        private val container: ViewGroup = itemView as ViewGroup
        private val rowGridView: ProgramGuideRowGridView
        private val channelNameView: TextView
        private val channelLogoView: ImageView
        private val bg: ConstraintLayout
        private val cardView2: CardView
        private val ivFav: ImageView

        init {
            rowGridView = container.findViewById(R.id.row)
            channelNameView = container.findViewById(R.id.programguide_channel_name)
            channelLogoView = container.findViewById(R.id.programguide_channel_logo)
            bg = container.findViewById<ConstraintLayout>(R.id.bg)!!
            cardView2 = container.findViewById<CardView>(R.id.cardView2)!!
            ivFav = container.findViewById<ImageView>(R.id.ivFav)!!

            val channelContainer =
                container.findViewById<ViewGroup>(R.id.programguide_channel_container)!!
            // The global listener fires on any focus change in the view tree, and it marks the
            // channel column activated only while focus is inside this row's program grid.
            channelContainer
                .viewTreeObserver
                .addOnGlobalFocusChangeListener(
                    ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
                        channelContainer.isActivated = rowGridView.hasFocus()
                    })
        }

        fun onBind(
            position: Int,
            programManager: ProgramGuideManager<*>,
            programListAdapters: List<RecyclerView.Adapter<*>>,
            programGuideHolder: ProgramGuideHolder<*>,
            currentProgramListener: OnCurrentProgramListener,
        ) {
            // A null channel makes onBindChannel hide the name and logo.
            val channel = programManager.getChannel(position)
            onBindChannel(channel)
            // Reuses the pre-built adapter for this position; passing true makes the grid remove
            // and recycle the cells left from the previous row.
            rowGridView.swapAdapter(programListAdapters[position], true)
            rowGridView.programGuideFragment = programGuideHolder
            rowGridView.channel = programManager.getChannel(position)!!
            // Applies the shared timeline offset so this row scrolls in line with the other rows.
            rowGridView.resetScroll(programGuideHolder.timelineRowScrollOffset)
            cardView2.onFocusChangeListener =
                View.OnFocusChangeListener { view, b ->
                    bg.isActivated = b
                    // Only gaining focus reports anything: the channel's current program is looked
                    // up by id and passed to the listener, and nothing is reported when it is
                    // null.
                    if (b) {
                        val from = programManager.startTime
                        val dateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = programManager.fromUtcMillis * 1000
                        val program = programManager.getCurrentProgram(channel!!.id)
                        if (program != null) currentProgramListener.onCurrentProgramSelected(
                            channel,
                            program
                        )
                    }
                }
            bg.onFocusChangeListener =
                View.OnFocusChangeListener { view, b ->
                    bg.isActivated = b
                }

            // position is captured at bind time, and the channel is fetched again when the click
            // happens.
            bg.setOnClickListener { view ->
                val channel = programManager.getChannel(position)
                programGuideHolder.onFavouriteClicked(channel!!.channelId, position)
            }

            cardView2.setOnClickListener { view ->
                val channel = programManager.getChannel(position)
                programGuideHolder.onItemImageClicked(channel!!.id.toInt())
            }
        }

        private fun onBindChannel(channel: ProgramGuideChannel?) {
            if (channel == null) {
                channelNameView.visibility = View.GONE
                channelLogoView.visibility = View.GONE
                return
            }
            val imageUrl = channel.imageUrl
            // A null URL hides the logo; otherwise Glide loads it scaled with fitCenter and the
            // view is shown.
            if (imageUrl == null) {
                channelLogoView.visibility = View.GONE
            } else {
                Glide.with(channelLogoView)
                    .load(imageUrl)
                    .fitCenter()
                    .into(channelLogoView)
                channelLogoView.visibility = View.VISIBLE
            }
            // The name view displays the channel's id field.
            channelNameView.text = channel.id
            channelNameView.visibility = View.VISIBLE

            // Unless favourites are hidden, the heart is tinted red when the saved favourite list
            // contains this channelId and grey otherwise.
            if (AppConstants.hideFavGuide().not()) {
                val isFav = PreferenceHelper.Preferences.getFavList().contains(channel.channelId)
                if (isFav) {
                    ivFav.setColorFilter(Color.RED)
                } else {
                    ivFav.setColorFilter(Color.GRAY)
                }
            } else {
                ivFav.visibility = View.GONE
            }
        }

        internal fun updateLayout() {
            // post defers the call until after the pending layout pass, so the visible area is
            // computed from measured sizes.
            rowGridView.post { rowGridView.updateChildVisibleArea() }
        }

    }

    companion object {
        private val TAG: String = ProgramGuideRowAdapter::class.java.getName()
    }
}
