package com.example.epgmodule.support

import com.example.epgmodule.other.ProgramGuideChannel

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Holds the guide's channels with their schedules, and the day the grid shows. Each channel's row
 * is cut to that day and the holes between programmes are filled with gaps, so every row runs
 * from startTime to endTime without a break.
 */
class ProgramGuideManager<T> {

    /**
     * Told when the guide's data or the shown day changes.
     */
    interface Listener {
        /** The channels and schedules were replaced. */
        fun onSchedulesUpdated()

        /** The shown day changed, so every row was cut anew. */
        fun onTimeRangeUpdated()

        /** count channels were added at the end, from startIndex on. */
        fun onSchedulesAppended(startIndex: Int, count: Int)
    }

    private val listeners = ArrayList<Listener>()

    private val channels = ArrayList<ProgramGuideChannel>()

    /** Every programme given, by channel id, sorted by start and without overlaps. */
    private val channelEntries = HashMap<String, List<ProgramGuideSchedule<T>>>()

    /** The cells of the shown day, gaps included, by channel id. */
    private val dayRows = HashMap<String, List<ProgramGuideSchedule<T>>>()

    private val zone: ZoneId = ZoneId.systemDefault()

    /** Start of the shown day in the device zone, epoch millis. */
    var startTime: Long = 0
        private set

    /** End of the shown day: the start of the next one. */
    var endTime: Long = 0
        private set

    /** The time at the left edge of the visible grid, epoch millis. */
    var fromUtcMillis: Long = 0
        private set

    val channelCount: Int
        get() = channels.size

    init {
        setDay(LocalDate.now(zone))
        fromUtcMillis = startTime
    }

    fun getChannel(index: Int): ProgramGuideChannel? = channels.getOrNull(index)

    /**
     * The programme on air now on the channel with this id, or null when it has none. Gaps are
     * not programmes, so they are never returned.
     */
    fun getCurrentProgram(channelId: String): ProgramGuideSchedule<T>? {
        val now = System.currentTimeMillis()
        return channelEntries[channelId]?.firstOrNull { it.startsAtMillis <= now && now < it.endsAtMillis }
    }

    /**
     * The cells of the row at index for the shown day.
     */
    internal fun getSchedulesForChannel(index: Int): List<ProgramGuideSchedule<T>> {
        val channel = channels.getOrNull(index) ?: return emptyList()
        return dayRows[channel.id] ?: emptyList()
    }

    internal fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Replaces all channels and schedules, showing date. entries are keyed by channel id; a
     * channel without an entry gets a row that is one gap.
     */
    internal fun setData(
        newChannels: List<ProgramGuideChannel>,
        entries: Map<String, List<ProgramGuideSchedule<T>>>,
        date: LocalDate,
    ) {
        channels.clear()
        channelEntries.clear()
        dayRows.clear()
        setDay(date)
        add(newChannels, entries)
        listeners.forEach { it.onSchedulesUpdated() }
    }

    /**
     * Adds channels after the ones held, for the day already shown.
     */
    internal fun appendData(
        newChannels: List<ProgramGuideChannel>,
        entries: Map<String, List<ProgramGuideSchedule<T>>>,
    ) {
        val startIndex = channels.size
        add(newChannels, entries)
        if (newChannels.isNotEmpty()) {
            listeners.forEach { it.onSchedulesAppended(startIndex, newChannels.size) }
        }
    }

    /**
     * Shows another day of the schedules held; the rows are cut anew, no data is asked for.
     */
    internal fun setDate(date: LocalDate) {
        setDay(date)
        dayRows.clear()
        for ((id, schedules) in channelEntries) {
            dayRows[id] = buildRow(schedules)
        }
        listeners.forEach { it.onTimeRangeUpdated() }
    }

    internal fun updateFromUtcMillis(millis: Long) {
        fromUtcMillis = millis
    }

    /**
     * Pixels from the start of the shown day to millis, at widthPerHour pixels an hour. Times
     * outside the day are held to its edges, so a programme that began the evening before starts
     * at 0.
     */
    internal fun timeToPixels(millis: Long, widthPerHour: Int): Int {
        return ((millis.coerceIn(startTime, endTime) - startTime) * widthPerHour / HOUR_MILLIS).toInt()
    }

    /**
     * The time at pixels from the start of the shown day; the inverse of timeToPixels.
     */
    internal fun pixelsToTime(pixels: Int, widthPerHour: Int): Long {
        return startTime + pixels.toLong() * HOUR_MILLIS / widthPerHour
    }

    private fun setDay(date: LocalDate) {
        startTime = date.atStartOfDay(zone).toInstant().toEpochMilli()
        endTime = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
    }

    private fun add(newChannels: List<ProgramGuideChannel>, entries: Map<String, List<ProgramGuideSchedule<T>>>) {
        channels.addAll(newChannels)
        for (channel in newChannels) {
            val schedules = clean(entries[channel.id] ?: emptyList())
            channelEntries[channel.id] = schedules
            dayRows[channel.id] = buildRow(schedules)
        }
    }

    /**
     * Sorts by start and drops empty programmes and any that starts before the one kept before it
     * has ended, so the cells of a row never overlap.
     */
    private fun clean(schedules: List<ProgramGuideSchedule<T>>): List<ProgramGuideSchedule<T>> {
        val result = ArrayList<ProgramGuideSchedule<T>>(schedules.size)
        var lastEnd = Long.MIN_VALUE
        for (schedule in schedules.sortedBy { it.startsAtMillis }) {
            if (schedule.endsAtMillis > schedule.startsAtMillis && schedule.startsAtMillis >= lastEnd) {
                result.add(schedule)
                lastEnd = schedule.endsAtMillis
            }
        }
        return result
    }

    /**
     * The programmes that touch the shown day, with a gap wherever none runs.
     */
    private fun buildRow(schedules: List<ProgramGuideSchedule<T>>): List<ProgramGuideSchedule<T>> {
        val row = ArrayList<ProgramGuideSchedule<T>>()
        var cursor = startTime
        for (schedule in schedules) {
            if (schedule.endsAtMillis <= startTime) continue
            if (schedule.startsAtMillis >= endTime) break
            if (schedule.startsAtMillis > cursor) {
                row.add(ProgramGuideSchedule.createGap(cursor, schedule.startsAtMillis))
            }
            row.add(schedule)
            cursor = schedule.endsAtMillis
        }
        if (cursor < endTime) {
            row.add(ProgramGuideSchedule.createGap(cursor, endTime))
        }
        return row
    }

    companion object {
        internal const val HOUR_MILLIS = 60 * 60 * 1000L
    }
}
