/*
 * Builds EpgViewModel through its no-argument constructor whenever the requested class accepts
 * one, and rejects any other class with IllegalArgumentException.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EpgViewModelFactory(): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(EpgViewModel::class.java)) {
            return EpgViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected " + EpgViewModel::class.java.name)
        }
    }
}
