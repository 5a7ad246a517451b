/*
 * Gives ViewModelProvider an EcmEntityViewModel built over the one repository it holds, and
 * refuses any other requested class.
 */
package com.norberex.iptv.datamodule.database.modules.fingerprint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EcmEntityViewModelFactory(private val repository: EcmEntityRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for EcmEntityViewModel or any supertype, so asking for ViewModel itself also gets
        // one.
        return if (modelClass.isAssignableFrom(EcmEntityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            EcmEntityViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${EcmEntityViewModel::class.java.name}")
        }
    }
}
