/*
 * Builds CategoryEntityViewModel with the given repository. A request for CategoryEntityViewModel,
 * or for any supertype such as ViewModel itself, gets that instance. Any other class throws
 * IllegalArgumentException.
 */
package com.norberex.iptv.datamodule.database.modules.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoryViewModelFactory(private val repository: CategoryEntityRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CategoryEntityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            CategoryEntityViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class !!!!  Expected ${CategoryEntityViewModel::class.java.name}")
        }
    }
}
