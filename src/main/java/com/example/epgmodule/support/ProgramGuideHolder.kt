package com.example.epgmodule.support

import com.example.epgmodule.other.ProgramGuideChannel

/**
 * What the guide's rows and cells need from the screen that holds them (ProgramGuideFragment):
 * the data, the shared horizontal scroll, and where to send focus moves and clicks.
 */
interface ProgramGuideHolder<T> {
    val programGuideManager: ProgramGuideManager<T>

    /**
     * How far, in pixels, the grid is scrolled from the start of the shown day. Every row and the
     * timeline are scrolled by this much, so a time sits at the same x in all of them.
     */
    val timelineRowScrollOffset: Int

    /** The favourite heart of the channel in row pos was clicked. */
    fun onFavouriteClicked(channelId: Int, pos: Int)

    /** The logo of the channel with this number was clicked. */
    fun onItemImageClicked(lcn: Int)

    /** A cell of channel's row took focus. */
    fun onScheduleFocused(schedule: ProgramGuideSchedule<*>, channel: ProgramGuideChannel)

    /** A cell of channel's row was clicked. */
    fun onScheduleChosen(schedule: ProgramGuideSchedule<*>, channel: ProgramGuideChannel)

    /**
     * Scrolls every row and the timeline at once so that offset (pixels from the start of the
     * day) is at the left edge. The rows shown move before this returns, so the cells a focus
     * move needs are laid out.
     */
    fun scrollTimelineTo(offset: Int)
}
