package com.example.epgmodule.other

import com.example.epgmodule.support.ProgramGuideSchedule

/**
 * Told which programme is on air now on a channel whose row header took focus.
 */
interface OnCurrentProgramListener {
    fun onCurrentProgramSelected(channel: ProgramGuideChannel, schedule: ProgramGuideSchedule<*>)
}
