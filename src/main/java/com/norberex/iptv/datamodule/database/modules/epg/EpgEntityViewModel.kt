/*
 * Exposes channel (EpgEntity) and program data from the repository to the UI. Writes and one-off
 * queries run on the IO dispatcher inside viewModelScope, so they are cancelled when the ViewModel
 * is cleared. Most query methods create a fresh MutableLiveData, start a coroutine, post the
 * repository result once and return that LiveData at once, so observers first see no value and
 * then a single result. The callback-style methods hand results to lambdas instead, and they
 * differ in which thread runs the lambda.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class EpgEntityViewModel(private val repository: EpgEntityRepository) : ViewModel() {

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers, so
     * list updates reach the UI without any explicit refresh.
     */
    val epgEntityList: LiveData<List<EpgEntity>> = repository.mediaEntityList.asLiveData()

    /**
     * Returns the launched Job, so a caller can join it to wait for the write or cancel it.
     */
    fun insert(epgEntity: EpgEntity) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insert(epgEntity)
        }
    }


    fun insertAll(mediaEntityList: List<EpgEntity>) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insertAll(mediaEntityList)
        }
    }


    /**
     * Unlike insert and insertAll, this is not moved to the IO dispatcher and runs on the caller's
     * thread.
     */
    fun deleteAll() {
        repository.deleteAll()
    }

    /**
     * The flow is passed through unchanged, so the collector decides which context the paging
     * query runs on.
     */
    fun getPagedEpgMedia(limit: Int, offset: Int): Flow<List<EpgEntity>> {
        return repository.getPagedEpgMedia(limit, offset)
    }

    fun getAllChannelWithCategoryLanguageSearch(
        categoryIds: java.util.ArrayList<Int>,
        languageIds: java.util.ArrayList<Int>,
        query: String
    ): LiveData<List<EpgEntity>> {
        // postValue is used because the value is set from an IO thread, and observers receive it
        // on the main thread. If viewModelScope is cancelled before the query finishes, this
        // LiveData never gets a value.
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repository.getAllChannelWithCategoryLanguageSearch(
                    categoryIds,
                    languageIds,
                    query
                )
                liveData.postValue(result)
            }
        }
        return liveData
    }

    fun getAllChannelWithBroadcasters(categoryIds: java.util.ArrayList<Int>): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repository.getAllChannelWithBroadcasters(categoryIds)
                liveData.postValue(result)
            }
        }
        return liveData
    }

    fun getAllChannelWithCategoryId(categoryIds: java.util.ArrayList<Int>): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repository.getChannelWithCategoryId(categoryIds)
                liveData.postValue(result)
            }
        }
        return liveData
    }

    fun getAllChannelChannelId(channelIds: java.util.ArrayList<Int>): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repository.getChannelWithChannelId(channelIds)
                liveData.postValue(result)
            }
        }
        return liveData
    }

    fun getCurrentProgramFromDB(channelId: String, callback: (Program?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val programList = repository.getProgramList(channelId)

            // The time is in seconds, so startTime and endTime are compared as seconds. Both
            // bounds are inclusive: with now = 1000, a program from 900 to 1000 and one from 1000
            // to 1100 both match, and firstOrNull returns whichever comes first in the list.
            val now = System.currentTimeMillis() / 1000
            // A null program list, or no program covering now, gives the callback null.
            val currentProgram: Program? = programList?.firstOrNull {
                it.startTime <= now && it.endTime >= now
            }

            // Callback to main thread
            withContext(Dispatchers.Main) {
                callback(currentProgram)
            }
        }
    }

    suspend fun getChannelsFromIds(channelIds: List<String>): List<EpgEntity> {
        return repository.getChannelsFromIds(channelIds)
    }

    suspend fun getChannelById(channelId: String?): EpgEntity? {
        // A null id returns null without querying the repository.
        return channelId?.let { repository.getChannelById(it) }
    }

    /**
     * Unlike getCurrentProgramFromDB, this hands over the whole list with no time filtering.
     */
    fun getCurrentProgramListFromDB(channelId: String, callback: (List<Program>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val programList = repository.getProgramList(channelId)
            // Callback runs on the IO dispatcher
            callback(programList)
        }


    }

    fun getCount(onResult: (Int) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // onResult is invoked on an IO thread, not the main thread.
                onResult(repository.getCount())

            }
        }
    }


    fun getRandom(): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                liveData.postValue(repository.getRandom())

            }
        }
        return liveData
    }

    fun getAllChannelWithCategoryAndLanguage(categoryIds: java.util.ArrayList<Int>,languageIds: java.util.ArrayList<Int>): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                liveData.postValue(repository.getChannelWithCategoryAndLanguage(categoryIds, languageIds))

            }
        }
        return liveData
    }

    fun getChannelByName(channelName: String): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                liveData.postValue(
                    repository.getChannelByName(channelName)
                )
            }
        }

        return liveData
    }

    /**
     * The channel number is matched as a String, so the caller must pass it in the same text form
     * that is stored.
     */
    fun getChannelByLCN(lcn: String): LiveData<List<EpgEntity>> {
        val liveData = MutableLiveData<List<EpgEntity>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repository.getChannelByLCN(lcn)
                liveData.postValue(result)
            }
        }
        return liveData
    }

}
