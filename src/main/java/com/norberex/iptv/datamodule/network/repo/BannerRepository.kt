/*
 * Fetches a set-top box's banners over Retrofit and returns the outcome as LiveData. getBanner
 * starts an asynchronous request and returns an empty MutableLiveData at once. The callback later
 * posts one BannerResponse into it. Success, empty body, HTTP error and connection failure all
 * arrive in that same object, told apart by statusCode and message.
 */
package com.norberex.iptv.datamodule.network.repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.model.response.BannerResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerRepository {

    fun getBanner(stbId: Int): LiveData<BannerResponse> {

        val data: MutableLiveData<BannerResponse> = MutableLiveData()

        // stbId goes out as a string. Each call starts a new request with a new LiveData, so
        // repeated calls never share results.
        val callApi = DataModule.Network.banner().getBanner(stbId.toString())
        callApi.enqueue(object : Callback<BannerResponse> {
            // This is the default result shared by both callbacks. The success path replaces it
            // with the response body.
            var responseStbStatus = BannerResponse()
            override fun onResponse(
                call: Call<BannerResponse>,
                response: Response<BannerResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d("getoperatorbanners====>", "success")
                    response.body()?.let {
                        responseStbStatus = it
                        // Forced to 200 on the parsed body, whatever statusCode the server put in
                        // it.
                        responseStbStatus.statusCode = 200
                        data.postValue(responseStbStatus)
                    } ?: run {
                        responseStbStatus.statusCode = 500
                        responseStbStatus.message = "That was something unexpected !"
                        data.postValue(responseStbStatus)
                        Log.d("getoperatorbanners====>", "error")
                    }
                } else {
                    // The real HTTP code is passed on, so a 404 reply posts statusCode 404.
                    responseStbStatus.statusCode = response.raw().code
                    responseStbStatus.message = "We're very sorry, but something unexpected has happened"
                    data.postValue(responseStbStatus)
                    Log.d("getoperatorbanners====>", "error")
                }
            }

            override fun onFailure(call: Call<BannerResponse>, t: Throwable) {
                Log.d("getoperatorbanners====>", "failure onFailure")
                responseStbStatus.statusCode = 500
                responseStbStatus.message = "Unable to connect to Example network"
                data.postValue(responseStbStatus)
            }
        })
        return data
    }


}
