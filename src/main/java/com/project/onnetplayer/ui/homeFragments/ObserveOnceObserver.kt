/*
 * Observer that removes itself from its LiveData before passing on the first value it receives, so
 * the callback runs once.
 */
package com.project.onnetplayer.ui.homeFragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver(
    private val liveData: LiveData<Any?>,
    private val observer: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        liveData.removeObserver(this)
        observer(value)
    }
}
