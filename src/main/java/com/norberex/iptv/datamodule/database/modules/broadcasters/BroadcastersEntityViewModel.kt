package com.norberex.iptv.datamodule.database.modules.broadcasters

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BroadcastersEntityViewModel(private val repository: BroadcastersEntityRepository) : ViewModel() {

    val broadcastersEntityList: LiveData<List<BroadcastersEntity>> =
        repository.broadcastersEntityList.asLiveData()

    /**
     * Each call builds a separate LiveData; callers read each broadcaster's channelIds from it.
     */
    fun getChannel(): LiveData<List<BroadcastersEntity>> = repository.getAllChannelIds().asLiveData()

    /**
     * The write runs on Dispatchers.IO; the Job lets callers await it.
     */
    fun insertAll(broadcastersList: List<BroadcastersEntity>): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insertAll(broadcastersList)
        }
    }

    /**
     * Runs on the caller's thread.
     */
    fun deleteAll() {
        repository.deleteAll()
    }
}
