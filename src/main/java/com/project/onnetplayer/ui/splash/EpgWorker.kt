/*
 * Background WorkManager job that fetches EPG data for the span from today to tomorrow and turns
 * the repository's callback into the worker's Result. doWork builds both date strings, sends one
 * request, then suspends until EpgCallback fires exactly once. A 200 status records the update in
 * preferences and cancels all work. Other statuses and transport failures end as retry or failure.
 */
package com.project.onnetplayer.ui.splash

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norberex.iptv.datamodule.model.request.epg.RequestEpg
import com.norberex.iptv.datamodule.model.response.epg.ResponseEpg
import com.norberex.iptv.datamodule.network.repo.EpgRepository
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine

class EpgWorker(context: Context, workerParams: WorkerParameters):
    CoroutineWorker(context, workerParams) {

    private val repository = EpgRepository()

    override suspend fun doWork(): Result {
        // Both dates use the pattern yyyy-MM-dd under the device's default locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = dateFormat.format(Date())

        // Get the date for tomorrow using GregorianCalendar
        val calendar = GregorianCalendar()
        // Adding one calendar day rolls over month and year ends, so the last day of a month
        // yields the first of the next.
        calendar.add(Calendar.DATE, 1)
        val tomorrowDate = dateFormat.format(calendar.time)
        val requestEpg = RequestEpg(currentDate,tomorrowDate)

        // This suspends doWork until a callback resumes the continuation. The empty lambdas passed
        // to resume are cancellation handlers that do nothing.
        return suspendCancellableCoroutine { continuation ->
            repository.getEpg(requestEpg,object: EpgRepository.EpgCallback{
                override fun onSuccess(response: ResponseEpg) {
                    if(response.getStatusCode() == 200){
                        // The result is returned first. The log, preference write and cancel that
                        // follow still run inside the callback.
                        continuation.resume(Result.success()) {

                        }
                        Log.d("epgWorker","Success1: " + response.getStatusCode())
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // Stores today's date string together with the epoch-millisecond time of
                        // this successful fetch.
                        PreferenceHelper.Preferences.setEpgUpdate(sdf.format(Date()),System.currentTimeMillis())
                        // This cancels every job enqueued in the app's WorkManager, not just this
                        // worker.
                        WorkManager.getInstance(applicationContext).cancelAllWork()
                    }else{
                        Log.d("epgWorker","Success2: " + response.getStatusCode())
                        // Any non-200 status other than 400 asks WorkManager to retry with its
                        // backoff; a 400 (a request the server refuses) ends the work as failed.
                        if(response.getStatusCode() != 400){
                            continuation.resume(Result.retry()) {

                            }
                        } else {
                            continuation.resume(Result.failure()) {

                            }
                        }
                    }
                }

                override fun onFailure(errorMessage: String) {
                    // Errors at the transport level always request a retry, never a failure.
                    Log.e("epgWorker","Failure: " + errorMessage)
                    continuation.resume(Result.retry()) {

                    }
                }
            })
        }
    }
}
