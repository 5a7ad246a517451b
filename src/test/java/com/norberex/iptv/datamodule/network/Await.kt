package com.norberex.iptv.datamodule.network

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf

/**
 * Waits for the first value posted that meets until: the answer arrives on OkHttp's thread and is
 * posted to the main looper, which Robolectric runs only when asked.
 */
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T? {
    var posted = false
    var value: T? = null
    val observer = Observer<T> { if (until(it)) { value = it; posted = true } }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    while (!posted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    removeObserver(observer)
    check(posted) { "nothing was posted within 10 s" }
    return value
}
