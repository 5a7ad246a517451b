package com.example.epgmodule.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.item.ProgramGuideItemView
import com.example.epgmodule.support.ProgramGuideHolder
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.epgmodule.R
import com.norberex.epgmodule.databinding.ProgramguideItemProgramContainerBinding

/**
 * The cells of one guide row, the channel at channelIndex, each as wide as its time on the shown
 * day. T names the guide's programme type; the row adapter sees the holder only as
 * ProgramGuideHolder<*>, so nothing here depends on it.
 */
class ProgramGuideListAdapter<T>(
    res: Resources,
    private val programGuideHolder: ProgramGuideHolder<*>,
    private val channelIndex: Int,
) : RecyclerView.Adapter<ProgramGuideListAdapter.ProgramItemViewHolder>() {

    private val widthPerHour = res.getDimensionPixelSize(R.dimen.programguide_table_width_per_hour)

    /** A copy of the row, so updateProgram can change one cell without touching the manager. */
    private val schedules = ArrayList<ProgramGuideSchedule<*>>()

    init {
        schedules.addAll(programGuideHolder.programGuideManager.getSchedulesForChannel(channelIndex))
    }

    /**
     * Reads the row again from the manager, after new data or another day.
     */
    fun onSchedulesUpdated() {
        schedules.clear()
        schedules.addAll(programGuideHolder.programGuideManager.getSchedulesForChannel(channelIndex))
        notifyDataSetChanged()
    }

    /**
     * Puts program in place of the programme of this row with the same id and redraws that cell.
     * Returns false when the row has no such programme.
     */
    fun updateProgram(program: ProgramGuideSchedule<*>): Boolean {
        if (program.isGap) return false
        val index = schedules.indexOfFirst { !it.isGap && it.id == program.id }
        if (index == -1) return false
        schedules[index] = program
        notifyItemChanged(index)
        return true
    }

    /** Left edge of the cell at position, in pixels from the start of the day. */
    internal fun startPx(position: Int): Int =
        programGuideHolder.programGuideManager.timeToPixels(schedules[position].startsAtMillis, widthPerHour)

    /** Right edge of the cell at position, in pixels from the start of the day. */
    internal fun endPx(position: Int): Int =
        programGuideHolder.programGuideManager.timeToPixels(schedules[position].endsAtMillis, widthPerHour)

    /**
     * The position of the cell under pixels (from the start of the day); the last cell for a
     * point past the end.
     */
    internal fun positionAt(pixels: Int): Int {
        val index = (0 until schedules.size).firstOrNull { endPx(it) > pixels }
        return index ?: (schedules.size - 1).coerceAtLeast(0)
    }

    override fun getItemCount(): Int = schedules.size

    /**
     * ProgramGuideRowAdapter sizes the pool that all rows share under the view type
     * R.layout.programguide_item_row, so the cells report that type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.programguide_item_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramItemViewHolder {
        val binding = ProgramguideItemProgramContainerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProgramItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ProgramItemViewHolder, position: Int) {
        // Both edges come from the absolute times, so rounding never adds up along a row and the
        // cells of all rows line up with the timeline.
        holder.programView.setSchedule(schedules[position], endPx(position) - startPx(position))
    }

    class ProgramItemViewHolder(val programView: ProgramGuideItemView) : RecyclerView.ViewHolder(programView)
}
