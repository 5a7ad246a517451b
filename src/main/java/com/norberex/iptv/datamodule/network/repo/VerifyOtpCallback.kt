/*
 * Turns a Retrofit OTP-verification call into a single ResponseVerifyOtp posted to the LiveData
 * given at construction. Observers therefore see one shape for success, HTTP errors and transport
 * failures. A transport failure becomes statusCode 500 with a message chosen by exception type,
 * and a successful body is posted with statusCode 200. For a non-2xx reply, the error body is
 * parsed with Gson to pull out a server message. The responseVerifyOtp field is the object that
 * the error paths fill; a successful body replaces it.
 */
package com.norberex.iptv.datamodule.network.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifyOtp
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyOtpCallback (private val data: MutableLiveData<ResponseVerifyOtp>) :
    Callback<ResponseVerifyOtp> {
    var responseVerifyOtp: ResponseVerifyOtp = ResponseVerifyOtp()
    override fun onFailure(call: Call<ResponseVerifyOtp>, t: Throwable) {

        Log.d("Hurray====>", "failure onFailure: ${t.message}")
        t.printStackTrace()

        // SocketTimeoutException and UnknownHostException both extend IOException, so they must be
        // tested before the IOException branch or they would get the generic network message.
        val error = when (t) {
            is SocketTimeoutException -> {
                "S-VO-4001-Request timed out. Please try again."
            }
            is UnknownHostException -> {
                "S-VO-5001-Unable to connect to Lumora network"
            }
            is IOException -> {
                "S-VO-5001-Network error. Please try again."
            }
            else -> {
                "S-VO-5001-Something went wrong. Please try again."
            }
        }
        // The 500 is set even though no HTTP response arrived, so only the message tells a
        // transport failure apart from a server error.
        responseVerifyOtp.statusCode = 500
        responseVerifyOtp.message = error
        // postValue hands the value to the main thread whatever thread the callback runs on.
        data.postValue(responseVerifyOtp)

    }

    override fun onResponse(
        call: Call<ResponseVerifyOtp>,
        response: Response<ResponseVerifyOtp>
    ) {
        if (response.isSuccessful) {
            Log.d("Hurray====>", "success")
            if (response.body() != null) {
                responseVerifyOtp = response.body()!!
                // The status is forced to 200 whatever the body carried.
                responseVerifyOtp.statusCode = 200
                data.postValue(responseVerifyOtp)
            } else {
                // A 2xx reply with no body, such as an empty 204, is reported as 500.
                responseVerifyOtp.statusCode = 500
                responseVerifyOtp.message = "Unexpected payload/response"
                data.postValue(responseVerifyOtp)
                Log.d("Hurray====>", "error")
            }
        } else {
            // string() consumes the error body, so it is read once here and kept.
            val errorBodyJson: String? = response.errorBody()?.string()
            if (errorBodyJson != null) {
                try {
                    val errorObj: ResponseVerifyOtp = Gson().fromJson(
                        errorBodyJson,
                        ResponseVerifyOtp::class.java
                    )
                    // let is called without a safe call, so the status code and success flag below
                    // are set even when data is null.
                    errorObj.data.let {
                        it?.message?.let { any ->
                            when {
                                // For example, data {"message":"Invalid OTP"} gives the message
                                // "Invalid OTP". A message that is neither a primitive nor an
                                // object leaves the message unchanged.
                                any.isJsonPrimitive -> responseVerifyOtp.message =
                                    any.asString
                                // Field errors: take the first message of the first field
                                any.isJsonObject -> {
                                    // For example, {"otp":["Required"]} yields "Required". A field
                                    // value that is not an array makes asJsonArray throw, which
                                    // lands in the catch below.
                                    val err =
                                        any.asJsonObject.entrySet()
                                            ?.firstOrNull()?.value?.asJsonArray?.firstOrNull()?.asString

                                    // An empty object or an empty first array gives an empty
                                    // message.
                                    responseVerifyOtp.message = err ?: ""
                                }
                            }
                        }
                        responseVerifyOtp.statusCode = response.code()
                        responseVerifyOtp.success = false
                    }
                } catch (e: Exception) {
                    // Malformed JSON and unexpected field shapes end here. This path keeps the
                    // HTTP code but does not set success to false.
                    responseVerifyOtp.statusCode = response.code()
                    responseVerifyOtp.message = "S-VO-5001-Something went wrong. Please try again."
                }
            } else {
                responseVerifyOtp.statusCode = response.code()
                responseVerifyOtp.message = "S-VO-5001-Something went wrong. Please try again."
            }
            // Every non-2xx outcome, parsed or not, is posted exactly here.
            data.postValue(responseVerifyOtp)
            Log.d("Hurray====>", "error")
        }
    }
}
