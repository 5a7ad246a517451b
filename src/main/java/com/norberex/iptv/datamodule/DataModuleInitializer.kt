package com.norberex.iptv.datamodule

import android.content.Context
import android.content.SharedPreferences

import androidx.startup.Initializer

import com.norberex.iptv.datamodule.database.AppDatabase
import com.norberex.iptv.datamodule.pref.AppPref

/**
 * Run by androidx.startup when the app starts (registered in the manifest like
 * PreferenceInitializer). Building Invoke fills the static fields that DataModule.Preferences and
 * DataModule.Database read: the encrypted preferences and the Room database.
 */
class DataModuleInitializer : Initializer<DataModuleInitializer.Invoke> {

    class Invoke(context: Context) {
        companion object {
            lateinit var sharedPreferences: SharedPreferences
            lateinit var database: AppDatabase
        }
        init {
            sharedPreferences = AppPref.create(context)
            database = AppDatabase.getInstance(context)
        }
    }

    override fun create(context: Context): Invoke {
        return Invoke(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
