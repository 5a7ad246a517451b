/*
 * Opens the app's encrypted preferences file; if the first attempt throws, it empties and deletes
 * that file and opens a fresh one, so stored values are lost but the caller still gets a working
 * SharedPreferences.
 */
package com.norberex.iptv.datamodule.pref

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AppPref {

    /**
     * Same file name that PreferenceObject uses, so both open the same stored file.
     */
    private const val PREF_NAME = "secret_shared_prefs"

    fun create(context: Context): SharedPreferences {
        // Any Exception, from building the key or opening the file, leads to the reset below.
        return try {
            val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            EncryptedSharedPreferences.create(
                context,
                PREF_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // the stored file can't be opened any more: wipe it and start over
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit { clear() }
            context.deleteSharedPreferences(PREF_NAME)

            val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // This second attempt is not guarded, so a failure here reaches the caller.
            EncryptedSharedPreferences.create(
                context,
                PREF_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}
