/*
 * Builds an AES256-GCM master key and opens the encrypted file "secret_shared_prefs", with keys
 * encrypted by AES256-SIV and values by AES256-GCM.
 */
package com.norberex.iptv.datamodule.preference

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object PreferenceObject {

    fun create(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // No catch here: a failure to open the file reaches the caller, leaving the file
        // untouched.
        return EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
