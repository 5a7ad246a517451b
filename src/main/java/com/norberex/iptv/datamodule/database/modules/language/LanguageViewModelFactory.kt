/*
 * Builds LanguageEntityViewModel instances around the given repository for ViewModelProvider, and
 * throws IllegalArgumentException for unrelated classes.
 */
package com.norberex.iptv.datamodule.database.modules.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LanguageViewModelFactory(private val repository: LanguageEntityRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, which receive a
        // LanguageEntityViewModel.
        if (modelClass.isAssignableFrom(LanguageEntityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LanguageEntityViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${LanguageEntityViewModel::class.java.name}")
    }
}
