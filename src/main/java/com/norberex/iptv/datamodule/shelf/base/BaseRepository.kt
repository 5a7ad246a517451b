package com.norberex.iptv.datamodule.shelf.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.BaseApiResponse
import retrofit2.Call

/**
 * Base of the repositories. enqueue starts the call and returns a new LiveData at once, which gets
 * one value when the call ends: the body, or else what fallback makes of the status code and
 * message (null by default).
 */
abstract class BaseRepository {

    protected fun <T> enqueue(
        call: Call<T>,
        fallback: (Int, String) -> T? = { _, _ -> null }
    ): LiveData<T & Any> {
        val data = MutableLiveData<T & Any>()
        call.enqueue(PostingCallback(data, fallback))
        return data
    }

    /**
     * A fallback that posts a new empty() carrying the status code and message, so callers branch
     * on statusCode and never get null.
     */
    protected fun <T : BaseApiResponse> failureAs(empty: () -> T): (Int, String) -> T =
        { code, message ->
            empty().apply {
                statusCode = code
                this.message = message
            }
        }
}
