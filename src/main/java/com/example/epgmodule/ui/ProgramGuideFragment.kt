package com.example.epgmodule.ui

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.adapter.ProgramGuideRowAdapter
import com.example.epgmodule.item.ProgramGuideItemView
import com.example.epgmodule.other.OnCurrentProgramListener
import com.example.epgmodule.other.OnEpgProgramChangedListener
import com.example.epgmodule.other.ProgramGuideChannel
import com.example.epgmodule.row.ProgramGuideRowGridView
import com.example.epgmodule.support.ProgramGuideHolder
import com.example.epgmodule.support.ProgramGuideManager
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.epgmodule.R
import com.norberex.epgmodule.databinding.ProgramguideFragmentBinding

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import java.util.Locale

/**
 * The programme guide: a grid of channels (rows) by time for one day, with a timeline, a
 * current-time line, day and time-of-day choosers and a jump-to-live button. A subclass loads the
 * data (requestingProgramGuideFor, then setData and setState) and decides what a focused or
 * clicked programme, a favourite heart or a channel logo does.
 *
 * Focus moves through the grid with the D-pad: left and right within a row scroll every row and
 * the timeline together, up and down keep the time in view.
 */
abstract class ProgramGuideFragment<T> : Fragment(), ProgramGuideHolder<T>, OnCurrentProgramListener,
    ProgramGuideManager.Listener {

    /**
     * What the guide shows: a progress bar, the grid, or a message.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        class Error(val errorMessage: String?) : State()
    }

    override val programGuideManager = ProgramGuideManager<T>()

    final override var timelineRowScrollOffset: Int = 0
        private set

    /**
     * The day the grid shows. The choosers change it over the data already given, so a new day
     * keeps the channels and filters without a new load.
     */
    protected var currentDate: LocalDate = LocalDate.now()
        private set

    private var binding: ProgramguideFragmentBinding? = null
    private var rowAdapter: ProgramGuideRowAdapter? = null
    private var state: State = State.Loading

    private var widthPerHour = 0
    private var channelColumnWidth = 0

    /** False until the first data puts the grid at the current time. */
    private var timelinePlaced = false

    /**
     * The row that had focus last and the x (in row pixels) of its focused cell's visible start:
     * where focus goes back to when it returns to the grid. -1 before any cell had focus.
     */
    private var focusedRow = 0
    private var focusedCellX = -1

    private val zone = ZoneId.systemDefault()
    private val handler = Handler(Looper.getMainLooper())

    /** Moves the current-time line once a minute while the guide is shown. */
    private val clockTick = object : Runnable {
        override fun run() {
            updateCurrentTimeIndicator()
            updateJumpToLive()
            handler.postDelayed(this, CLOCK_TICK_MILLIS)
        }
    }

    /**
     * focus_catcher is the way in for a focus given to the guide from outside, or given to the
     * guide again while it is in the grid (which then keeps its cell). While the focus is on the
     * guide's buttons it is made unfocusable, so that no D-pad move from them lands on it.
     */
    private val focusWatcher = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        val catcher = binding?.focusCatcher ?: return@OnGlobalFocusChangeListener
        catcher.isFocusable = newFocus === catcher || !isInside(newFocus, binding?.root) ||
            isInside(newFocus, binding?.programguideGrid)
    }

    init {
        programGuideManager.addListener(this)
    }

    /**
     * Asks the subclass for the guide of localDate with these filters (-1 and "" for none). It
     * answers with setState and setData. Called for today when the guide is first shown.
     */
    protected abstract fun requestingProgramGuideFor(
        localDate: LocalDate,
        genre: Int,
        language: Int,
        query: String,
        broadcasterId: Int,
    )

    /**
     * Loads the guide again with these filters, for currentDate.
     */
    abstract fun requestRefresh(genre: Int, language: Int, query: String = "", broadcasterId: Int = -1)

    /**
     * A cell took focus. A gap (no programme) comes with a null program.
     */
    protected abstract fun onScheduleSelected(
        programGuideSchedule: ProgramGuideSchedule<T>?,
        currentChannel: ProgramGuideChannel?,
    )

    /**
     * A cell was clicked; lcn is the number of the channel whose row it is in.
     */
    protected abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>, lcn: String)

    protected abstract fun onFavouriteItemClicked(channelId: Int, position: Int)

    protected abstract fun onImageItemClicked(lcn: Int)

    /**
     * True when a menu is shown over the top of the guide, which then leaves room for it.
     */
    protected abstract fun isTopMenuVisible(): Boolean

    /**
     * Called after each setData with the number of channels the guide now holds.
     */
    protected abstract fun onEPGLoaded(count: Int)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgramguideFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        widthPerHour = resources.getDimensionPixelSize(R.dimen.programguide_table_width_per_hour)
        channelColumnWidth = resources.getDimensionPixelSize(R.dimen.programguide_channel_column_width)

        binding.programguideMenuVisibleMargin.layoutParams =
            binding.programguideMenuVisibleMargin.layoutParams.apply {
                height = if (isTopMenuVisible()) {
                    resources.getDimensionPixelSize(R.dimen.programguide_page_top_margin_menu_visible)
                } else {
                    0
                }
            }

        setUpGrid(binding)
        setUpButtons(binding)
        // The window's observer is reached only while attached, so the watcher follows attachment.
        if (binding.root.isAttachedToWindow) {
            binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusWatcher)
        }
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(focusWatcher)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(focusWatcher)
            }
        })
        binding.programguideTimeRow.setTimeRange(
            programGuideManager.startTime, programGuideManager.endTime, widthPerHour
        )
        binding.programguideTimeRow.scrollToOffset(timelineRowScrollOffset)
        updateDateViews()

        if (programGuideManager.channelCount == 0) {
            requestingProgramGuideFor(currentDate, -1, -1, "", -1)
        } else {
            // The view was made again over data already held (the user came back to the guide).
            setState(state)
        }
    }

    override fun onResume() {
        super.onResume()
        handler.post(clockTick)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(clockTick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        rowAdapter = null
        binding = null
    }

    /**
     * Shows state. While loading, a focus inside the grid is parked on a catcher outside it, since
     * the rows it is in are about to be replaced; the content gives it back.
     */
    protected fun setState(state: State) {
        this.state = state
        val binding = binding ?: return
        val catcher = binding.programguideFocusCatcher
        when (state) {
            is State.Loading -> {
                if (binding.programguideGrid.hasFocus()) {
                    catcher.isFocusable = true
                    catcher.requestFocus()
                }
                binding.programguideContentAnimator.displayedChild = CHILD_LOADING
            }
            is State.Content -> {
                binding.programguideContentAnimator.displayedChild = CHILD_CONTENT
                if (catcher.isFocused || binding.focusCatcher.isFocused) {
                    binding.programguideGrid.post {
                        focusGrid()
                        // Kept while it still has the focus, which dropping it would send anywhere.
                        if (!catcher.isFocused) catcher.isFocusable = false
                    }
                }
            }
            is State.Error -> {
                binding.programguideErrorMessage.text =
                    state.errorMessage ?: getString(R.string.programguide_error_fetching_content)
                binding.programguideContentAnimator.displayedChild = CHILD_ERROR
            }
        }
        updateCurrentTimeIndicator()
        updateJumpToLive()
    }

    /**
     * Gives the guide its channels and their schedules (keyed by channel id) for selectedDate.
     * type 1 adds the channels after those already held (the rest of a list whose first part
     * came with type 0); any other type replaces them.
     */
    protected fun setData(
        newChannels: List<ProgramGuideChannel>,
        newChannelEntries: Map<String, List<ProgramGuideSchedule<T>>>,
        selectedDate: LocalDate,
        type: Int = 0,
    ) {
        if (type == 1) {
            programGuideManager.appendData(newChannels, newChannelEntries)
        } else {
            currentDate = selectedDate
            programGuideManager.setData(newChannels, newChannelEntries, selectedDate)
            onDayShown()
        }
        if (!timelinePlaced && binding != null) {
            timelinePlaced = true
            moveTimeline(if (currentDate == LocalDate.now(zone)) liveOffset() else 0)
        }
        onEPGLoaded(programGuideManager.channelCount)
    }

    /**
     * Redraws the row at position, after its channel's favourite changed.
     */
    fun refreshAdapter(position: Int) {
        rowAdapter?.notifyItemChanged(position)
    }

    /**
     * Redraws every row.
     */
    fun refreshAll() {
        rowAdapter?.notifyDataSetChanged()
    }

    override fun onFavouriteClicked(channelId: Int, pos: Int) {
        onFavouriteItemClicked(channelId, pos)
    }

    override fun onItemImageClicked(lcn: Int) {
        onImageItemClicked(lcn)
    }

    override fun onScheduleFocused(schedule: ProgramGuideSchedule<*>, channel: ProgramGuideChannel) {
        val binding = binding ?: return
        binding.programguideGrid.focusedChild?.let {
            focusedRow = binding.programguideGrid.getChildAdapterPosition(it).coerceAtLeast(0)
        }
        focusedCellX = (programGuideManager.timeToPixels(schedule.startsAtMillis, widthPerHour) -
            timelineRowScrollOffset).coerceAtLeast(0)
        // Every cell of this guide comes from its own manager, so it holds a T.
        @Suppress("UNCHECKED_CAST")
        onScheduleSelected(schedule as ProgramGuideSchedule<T>, channel)
    }

    override fun onScheduleChosen(schedule: ProgramGuideSchedule<*>, channel: ProgramGuideChannel) {
        @Suppress("UNCHECKED_CAST")
        onScheduleClicked(schedule as ProgramGuideSchedule<T>, channel.id)
    }

    /**
     * Moves every row now (scrollBy lays out the cells that come into view before it returns),
     * then the timeline and everything placed by time.
     */
    override fun scrollTimelineTo(offset: Int) {
        val binding = binding ?: return
        val newOffset = offset.coerceIn(0, maxScrollOffset())
        val dx = newOffset - timelineRowScrollOffset
        if (dx == 0) return
        timelineRowScrollOffset = newOffset
        forEachRow(binding) { row ->
            // A row bound but not laid out yet has nothing to scroll; it takes the offset at its
            // layout instead.
            if (row.childCount == 0) row.resetScroll(newOffset) else row.scrollBy(dx, 0)
        }
        onTimelineMoved()
    }

    /**
     * The row header (channel logo) of channel took focus: the screen around the guide, if it
     * listens, shows what is on air there.
     */
    override fun onCurrentProgramSelected(channel: ProgramGuideChannel, schedule: ProgramGuideSchedule<*>) {
        val listener = parentFragment as? OnEpgProgramChangedListener
            ?: activity as? OnEpgProgramChangedListener
        listener?.onEpgCurrentProgramChanged(channel, schedule)
    }

    override fun onSchedulesUpdated() {
        updateRows()
    }

    override fun onTimeRangeUpdated() {
        updateRows()
        onDayShown()
    }

    override fun onSchedulesAppended(startIndex: Int, count: Int) {
        updateRows()
    }

    /**
     * Rebinds the rows to the manager's data. The cells are made anew, so a focus inside the grid
     * is put back on the cell at the same place once they are laid out.
     */
    private fun updateRows() {
        val grid = binding?.programguideGrid ?: return
        val hadFocus = grid.hasFocus()
        rowAdapter?.update()
        if (hadFocus) grid.post { focusGrid() }
    }

    private fun setUpGrid(binding: ProgramguideFragmentBinding) {
        val grid = binding.programguideGrid
        val adapter = ProgramGuideRowAdapter(requireContext(), this, this)
        rowAdapter = adapter
        grid.adapter = adapter
        // A row that comes back from the view cache is not bound again, so it is lined up here.
        grid.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.findViewById<ProgramGuideRowGridView>(R.id.row)?.resetScroll(timelineRowScrollOffset)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Until the grid has a width the offset can't be held to the end of the day; once it has
        // one, the offset is checked again.
        grid.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) moveTimeline(timelineRowScrollOffset)
        }
        // The way into the guide from outside (GuideFragment focuses the container): passed on to
        // the grid once it has content, to the cell that had focus last.
        binding.focusCatcher.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && state is State.Content) grid.post { focusGrid() }
        }
    }

    private fun setUpButtons(binding: ProgramguideFragmentBinding) {
        binding.programguideDayFilter.root.setOnClickListener { chooseDay() }
        binding.programguideTimeOfDayFilter.root.setOnClickListener { choosePartOfDay() }
        binding.programguideJumpToLive.setOnClickListener { jumpToLive() }
    }

    /**
     * Offers yesterday, today and tomorrow; the one chosen is shown from the data already held.
     */
    private fun chooseDay() {
        val today = LocalDate.now(zone)
        val days = listOf(today.minusDays(1), today, today.plusDays(1))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.programguide_day_selector_title)
            .setItems(days.map { dayLabel(it) }.toTypedArray()) { _, which -> showDay(days[which]) }
            .show()
    }

    /**
     * Offers morning, afternoon and evening, which scroll the grid to 06:00, 12:00 and 18:00.
     */
    private fun choosePartOfDay() {
        val labels = PARTS_OF_DAY.map { getString(it.first) }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.programguide_day_time_selector_title)
            .setItems(labels) { _, which ->
                val millis = currentDate.atTime(PARTS_OF_DAY[which].second).atZone(zone).toInstant().toEpochMilli()
                moveTimeline(programGuideManager.timeToPixels(millis, widthPerHour))
            }
            .show()
    }

    /**
     * Shows today at the current time and puts the focus on the programme on air in the row that
     * had it last.
     */
    private fun jumpToLive() {
        showDay(LocalDate.now(zone))
        moveTimeline(liveOffset())
        binding?.programguideGrid?.post { focusGrid(nowX()) }
    }

    private fun showDay(date: LocalDate) {
        if (date == currentDate) return
        currentDate = date
        programGuideManager.setDate(date)
    }

    /**
     * After the day changed: the timeline and the labels follow, and the grid keeps its time of
     * day (the offset is the same, counted from the new day's start).
     */
    private fun onDayShown() {
        val binding = binding ?: return
        binding.programguideTimeRow.setTimeRange(
            programGuideManager.startTime, programGuideManager.endTime, widthPerHour
        )
        updateDateViews()
        moveTimeline(timelineRowScrollOffset)
    }

    /**
     * Puts offset at the left edge of every row and the timeline at their next layout. For moves
     * that don't carry the focus: the day, the time of day, jump to live, a new width.
     */
    private fun moveTimeline(offset: Int) {
        val binding = binding ?: return
        timelineRowScrollOffset = offset.coerceIn(0, maxScrollOffset())
        forEachRow(binding) { it.resetScroll(timelineRowScrollOffset) }
        onTimelineMoved()
    }

    private fun onTimelineMoved() {
        val binding = binding ?: return
        binding.programguideTimeRow.scrollToOffset(timelineRowScrollOffset)
        programGuideManager.updateFromUtcMillis(
            programGuideManager.pixelsToTime(timelineRowScrollOffset, widthPerHour)
        )
        updateCurrentTimeIndicator()
        updateTimeOfDayFilter()
        updateJumpToLive()
    }

    /**
     * Focuses the cell at x (row pixels) in the row that had focus last, or in the first row
     * shown. Before any cell had focus: the programme on air when now is in sight, else the cell
     * at the left edge.
     */
    private fun focusGrid(x: Int = focusedCellX) {
        val binding = binding ?: return
        val grid = binding.programguideGrid
        if (grid.childCount == 0) return
        val rowView = grid.layoutManager?.findViewByPosition(focusedRow) ?: grid.getChildAt(0)
        val row = rowView.findViewById<ProgramGuideRowGridView>(R.id.row) ?: return
        if (x < 0) {
            focusGrid(if (isNowVisible()) nowX() else 0)
            return
        }
        for (i in 0 until row.childCount) {
            val cell = row.getChildAt(i)
            if (cell is ProgramGuideItemView && cell.left <= x && x < cell.right) {
                cell.requestFocus()
                return
            }
        }
        row.getChildAt(0)?.requestFocus()
    }

    private fun updateDateViews() {
        val binding = binding ?: return
        binding.programguideDayFilter.programguideFilterTitle.text = dayLabel(currentDate)
        binding.programguideCurrentDate.root.text =
            currentDate.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH))
    }

    /**
     * Names the part of the day at the left edge; the hours before 06:00 count as morning.
     */
    private fun updateTimeOfDayFilter() {
        val binding = binding ?: return
        val time = Instant.ofEpochMilli(programGuideManager.fromUtcMillis).atZone(zone).toLocalTime()
        val part = PARTS_OF_DAY.lastOrNull { !time.isBefore(it.second) } ?: PARTS_OF_DAY.first()
        binding.programguideTimeOfDayFilter.programguideFilterTitle.text = getString(part.first)
    }

    /**
     * The button shows while the grid does not show the current time.
     */
    private fun updateJumpToLive() {
        val binding = binding ?: return
        binding.programguideJumpToLive.visibility =
            if (state is State.Content && !isNowVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Puts the line at the current time over the grid, or hides it when that time is not in sight.
     */
    private fun updateCurrentTimeIndicator() {
        val binding = binding ?: return
        val indicator = binding.programguideCurrentTimeIndicator.root
        if (state !is State.Content || !isNowVisible()) {
            indicator.visibility = View.GONE
            return
        }
        indicator.visibility = View.VISIBLE
        indicator.translationX = channelColumnWidth + nowX() - indicator.width / 2f
    }

    private fun isInside(view: View?, ancestor: View?): Boolean {
        val root = ancestor ?: return false
        var current: View? = view
        while (current != null) {
            if (current === root) return true
            current = current.parent as? View
        }
        return false
    }

    private fun isNowVisible(): Boolean {
        val now = System.currentTimeMillis()
        if (now < programGuideManager.startTime || now >= programGuideManager.endTime) return false
        return nowX() in 0..rowWidth()
    }

    /** Where the current time is in the rows, in row pixels (outside 0..rowWidth when not shown). */
    private fun nowX(): Int =
        programGuideManager.timeToPixels(System.currentTimeMillis(), widthPerHour) - timelineRowScrollOffset

    /**
     * The offset that puts the half hour now began in at the left edge.
     */
    private fun liveOffset(): Int {
        val now = System.currentTimeMillis()
        return programGuideManager.timeToPixels(now - now % HALF_HOUR_MILLIS, widthPerHour)
    }

    /**
     * The widest offset that still fills the row to the end of the day; no limit while the grid
     * has no width yet.
     */
    private fun maxScrollOffset(): Int {
        val dayWidth = programGuideManager.timeToPixels(programGuideManager.endTime, widthPerHour)
        val width = rowWidth()
        return if (width <= 0) dayWidth else (dayWidth - width).coerceAtLeast(0)
    }

    private fun rowWidth(): Int {
        val grid = binding?.programguideGrid ?: return 0
        return grid.width - channelColumnWidth
    }

    private inline fun forEachRow(binding: ProgramguideFragmentBinding, action: (ProgramGuideRowGridView) -> Unit) {
        val grid = binding.programguideGrid
        for (i in 0 until grid.childCount) {
            grid.getChildAt(i).findViewById<ProgramGuideRowGridView>(R.id.row)?.let(action)
        }
    }

    private fun dayLabel(date: LocalDate): String {
        val today = LocalDate.now(zone)
        return when (date) {
            today -> getString(R.string.programguide_day_today)
            today.plusDays(1) -> getString(R.string.programguide_day_tomorrow)
            today.minusDays(1) -> getString(R.string.programguide_day_yesterday)
            else -> date.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH))
        }
    }

    companion object {
        private const val CHILD_LOADING = 0
        private const val CHILD_CONTENT = 1
        private const val CHILD_ERROR = 2
        private const val CLOCK_TICK_MILLIS = 60 * 1000L
        private const val HALF_HOUR_MILLIS = 30 * 60 * 1000L

        /** Each part of the day with the time it starts at. */
        private val PARTS_OF_DAY = listOf(
            R.string.programguide_part_of_day_morning to LocalTime.of(6, 0),
            R.string.programguide_part_of_day_afternoon to LocalTime.of(12, 0),
            R.string.programguide_part_of_day_evening to LocalTime.of(18, 0),
        )
    }
}
