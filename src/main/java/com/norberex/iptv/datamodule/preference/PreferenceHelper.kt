/*
 * Reads and writes typed values in the encrypted SharedPreferences that PreferenceInitializer
 * stores, through one nested object. Every getter returns a default when the key is absent (empty
 * string, 0, false, 0L or an empty list), and every setter opens an editor, puts its values and
 * calls apply(). PreferenceInitializer must set up the store first, or reading its lateinit field
 * throws. Some pairs use fixed keys, but most take the key from the caller, so a value only reads
 * back when the same key is passed to both.
 */
package com.norberex.iptv.datamodule.preference

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class PreferenceHelper{
    object Preferences {

        /**
         * Read from the initializer's companion field on every access rather than cached here.
         */
        val securedPreferences: SharedPreferences
            get() = PreferenceInitializer.Invoke.sharedPreferences

        var baseUrlLogin: String
            get() = securedPreferences.getString("BASE-URL-LOGIN-API", "") ?: ""
            set(baseURL) {
                val settings: SharedPreferences.Editor = securedPreferences.edit()
                settings.putString("BASE-URL-LOGIN-API", baseURL)
                // apply() updates the in-memory copy at once and writes to disk in the background,
                // so a read right after sees the new value.
                settings.apply()
            }

        var baseUrlMedia: String
            get() = securedPreferences.getString("BASE-URL-MEDIA-API", "") ?: ""
            set(baseURL) {
                val settings: SharedPreferences.Editor = securedPreferences.edit()
                settings.putString("BASE-URL-MEDIA-API", baseURL)
                settings.apply()
            }

        fun getStringData(key: String): String {
            // The elvis only satisfies Kotlin's nullability; with a non-null default, getString
            // returns that default when the key is missing.
            return securedPreferences.getString(key, "") ?: ""
        }

        fun setStringData(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        /**
         * Writes under the given key, and getLcoId with the same key reads it back as 0 when it
         * was never set.
         */
        fun setLcoId(value1: String, value: Int) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putInt(value1, value)
            settings.apply()
        }
        fun getLcoId(lcoId: String): Int {
            // If the key holds a value of another type, getInt throws ClassCastException instead
            // of returning 0.
            return securedPreferences.getInt(lcoId, 0)
        }
        fun clearPref() {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            // Removes every key in the file, including the base URLs, username, favourites and EPG
            // stamps.
            settings.clear().apply()
        }

        /**
         * This pair, and the subscriber, STB, fingerprint and channel pairs below, store a string
         * under the caller's key exactly as getStringData and setStringData do.
         */
        fun getEpg(key: String): String {
            return securedPreferences.getString(key, "") ?: ""
        }
        fun setEpg(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        fun getSubscriberId(key: String): String {
            return securedPreferences.getString(key, "") ?: ""
        }
        fun setSubscriberId(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        /**
         * Writes under the fixed key "username", which userName reads back.
         */
        fun setUserId(value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString("username", value)
            settings.apply()
        }
        val userName: String
            get() = securedPreferences.getString("username", "") ?: ""

        fun getStbId(key: String): String {
            return securedPreferences.getString(key, "") ?: ""
        }
        fun setStbId(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        fun getFingerprintData(key: String): String {
            return securedPreferences.getString(key, "") ?: ""
        }
        fun setFingerprintData(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        fun getChannelId(key: String): String {
            return securedPreferences.getString(key, "") ?: ""
        }
        fun setChannelId(key: String, value: String) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString(key, value)
            settings.apply()
        }

        fun getBoolean(key: String): Boolean {
            return securedPreferences.getBoolean(key, false)
        }

        fun setBoolean(key: String, value: Boolean) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()

            settings.putBoolean(key, value)
            settings.apply()
        }

        /**
         * Fixed key "fromOtherApps", which getFromOtherApps reads with false when unset.
         */
        fun setFromOtherApps(value: Boolean) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putBoolean("fromOtherApps", value)
            settings.apply()
        }

        fun getFromOtherApps(): Boolean {
            return securedPreferences.getBoolean("fromOtherApps", false)
        }

        fun getEpgUpdate(): String {
            return securedPreferences.getString("newDay", "") ?: ""
        }
        /**
         * Returns 0L when setEpgUpdate has never run.
         */
        fun getEpgUpdateTime(): Long {
            return securedPreferences.getLong("insertTime", 0L)
        }

        fun setEpgUpdate(date: String, time: Long) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            settings.putString("newDay", date)
            // Both values go in one editor and one apply(), so they are committed together.
            settings.putLong("insertTime", time)
            settings.apply()
        }

        fun setFavList(list: ArrayList<Int>) {
            val settings: SharedPreferences.Editor =
                securedPreferences.edit()
            val gson = Gson()
            // A list of 3 and 7 is stored as the JSON text [3,7] under "Fav_list".
            val json = gson.toJson(list)
            settings.putString("Fav_list", json)
            settings.apply()
        }

        fun getFavList(): ArrayList<Int> {
            // The null default tells an absent list apart from a stored one, so only a missing key
            // gives the new empty list.
            val json = securedPreferences.getString("Fav_list", null)
            return if (json != null) {
                // The TypeToken keeps the element type, so Gson parses [3,7] back into an
                // ArrayList holding 3 and 7.
                val gson = Gson()

                // below line is to get the type of our array list.
                val type = object : TypeToken<java.util.ArrayList<Int?>>() {}.type

                // in below line we are getting data from gson
                // and saving it to our array list
                gson.fromJson(json, type)
            } else {
                // if no list is saved
                // creating a new array list.
                ArrayList<Int>()
            }
        }
    }
}
