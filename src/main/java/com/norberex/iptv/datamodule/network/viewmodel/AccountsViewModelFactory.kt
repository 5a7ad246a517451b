/*
 * Lets ViewModelProvider build AccountViewModel, which needs no constructor arguments. Any other
 * requested class makes create throw.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then receives
        // an AccountViewModel.
        if (modelClass.isAssignableFrom(AccountViewModel::class.java)) {
            return AccountViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${AccountViewModel::class.java.name}")
    }
}
