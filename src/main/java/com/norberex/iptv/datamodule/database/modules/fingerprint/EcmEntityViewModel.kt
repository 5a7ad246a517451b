package com.norberex.iptv.datamodule.database.modules.fingerprint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EcmEntityViewModel(private val repository: EcmEntityRepository) : ViewModel() {

    /**
     * The write runs on Dispatchers.IO; the Job lets callers await it.
     */
    fun insert(ecmEntity: EcmEntity): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insert(ecmEntity)
        }
    }

    /**
     * The returned LiveData gets the channel's row, or null when it has none, once the background
     * read posts it.
     */
    fun getEcmByChannelId(channelId: Int): LiveData<EcmEntity?> {
        val liveData = MutableLiveData<EcmEntity?>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                liveData.postValue(repository.getEcmByChannelId(channelId))
            }
        }
        return liveData
    }

    fun deleteEntityById(channelId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.deleteEntityById(channelId)
        }
    }

    /**
     * Runs on the caller's thread.
     */
    fun deleteAll() {
        repository.deleteAll()
    }
}
