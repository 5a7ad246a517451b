package com.norberex.iptv.datamodule.shelf.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.BaseApiResponse
import retrofit2.Call

/**
 * Base of the repositories. Each enqueue starts the call and returns a new LiveData at once, which
 * gets one value when the call ends.
 */
abstract class BaseRepository {

    /**
     * Posts the body, or null when there is none (an error answer or no answer).
     */
    protected fun <T> enqueue(call: Call<T>): LiveData<T & Any> {
        val data = MutableLiveData<T & Any>()
        call.enqueue(PostingCallback(data))
        return data
    }

    /**
     * Posts the body, or else a new empty() carrying the status code and message of the outcome,
     * so callers branch on statusCode and never get null.
     */
    protected fun <T : BaseApiResponse?> enqueue(call: Call<T>, empty: () -> T & Any): LiveData<T & Any> {
        val data = MutableLiveData<T & Any>()
        call.enqueue(PostingCallback(data) { code, message ->
            empty().apply {
                statusCode = code
                this.message = message
            }
        })
        return data
    }
}
