/*
 * Gives screens the CAS calls as LiveData: general settings, subscriber lookup by MAC, bouquets,
 * OSD info and read marks, fingerprint logs and mail. Hilt injects the CasRepository. Each method
 * forwards its arguments unchanged and returns the repository's LiveData. Most methods also keep
 * the latest LiveData in a private field and replace it on every call, so observers must watch the
 * returned object rather than one obtained earlier.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.model.response.ResBouquets
import com.norberex.iptv.datamodule.model.response.ResGeneralSettings
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.norberex.iptv.datamodule.model.response.ResGetSubscriberByMac
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.model.response.ResStandard
import com.norberex.iptv.datamodule.network.repo.CasRepository
import java.util.ArrayList
import javax.inject.Inject

@HiltViewModel
class CasViewModel @Inject constructor(private val casRepository: CasRepository) : ViewModel() {

    /**
     * Each field starts as an empty MutableLiveData that is never given a value here. It only
     * carries data once a call has replaced it with the repository's result.
     */
    private var getGeneralSettingsCallbackLiveData: LiveData<ResGeneralSettings> =
        MutableLiveData()

    private var getSubscriberCallbackLiveData: LiveData<ResGetSubscriberByMac> =
        MutableLiveData()

    private var getBouquetsCallbackLiveData: LiveData<ResBouquets> =
        MutableLiveData()

    private var getOsdInfoCallbackLiveData: LiveData<ResOsdInfo> =
        MutableLiveData()

    private var readOsdCallbackLiveData: LiveData<ResStandard> =
        MutableLiveData()

    private var sendFingerprintLogCallbackLiveData: LiveData<ResStandard> =
        MutableLiveData()

    /**
     * The apikey is passed through to the repository as is. Every method here that takes one does
     * the same.
     */
    fun getGeneralSettings(apikey: String): LiveData<ResGeneralSettings> {
        getGeneralSettingsCallbackLiveData = casRepository.getGeneralSettings(apikey)
        return getGeneralSettingsCallbackLiveData
    }

    fun getSubscriberByMac(mac: String, apikey: String): LiveData<ResGetSubscriberByMac> {
        getSubscriberCallbackLiveData = casRepository.getSubscriberByMac(mac, apikey)
        return getSubscriberCallbackLiveData
    }

    fun getBouquets(apikey: String): LiveData<ResBouquets> {
        getBouquetsCallbackLiveData = casRepository.getBouquets(apikey)
        return getBouquetsCallbackLiveData
    }

    /**
     * Despite its name, the mac parameter is a ReqOsdInfo request object and is passed on whole.
     */
    fun getOsdInfo(mac: ReqOsdInfo, apikey: String): LiveData<ResOsdInfo> {
        getOsdInfoCallbackLiveData = casRepository.getOsdInfo(mac, apikey)
        return getOsdInfoCallbackLiveData
    }

    /**
     * The whole list goes to the repository in one call, and an empty list is passed on unchanged.
     */
    fun sendFingerPrintLog(fingerPrintLog: ArrayList<FingerPrintLog>, apikey: String): LiveData<ResStandard> {
        sendFingerprintLogCallbackLiveData = casRepository.sendFingerPrintLog(fingerPrintLog, apikey)
        return sendFingerprintLogCallbackLiveData
    }

    /**
     * As with getOsdInfo, the mac parameter is a request object, here a ReqReadOsd, and is
     * forwarded whole.
     */
    fun readOsd(mac: ReqReadOsd, apikey: String): LiveData<ResStandard> {
        readOsdCallbackLiveData = casRepository.readOsd(mac, apikey)
        return readOsdCallbackLiveData
    }

    // The box's CAS mails for the mail screen, and the read mark it sets on the chosen one.
    fun getMailList(mac: String, apikey: String): LiveData<ResGetNotificationInfo> =
        casRepository.getMailList(mac, apikey)

    /**
     * Takes only the mail id, with no apikey or mac. Like getMailList it is not kept in a field,
     * so each call just hands back the repository's new LiveData.
     */
    fun readMail(mailId: String): LiveData<ResStandard> = casRepository.readMail(mailId)
}
