/*
 * Saves a list of EpgEntity as one JSON string in private shared preferences and reads it back
 * with Gson.
 */
package com.project.onnetplayer.utils

import android.content.Context

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

object RecentChannelStore {

    fun save(context: Context, list: List<EpgEntity>) {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(list)
        // Each save replaces the whole stored list, and apply writes it asynchronously.
        sharedPreferences.edit().putString(KEY_CHANNELS, json).apply()
    }

    fun load(context: Context): List<EpgEntity> {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // With nothing saved, the result is an empty list.
        val json = sharedPreferences.getString(KEY_CHANNELS, null) ?: return emptyList()
        // The TypeToken keeps the element type, so Gson builds EpgEntity objects and not plain
        // maps.
        val type = object : TypeToken<List<EpgEntity>>() {}.type
        return Gson().fromJson(json, type)
    }

    private const val PREF_NAME = "recent_channels_pref"
    private const val KEY_CHANNELS = "recent_channels"
}
