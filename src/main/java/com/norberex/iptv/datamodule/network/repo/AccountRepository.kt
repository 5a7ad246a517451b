/*
 * Wraps the account, login, ad and OTA endpoints for the view model. Most methods hand their
 * Retrofit call to BaseRepository's enqueue, together with a builder for the failure answer.
 * verifyOTP and verifySTB use their own callbacks instead, and trackAdEvent sends a raw OkHttp
 * request. header() and authorisation() read preferences on every call rather than caching them,
 * so values saved after this object is built still reach the server.
 */
package com.norberex.iptv.datamodule.network.repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.request.login.ReqCreateStb
import com.norberex.iptv.datamodule.model.request.login.ReqLogin
import com.norberex.iptv.datamodule.model.request.login.ReqSendDeviceId
import com.norberex.iptv.datamodule.model.request.login.ReqVerifyOtp
import com.norberex.iptv.datamodule.model.request.login.ReqVerifySTB
import com.norberex.iptv.datamodule.model.request.ota.OtaRequest
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.request.stb.ReqStbInfo
import com.norberex.iptv.datamodule.model.response.ad.AdDecisionResponse
import com.norberex.iptv.datamodule.model.response.ad.BannerResponseNew
import com.norberex.iptv.datamodule.model.response.ad.ResStaticAd
import com.norberex.iptv.datamodule.model.response.getApp.ResponseGetApp
import com.norberex.iptv.datamodule.model.response.login.ResSTBData
import com.norberex.iptv.datamodule.model.response.login.ResponseCreateStb
import com.norberex.iptv.datamodule.model.response.login.ResponseLogin
import com.norberex.iptv.datamodule.model.response.login.ResponseSendDeviceId
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifyOtp
import com.norberex.iptv.datamodule.model.response.login.ResponseVerifySTB
import com.norberex.iptv.datamodule.model.response.ota.OtaResponse
import com.norberex.iptv.datamodule.model.response.stbInfo.ResponseStbInfo
import com.norberex.iptv.datamodule.model.response.stbstatus.ResponseStbStatus
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.RetrofitFactory
import com.norberex.iptv.datamodule.shelf.base.BaseRepository
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * The box, sign-in, update and ad calls of AccountViewModel. Like BannerRepository, each call asks
 * DataModule.Network for a client of its base URL, and each returns a new LiveData that gets one
 * value. The status calls post a response whose statusCode tells the outcome; the ad decision
 * posts null when there is no ad.
 */
class AccountRepository : BaseRepository() {

    /**
     * The Content-APP-DATA header that SplashActivity saved, "" before that.
     */
    private fun header(): String = DataModule.Preferences.getHeader(ApiConfig.HEADER)

    /**
     * Read on each call, like header(), so a value saved later is picked up; only verifySTB and
     * createStb send it.
     */
    private fun authorisation(): String = DataModule.Preferences.getAuthorisation(ApiConfig.AUTHORISATION)

    /**
     * The box status and info calls send ApiConfig.API_KEY, verifyOTP sends API_KEY_SMS, and
     * getOTP sends no key.
     */
    fun getStbStatus(req: ReqStbStatus): LiveData<ResponseStbStatus> =
        enqueue(DataModule.Network.account().getStbStatus(ApiConfig.API_KEY, req), failureAs(::ResponseStbStatus))

    fun getStbInfo(request: ReqStbInfo): LiveData<ResponseStbInfo> =
        enqueue(DataModule.Network.account().getStbInfo(ApiConfig.API_KEY, request), failureAs(::ResponseStbInfo))

    fun getOTP(request: ReqLogin): LiveData<ResponseLogin> =
        enqueue(DataModule.Network.login().getOTP(request), failureAs(::ResponseLogin))

    /**
     * VerifyOtpCallback reads the wrong-OTP message out of the error body.
     */
    fun verifyOTP(request: ReqVerifyOtp): LiveData<ResponseVerifyOtp> {
        // The LiveData is created before enqueue so the callback has a target; it is returned
        // empty and filled when the answer arrives.
        val data = MutableLiveData<ResponseVerifyOtp>()
        DataModule.Network.login().verifyOTP(ApiConfig.API_KEY_SMS, request).enqueue(VerifyOtpCallback(data))
        return data
    }

    /**
     * token is the "Bearer <access_token>" that verifyOTP's answer gave.
     */
    fun sendDeviceId(token: String, request: ReqSendDeviceId): LiveData<ResponseSendDeviceId> =
        enqueue(DataModule.Network.login().sendDeviceId(token, request), failureAs(::ResponseSendDeviceId))

    /**
     * The answer goes to VerifyStbCallback rather than enqueue, so that class decides how the
     * outcome is posted.
     */
    fun verifySTB(request: ReqVerifySTB): LiveData<ResponseVerifySTB> {
        val data = MutableLiveData<ResponseVerifySTB>()
        DataModule.Network.login().verifySTB(header(), authorisation(), request).enqueue(VerifyStbCallback(data))
        return data
    }

    /**
     * Sends both the header and authorisation, like verifySTB, but its answer goes through enqueue
     * with a failure builder.
     */
    fun createStb(request: ReqCreateStb): LiveData<ResponseCreateStb> =
        enqueue(DataModule.Network.login().createSoftSTB(header(), authorisation(), request), failureAs(::ResponseCreateStb))

    /**
     * BannerResponseNew carries its own statusCode, so a failure is posted in that shape too.
     */
    fun getBanners(): LiveData<BannerResponseNew> =
        enqueue(DataModule.Network.adFlex().getBanners()) { code, message ->
            BannerResponseNew("", code, message, BannerResponseNew.BannerData("", ""))
        }

    /**
     * No failure builder is passed here, unlike most calls in this class; getApp is the only other
     * one.
     */
    fun getAdDecision(request: AdDecisionRequest): LiveData<AdDecisionResponse> =
        enqueue(DataModule.Network.adDecision().getAdDecision(request))

    fun checkOtaUpdate(request: OtaRequest): LiveData<OtaResponse> =
        enqueue(DataModule.Network.ota().checkOtaUpdate(request), failureAs(::OtaResponse))

    /**
     * Fires the tracking URL once; its answer is not needed.
     */
    fun trackAdEvent(url: String) {
        RetrofitFactory.getClient(false).newCall(Request.Builder().url(url).build())
            .enqueue(object : Callback {
                // A failed tracking call is only logged; nothing retries or reports it.
                override fun onFailure(call: Call, e: IOException) {
                    Log.d("trackAdEvent====>", "failure: ${e.message}")
                }

                // Closing the unread body lets OkHttp release the connection.
                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
    }

    /**
     * Sends the saved header but no authorisation, with the box id as stbId.
     */
    fun getStaticAd(stbId: String): LiveData<ResStaticAd> =
        enqueue(DataModule.Network.login().getStaticAd(header(), stbId), failureAs(::ResStaticAd))

    fun getApp(): LiveData<ResponseGetApp> = enqueue(DataModule.Network.login().getApp(header()))

    /**
     * uuid identifies the box; like getStaticAd, this call sends only the header.
     */
    fun getSTBData(uuid: String): LiveData<ResSTBData> =
        enqueue(DataModule.Network.login().getSTBData(header(), uuid), failureAs(::ResSTBData))
}
