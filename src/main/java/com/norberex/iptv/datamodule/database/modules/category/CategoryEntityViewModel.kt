/*
 * Exposes category data from CategoryEntityRepository to the UI as LiveData and forwards writes to
 * it. Writes run on Dispatchers.IO inside viewModelScope, so they are cancelled when the ViewModel
 * is cleared.
 */
package com.norberex.iptv.datamodule.database.modules.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryEntityViewModel(private val repository: CategoryEntityRepository) : ViewModel() {

    val categoryEntityList: LiveData<List<CategoryEntity>> =
        repository.categoryEntityList.asLiveData()

    /**
     * Uses the same source as categoryEntityList, but drops any list equal to the previous one, so
     * observers are not called again when the table has not changed.
     */
    val categoryEntityListGuide: LiveData<List<CategoryEntity>> =
        repository.categoryEntityList.asLiveData().distinctUntilChanged()

    fun insert(epgEntity: CategoryEntity): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insert(epgEntity)
        }
    }

    fun insertAll(mediaEntityList: List<CategoryEntity>): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            repository.insertAll(mediaEntityList)
        }
    }

    /**
     * The count is delivered to onResult from a coroutine in viewModelScope rather than returned.
     */
    fun getCount(onResult: (Int) -> Unit) {
        viewModelScope.launch {
            val count = repository.getTotalCount()
            onResult(count)
        }
    }

    /**
     * Each call builds a new LiveData over its own flow.
     */
    fun getCategoryById(id: Int): LiveData<CategoryEntity> {
        return repository.itemById(id).asLiveData()
    }

    fun getChannel(): LiveData<List<CategoryEntity>> = repository.allChannelIds.asLiveData()

    fun deleteAll() {
        repository.deleteAll()
    }
}
