package com.norberex.iptv.datamodule.network.repo

import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.model.response.ResBouquets
import com.norberex.iptv.datamodule.model.response.ResGeneralSettings
import com.norberex.iptv.datamodule.model.response.ResGetSubscriberByMac
import com.norberex.iptv.datamodule.model.response.ResOsdInfo
import com.norberex.iptv.datamodule.model.response.ResStandard
import com.norberex.iptv.datamodule.shelf.base.PostingCallback

// The callbacks that CasRepository enqueues. Each posts the parsed body, or null when the call
// fails or the answer has none; the CAS callers check for null.

class GeneralSettingsCallback(data: MutableLiveData<ResGeneralSettings>) :
    PostingCallback<ResGeneralSettings?>(data)

class SubscriberByMacCallback(data: MutableLiveData<ResGetSubscriberByMac>) :
    PostingCallback<ResGetSubscriberByMac?>(data)

class BouquetsCallback(data: MutableLiveData<ResBouquets>) :
    PostingCallback<ResBouquets?>(data)

class OsdInfoCallback(data: MutableLiveData<ResOsdInfo>) :
    PostingCallback<ResOsdInfo?>(data)

class ReadOsdCallback(data: MutableLiveData<ResStandard>) :
    PostingCallback<ResStandard?>(data)

class FingerPrintLogCallback(data: MutableLiveData<ResStandard>) :
    PostingCallback<ResStandard?>(data)
