package com.example.epgmodule.support

/**
 * One cell of a guide row: a programme from startsAtMillis to endsAtMillis (epoch millis), or a
 * gap the guide puts where a channel has no programme. A gap has no program and no title.
 */
class ProgramGuideSchedule<T> private constructor(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val displayTitle: String?,
    val channellogoUrl: String?,
    val program: T?,
) {
    /**
     * True for the filler cells the manager adds between programmes.
     */
    internal val isGap: Boolean
        get() = program == null

    companion object {
        /** Id of every gap: no programme has it, so a gap is never matched as a programme. */
        private const val GAP_ID = -1L

        /**
         * A programme cell. The callers pass true for isPast on every programme, so the guide
         * tells past from the clock instead, and it shows programURL, channelNumber, price and
         * videoQuality through program and the row's channel, so these are taken and not kept.
         */
        @Suppress("UNUSED_PARAMETER")
        fun <T> createScheduleWithProgram(
            id: Long,
            startsAtMillis: Long,
            endsAtMillis: Long,
            isPast: Boolean,
            displayTitle: String?,
            channellogoUrl: String?,
            programURL: String?,
            channelNumber: String,
            price: String,
            videoQuality: String,
            program: T,
        ): ProgramGuideSchedule<T> {
            return ProgramGuideSchedule(
                id,
                startsAtMillis,
                endsAtMillis,
                displayTitle,
                channellogoUrl,
                program
            )
        }

        /**
         * A filler cell from fromMillis to toMillis where the channel has no programme.
         */
        internal fun <T> createGap(fromMillis: Long, toMillis: Long): ProgramGuideSchedule<T> {
            return ProgramGuideSchedule(GAP_ID, fromMillis, toMillis, null, null, null)
        }
    }
}
