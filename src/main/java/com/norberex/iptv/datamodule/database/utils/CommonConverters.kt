package com.norberex.iptv.datamodule.database.utils

import android.util.Log
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberex.iptv.datamodule.database.modules.epg.AudioInfo
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity

/**
 * Room type converters that store config objects and lists as JSON text columns. Each from/to pair
 * must stay symmetric so a stored column reads back as the same type.
 */
class CommonConverters {

    private val gson = Gson()

    // Converter to and from the FingerprintConfig
    @TypeConverter
    fun fromFingerprintConfig(fingerprintConfig: EcmEntity.FingerprintConfig): String {
        // The whole config is one JSON column, so its field names become the stored keys. Renaming
        // a field stops older rows from filling it back in.
        return gson.toJson(fingerprintConfig)
    }

    @TypeConverter
    fun toFingerprintConfig(json: String): EcmEntity.FingerprintConfig {
        return gson.fromJson(json, EcmEntity.FingerprintConfig::class.java)
    }

    /// List of the epg.AudioInfo converter functions ///
    @TypeConverter
    fun fromAudioInfoList(value: List<AudioInfo?>): String {
        // A serialization failure stores "[]" and logs it instead of throwing, so the row still
        // inserts, with an empty list.
        return try {
            val gson = Gson()
            // TypeToken keeps the generic element type at runtime. Without it, Gson would read the
            // elements back as plain maps rather than AudioInfo.
            val type = object : TypeToken<List<AudioInfo?>>() {}.type
            gson.toJson(value, type)
        } catch (e: Exception) {
            // Return an empty array as a default value to avoid null
            Log.d("Database===>", "AudioInfo list wasn't properly inserted to database")
            "[]"
        }
    }

    @TypeConverter
    fun toAudioInfoList(value: String): List<AudioInfo> {
        val gson = Gson()
        val type = object : TypeToken<List<AudioInfo>>() {}.type
        return gson.fromJson(value, type)
    }
    /// End of List of the epg.AudioInfo converter functions ///

    /// List of the epg.Program converter functions ///
    @TypeConverter
    fun fromProgramList(value: List<Program?>?): String? {
        // A null list goes through Gson and is stored as the text "null", not as a SQL null.
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<Program?>?>() {}.type
            gson.toJson(value, type)
        } catch (e: Exception) {
            // Return an empty array as a default value to avoid null
            Log.d("Database===>", "Program list wasn't properly inserted to database")
            "[]"
        }
    }

    @TypeConverter
    fun toProgramList(value: String?): List<Program>? {
        val gson = Gson()
        val type = object : TypeToken<List<Program>?>() {}.type
        // A SQL null column gives back a null list, not an empty one. Only the write side falls
        // back to "[]".
        if (value == null) {
            return null
        }
        return gson.fromJson(value, type)
    }
    /// End of List of the epg.Program converter functions ///

    /// List of the int converter functions ///
    @TypeConverter
    fun fromChannelIds(value: List<Int?>?): String? {
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<Int?>?>() {}.type
            gson.toJson(value, type)
        } catch (e: Exception) {
            // Return an empty array as a default value to avoid null
            Log.d("Database===>", "Program list wasn't properly inserted to database")
            "[]"
        }
    }

    @TypeConverter
    fun toChannelIds(value: String?): List<Int>? {
        val gson = Gson()
        val type = object : TypeToken<List<Int>?>() {}.type
        if (value == null) {
            return null
        }
        return gson.fromJson(value, type)
    }
    /// End of List of the int converter functions ///

    /// List of the string converter functions ///
    @TypeConverter
    fun fromChannelId(value: List<String?>?): String? {
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<String?>?>() {}.type
            gson.toJson(value, type)
        } catch (e: Exception) {
            // Return an empty array as a default value to avoid null
            Log.d("Database===>", "Program list wasn't properly inserted to database")
            "[]"
        }
    }

    @TypeConverter
    fun toChannelId(value: String?): List<String?>? {
        val gson = Gson()
        val type = object : TypeToken<List<String?>?>() {}.type
        if (value == null) {
            return null
        }
        return gson.fromJson(value, type)
    }
    /// End of List of the string converter functions ///
}
