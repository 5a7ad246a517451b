/*
 * Observer that takes the first non-null LiveData value only once and then detaches itself.
 */
package com.project.onnetplayer.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver<T>(
    private val liveData: LiveData<T>,
    private val observer: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are skipped, and the observer is removed before the callback runs.
        value?.let {
            liveData.removeObserver(this)
            observer(it)
        }
    }
}
