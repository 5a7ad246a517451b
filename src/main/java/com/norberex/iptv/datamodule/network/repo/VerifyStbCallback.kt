/*
 * Maps a Retrofit STB-verification call onto a ResponseVerifySTB posted to the LiveData supplied
 * at construction. Transport failures and non-2xx replies become statusCode 500 with a fixed
 * message. A 2xx body is posted with the status code it carries. Unlike VerifyOtpCallback, it
 * never reads the error body and never keeps the real HTTP code.
 */
package com.norberex.iptv.datamodule.network.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifySTB
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyStbCallback (private val data: MutableLiveData<ResponseVerifySTB>) :
    Callback<ResponseVerifySTB> {
    var responseVerifyStb: ResponseVerifySTB = ResponseVerifySTB()
    override fun onFailure(call: Call<ResponseVerifySTB>, t: Throwable) {

        // The timeout and unknown-host checks must stay above IOException, which both of them
        // extend.
        val error = when (t) {
            is SocketTimeoutException -> {
                "S-VS-4003-Request timed out. Please try again."
            }
            is UnknownHostException -> {
                "S-VS-5003-Unable to connect to Lumora network"
            }
            is IOException -> {
                "S-VS-5003-Network error. Please try again."
            }
            else -> {
                "S-VS-5003-Something went wrong. Please try again."
            }
        }

        responseVerifyStb.statusCode = 500
        responseVerifyStb.message = error
        data.postValue(responseVerifyStb)
        data.postValue(responseVerifyStb)

    }

    override fun onResponse(
        call: Call<ResponseVerifySTB>,
        response: Response<ResponseVerifySTB>
    ) {
        if (response.isSuccessful) {
            Log.d("Hurray====>", "success")
            if (response.body() != null) {
                responseVerifyStb = response.body()!!
                // The status comes from the body itself, not from a fixed 200 as in the OTP
                // callback.
                responseVerifyStb.statusCode = response.body()!!.statusCode
                data.postValue(responseVerifyStb)
            } else {
                responseVerifyStb.statusCode = 500
                responseVerifyStb.message = "Unexpected payload/response"
                data.postValue(responseVerifyStb)
                Log.d("Hurray====>", "error")
            }
        } else {
            // Any non-2xx reply, including a 4xx, is reported as 500 with the same message; the
            // error body is left unread.
            responseVerifyStb.statusCode = 500
            responseVerifyStb.message = "S-VS-5003-Internal server error!!"
            data.postValue(responseVerifyStb)
            Log.d("Hurray====>", "error")
        }
    }
}
