/*
 * Timer task that moves and shows the EMM overlay through the activity's handler, then hides it,
 * gated to runs at least two seconds apart. lastRunTime is shared with the posted block and with
 * later runs, so both writes lock it and use maxOf to keep it from going backwards.
 */
package com.project.onnetplayer.ui.home

import android.util.Log

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

class ProcessEmmTask(
    private val lastRunTime: Ref.LongRef,
    private val activity: HomeActivity,
    private val stopTimer: Ref.BooleanRef,
    private val t: Timer,
    private val totalH: Int,
    private val totalW: Int) : TimerTask() {
    override fun run() {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastRunTime.element

        Log.d("Native Fingerprint EMM===>", "times now and previous $currentTime --- ${lastRunTime.element}")
        Log.d("Native Fingerprint EMM===>", "difference time " + deltaTime)

        // Perform your task only if at least 2 seconds have passed since the last execution
        Log.d("Native Fingerprint EMM===>", "repeat2")
        // Zero means no earlier run. Every run records its time at the end, so the gap counts from
        // the previous run. For example, with 10000 stored, a run at 11500 skips but stores 11500;
        // a run at 13600 then passes.
        if (currentTime - lastRunTime.element >= 2000 || lastRunTime.element == 0L) {
            // Reposition and show the EMM through the handler
            activity.handlerShowEmm.post {
                Log.d("Native Fingerprint EMM===>", "repeat3")
                // With locationEmm at 0, the new margins are the total height and width times the
                // activity's random number.
                if (activity.locationEmm == 0) {
                    activity.topMarEmm = totalH * activity.getRandomNumber()
                    activity.lefMarEmm = totalW * activity.getRandomNumber()
                }
                synchronized(lastRunTime) { lastRunTime.element = maxOf(lastRunTime.element, currentTime) }
                if (lastRunTime.element == 0L) {
                    lastRunTime.element = 100
                }
                activity.showEmm()
            }

            // When stopTimer is set, both this task and its Timer are cancelled.
            if (stopTimer.element) {
                cancel()
                t.cancel()
            }

            // This runs on the timer thread, not through the handler.
            activity.hideEmm()
        }

        // Update lastRunTime to the current time for the next iteration
        synchronized(lastRunTime) { lastRunTime.element = maxOf(lastRunTime.element, currentTime) }
    }
}
