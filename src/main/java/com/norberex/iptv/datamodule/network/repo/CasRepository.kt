/*
 * Wraps each CasRestApi endpoint in a method that starts the request asynchronously and returns a
 * LiveData that the enqueued callback fills later. Every method builds a fresh MutableLiveData for
 * each call, so two calls never share a result and each call sends a new request. The returned
 * LiveData holds no value yet when the method returns. Callers must observe it rather than read it
 * straight away. The repository keeps no result state of its own; only restApi is shared between
 * calls.
 */
package com.norberex.iptv.datamodule.network.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.model.response.ResBouquets
import com.norberex.iptv.datamodule.model.response.ResGeneralSettings
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.norberex.iptv.datamodule.model.response.ResGetSubscriberByMac
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.model.response.ResStandard
import com.norberex.iptv.datamodule.network.CasRestApi
import com.norberex.iptv.datamodule.shelf.base.PostingCallback
import com.norberex.iptv.datamodule.shelf.base.BaseRepository
import java.util.ArrayList
import javax.inject.Inject

class CasRepository @Inject constructor(
    private var restApi: CasRestApi
) : BaseRepository() {

    /**
     * enqueue runs the request off the calling thread, so this returns at once with an empty
     * LiveData.
     */
    fun getGeneralSettings(apiKey : String): LiveData<ResGeneralSettings> {
        val data = MutableLiveData<ResGeneralSettings>()
        restApi.getGeneralSettings(apiKey)
            .enqueue(GeneralSettingsCallback(data))
        return data
    }

    fun getSubscriberByMac(mac: String, apiKey : String): LiveData<ResGetSubscriberByMac> {
        val data = MutableLiveData<ResGetSubscriberByMac>()
        // mac goes before apiKey here and in getMailList.
        restApi.getSubscriberByMac(mac, apiKey)
            .enqueue(SubscriberByMacCallback(data))

        return data
    }

    fun getBouquets(apiKey : String): LiveData<ResBouquets> {
        val data = MutableLiveData<ResBouquets>()
        restApi.getBouquets(apiKey)
            .enqueue(BouquetsCallback(data))

        return data

    }

    fun getOsdInfo(reqOsdInfo: ReqOsdInfo, apiKey : String): LiveData<ResOsdInfo> {
        val data = MutableLiveData<ResOsdInfo>()
        // The apiKey goes first and the request object second, the reverse of this method's own
        // parameter order; readOsd does the same.
        restApi.getOsdInfo(apiKey,reqOsdInfo)
            .enqueue(OsdInfoCallback(data))

        return data
    }

    fun readOsd(reqReadOsd: ReqReadOsd, apiKey : String): LiveData<ResStandard> {
        val data = MutableLiveData<ResStandard>()
        restApi.readOsd(apiKey,reqReadOsd)
            .enqueue(ReadOsdCallback(data))

        return data
    }

    // The mail screen's list and its read mark; each posts null when the call fails.
    fun getMailList(mac: String, apiKey: String): LiveData<ResGetNotificationInfo> {
        val data = MutableLiveData<ResGetNotificationInfo>()
        restApi.getMailList(mac, apiKey).enqueue(PostingCallback<ResGetNotificationInfo?>(data))
        return data
    }

    fun readMail(mailId: String): LiveData<ResStandard> {
        val data = MutableLiveData<ResStandard>()
        // Only the mail id is sent; no apiKey is passed for this endpoint.
        restApi.readMail(mailId).enqueue(PostingCallback<ResStandard?>(data))
        return data
    }

    fun sendFingerPrintLog(fingerPrintList: ArrayList<FingerPrintLog>, apiKey : String): LiveData<ResStandard> {
        val data = MutableLiveData<ResStandard>()
        // Unlike the OSD calls, the list goes before the apiKey.
        restApi.sendFingerPrintLog(fingerPrintList,apiKey)
            .enqueue(FingerPrintLogCallback(data))

        return data
    }
}
