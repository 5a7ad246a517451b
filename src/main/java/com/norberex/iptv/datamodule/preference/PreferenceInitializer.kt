/*
 * Startup initializer with no dependencies that builds Invoke, whose init fills the shared
 * companion field read by PreferenceHelper.
 */
package com.norberex.iptv.datamodule.preference

import android.content.Context
import android.content.SharedPreferences

import androidx.startup.Initializer

class PreferenceInitializer : Initializer<PreferenceInitializer.Invoke> {

    class Invoke(myContext : Context) {
        companion object {
            /**
             * Set each time an Invoke is constructed; reading it before then throws.
             */
            lateinit var sharedPreferences: SharedPreferences
        }
        init {
            sharedPreferences = PreferenceObject.create(myContext)
        }
    }

    override fun create(context: Context): Invoke {
        return Invoke(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
