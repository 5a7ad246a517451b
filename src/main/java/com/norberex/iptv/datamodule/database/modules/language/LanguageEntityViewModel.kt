package com.norberex.iptv.datamodule.database.modules.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageEntityViewModel(private val repository: LanguageEntityRepository) : ViewModel() {

    val languageEntityList: LiveData<List<LanguageEntity>> = repository.languageEntityList.asLiveData()

    /**
     * Each call builds a separate LiveData over the table; callers read each language's
     * channelIds from it.
     */
    fun getChannel(): LiveData<List<LanguageEntity>> = repository.languageEntityList.asLiveData()

    /**
     * The write runs on Dispatchers.IO; the Job lets callers await it.
     */
    fun insertAll(languageList: List<LanguageEntity>): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insertAll(languageList)
        }
    }

    /**
     * Runs on the caller's thread.
     */
    fun deleteAll() {
        repository.deleteAll()
    }
}
