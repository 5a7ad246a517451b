/*
 * Offers account, set-top box, banner, ad, app and OTA requests to the UI as LiveData. Each method
 * forwards to AccountRepository or BannerRepository, keeps the LiveData it gets back in a private
 * field and returns that same object. The view model creates one of each repository per instance,
 * and they live as long as it does. Each call replaces the stored field, so an observer must watch
 * the LiveData returned by that call. An object observed earlier is not fed the new result.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.request.login.ReqCreateStb
import com.norberex.iptv.datamodule.model.request.login.ReqLogin
import com.norberex.iptv.datamodule.model.request.login.ReqSendDeviceId
import com.norberex.iptv.datamodule.model.request.login.ReqVerifyOtp
import com.norberex.iptv.datamodule.model.request.login.ReqVerifySTB
import com.norberex.iptv.datamodule.model.request.ota.OtaRequest
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.request.stb.ReqStbInfo
import com.norberex.iptv.datamodule.model.response.BannerResponse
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
import com.norberex.iptv.datamodule.network.repo.AccountRepository
import com.norberex.iptv.datamodule.network.repo.BannerRepository

class AccountViewModel : ViewModel() {

    /**
     * Built here rather than passed in, which is why AccountsViewModelFactory can construct this
     * class with no arguments.
     */
    private var accountRepository = AccountRepository()

    /**
     * Starts as an empty MutableLiveData and is swapped for the repository's LiveData on each
     * getStbStatus call. The other LiveData fields below follow the same rule.
     */
    private var stbStatusCallbackLiveData: LiveData<ResponseStbStatus> = MutableLiveData()

    private var stbInfoCallbackLiveData: LiveData<ResponseStbInfo> = MutableLiveData()

    private var getOTPCallbackLiveData: LiveData<ResponseLogin> = MutableLiveData()

    private var verifyOTPCallbackLiveData: LiveData<ResponseVerifyOtp> = MutableLiveData()

    private var verifySTBCallbackLiveData: LiveData<ResponseVerifySTB> = MutableLiveData()

    private var createStbCallbackLiveData: LiveData<ResponseCreateStb> = MutableLiveData()

    private var getStaticAdLiveData: LiveData<ResStaticAd> = MutableLiveData()

    private var getBannersLiveData: LiveData<BannerResponseNew> = MutableLiveData()

    private var getAdDecisionLiveData: LiveData<AdDecisionResponse> = MutableLiveData()

    /**
     * Unlike its siblings it has no initial value. Within this class it is only read in
     * checkOtaUpdate, right after being assigned, so it is not read unset.
     */
    private lateinit var getOtaLiveData: LiveData<OtaResponse>

    /**
     * Used only by getBanner. Its BannerResponse path is separate from the BannerResponseNew one
     * that getBanners serves through AccountRepository.
     */
    private var bannerRepository = BannerRepository()

    private var bannerCallbackLiveData: LiveData<BannerResponse> = MutableLiveData()

    private var getAppLiveData: LiveData<ResponseGetApp> = MutableLiveData()

    private var getSTBLiveData: LiveData<ResSTBData> = MutableLiveData()

    private var sendDeviceIdCallbackLiveData: LiveData<ResponseSendDeviceId> = MutableLiveData()

    fun getStbStatus(req: ReqStbStatus): LiveData<ResponseStbStatus> {
        stbStatusCallbackLiveData = accountRepository.getStbStatus(req)
        return stbStatusCallbackLiveData
    }

    fun getStbInfo(request: ReqStbInfo): LiveData<ResponseStbInfo> {
        stbInfoCallbackLiveData = accountRepository.getStbInfo(request)
        return stbInfoCallbackLiveData
    }

    /**
     * Its LiveData gets a BannerResponse with a statusCode on success and on each failure path, so
     * observers check statusCode rather than waiting for a missing value.
     */
    fun getBanner(stbId: Int): LiveData<BannerResponse> {
        bannerCallbackLiveData = bannerRepository.getBanner(stbId)
        return bannerCallbackLiveData
    }

    fun getOtp(request: ReqLogin): LiveData<ResponseLogin> {
        getOTPCallbackLiveData = accountRepository.getOTP(request)
        return getOTPCallbackLiveData
    }

    fun verifyOtp(request: ReqVerifyOtp): LiveData<ResponseVerifyOtp> {
        verifyOTPCallbackLiveData = accountRepository.verifyOTP(request)
        return verifyOTPCallbackLiveData
    }

    /**
     * The token is handed to the repository as its own argument, separate from the request body.
     */
    fun sendDeviceId(token:String,request: ReqSendDeviceId): LiveData<ResponseSendDeviceId> {
        sendDeviceIdCallbackLiveData = accountRepository.sendDeviceId(token,request)
        return sendDeviceIdCallbackLiveData
    }


    fun verifyStb(request: ReqVerifySTB): LiveData<ResponseVerifySTB> {
        verifySTBCallbackLiveData = accountRepository.verifySTB(request)
        return verifySTBCallbackLiveData
    }

    fun createSTB(request: ReqCreateStb): LiveData<ResponseCreateStb> {
        createStbCallbackLiveData = accountRepository.createStb(request)
        return createStbCallbackLiveData
    }

    /**
     * Takes no arguments, unlike getBanner, which needs the box id.
     */
    fun getBanners(): LiveData<BannerResponseNew> {
        getBannersLiveData = accountRepository.getBanners()
        return getBannersLiveData
    }

    fun getAdDecision(request: AdDecisionRequest): LiveData<AdDecisionResponse> {
        getAdDecisionLiveData = accountRepository.getAdDecision(request)
        return getAdDecisionLiveData
    }

    /**
     * Assigns the lateinit field before returning it, which is the only thing that gives that
     * field a value.
     */
    fun checkOtaUpdate(request: OtaRequest): LiveData<OtaResponse> {
        getOtaLiveData = accountRepository.checkOtaUpdate(request)
        return getOtaLiveData
    }

    /**
     * Returns nothing, so the caller gets no sign of whether the tracking call succeeded.
     */
    fun trackAdEvent(url: String) {
        accountRepository.trackAdEvent(url)
    }

    /**
     * Here the box id is a String, while getBanner takes an Int.
     */
    fun getStaticAd(stbId: String): LiveData<ResStaticAd> {
        getStaticAdLiveData = accountRepository.getStaticAd(stbId)
        return getStaticAdLiveData
    }

    fun getApp(): LiveData<ResponseGetApp> {
        getAppLiveData = accountRepository.getApp()
        return getAppLiveData
    }

    /**
     * The box is looked up by uuid, not by the numeric or string stb id used elsewhere.
     */
    fun getSTBData(uuid: String): LiveData<ResSTBData> {
        getSTBLiveData = accountRepository.getSTBData(uuid)
        return getSTBLiveData
    }

}
