/*
 * A function object that returns the activity's ViewModelStore whenever it is invoked.
 */
package com.project.onnetplayer.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity): () -> ViewModelStore{
    override fun invoke(): ViewModelStore =activity.viewModelStore
}
