package com.example.epgmodule.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.support.ProgramGuideManager
import com.norberex.epgmodule.databinding.ProgramguideItemTimeBinding

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * The time axis above the grid: a label every half hour of the shown day, at the same scale and
 * scroll as the rows. It never takes focus.
 */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val timelineLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = timelineLayoutManager
        itemAnimator = null
        isFocusable = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * Shows the half hours from startMillis to endMillis, widthPerHour pixels an hour.
     */
    internal fun setTimeRange(startMillis: Long, endMillis: Long, widthPerHour: Int) {
        adapter = TimelineAdapter(startMillis, endMillis, widthPerHour)
    }

    /**
     * Scrolls so that offset (pixels from the start of the day) is at the left edge, at the next
     * layout.
     */
    internal fun scrollToOffset(offset: Int) {
        val adapter = adapter as? TimelineAdapter ?: return
        if (adapter.itemCount == 0) return
        val position = (0 until adapter.itemCount).firstOrNull { adapter.startPx(it + 1) > offset }
            ?: (adapter.itemCount - 1)
        timelineLayoutManager.scrollToPositionWithOffset(position, adapter.startPx(position) - offset)
    }

    private class TimelineAdapter(
        private val startMillis: Long,
        private val endMillis: Long,
        private val widthPerHour: Int,
    ) : RecyclerView.Adapter<TimelineAdapter.TimeViewHolder>() {

        private val formatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

        private val count = ((endMillis - startMillis + HALF_HOUR_MILLIS - 1) / HALF_HOUR_MILLIS).toInt()

        /** Left edge of the label at position; computed from the time as the cells are. */
        fun startPx(position: Int): Int {
            val millis = minOf(position * HALF_HOUR_MILLIS, endMillis - startMillis)
            return (millis * widthPerHour / ProgramGuideManager.HOUR_MILLIS).toInt()
        }

        override fun getItemCount(): Int = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
            val binding = ProgramguideItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TimeViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
            holder.label.text = formatter.format(Instant.ofEpochMilli(startMillis + position * HALF_HOUR_MILLIS))
            holder.label.layoutParams = holder.label.layoutParams.apply {
                width = startPx(position + 1) - startPx(position)
            }
        }

        class TimeViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
    }

    companion object {
        private const val HALF_HOUR_MILLIS = 30 * 60 * 1000L
    }
}
