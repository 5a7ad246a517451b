package com.norberex.iptv.datamodule.shelf.base

import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.BaseApiResponse
import com.norberex.iptv.datamodule.shelf.Error
import com.norberex.iptv.datamodule.shelf.utils.OtherUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts exactly one value to data per call: the body of an answer that has one, otherwise
 * fallback(code, message). code is the HTTP status, or 500 when no answer came; message is the
 * error body's "error" field, or a fixed text. The default fallback posts null, which callers of
 * the CAS calls check for.
 */
open class PostingCallback<T>(
    protected val data: MutableLiveData<T & Any>,
    private val fallback: (Int, String) -> T? = { _, _ -> null }
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (body == null) {
            data.postValue(fallback(response.code(), OtherUtils.optimiseErrorMsg(response.errorBody(), response.code())))
            return
        }
        // A body that sends no statusCode of its own reports the HTTP status.
        if (body is BaseApiResponse && body.statusCode == 0) body.statusCode = response.code()
        onBody(body)
    }

    /**
     * Posts the body. EpgRepository stores it first.
     */
    protected open fun onBody(body: T & Any) = data.postValue(body)

    override fun onFailure(call: Call<T>, t: Throwable) {
        data.postValue(fallback(500, Error.ERR_MSG_UNABLE_TO_REACH_SERVER))
    }
}
