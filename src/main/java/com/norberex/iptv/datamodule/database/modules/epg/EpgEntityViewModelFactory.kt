/*
 * Lets a ViewModelProvider build an EpgEntityViewModel around the one repository passed in.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EpgEntityViewModelFactory(private val repository: EpgEntityRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for EpgEntityViewModel or any supertype, such as ViewModel itself; any other
        // class reaches the throw.
        if (modelClass.isAssignableFrom(EpgEntityViewModel::class.java)) {
            return EpgEntityViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${EpgEntityViewModel::class.java.name}")
    }
}
