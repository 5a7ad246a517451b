/*
 * Gives a ViewModelProvider a BroadcastersEntityViewModel built on the repository passed in; a
 * request for any other class throws IllegalArgumentException.
 */
package com.norberex.iptv.datamodule.database.modules.broadcasters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BroadcastersViewModelFactory(private val repository: BroadcastersEntityRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches a requested supertype, so asking for ViewModel itself yields a
        // BroadcastersEntityViewModel too.
        return if (modelClass.isAssignableFrom(BroadcastersEntityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            BroadcastersEntityViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${BroadcastersEntityViewModel::class.java.name}")
        }
    }
}
