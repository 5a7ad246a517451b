package com.example.epgmodule.other

import com.example.epgmodule.support.ProgramGuideSchedule

/**
 * Implemented by the screen around the guide (its parent fragment or its activity) to show the
 * programme on air on the channel that took focus.
 */
interface OnEpgProgramChangedListener {
    fun onEpgCurrentProgramChanged(channel: ProgramGuideChannel, program: ProgramGuideSchedule<*>)
}
