/*
 * Reads the device's unique ID from the Widevine MediaDrm and returns it as a lowercase SHA-256
 * hex string. It returns null if the MediaDrm cannot be created or the property read fails.
 */
package com.project.onnetplayer

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

object WidevineDeviceId {
    private val WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")

    fun get(): String? {
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(WIDEVINE_UUID)
            val deviceUniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // Return the raw ID only as a SHA-256 hex hash
            sha256Hex(deviceUniqueId)
        } catch (e: Exception) {
            null
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm?.release()
            } else {
                mediaDrm?.release()
            }
        }
    }

    private fun sha256Hex(bytes: ByteArray): String {
        val d = MessageDigest.getInstance("SHA-256").digest(bytes)
        // Each byte becomes two lowercase hex digits, so the 32-byte digest yields a 64-character
        // string.
        return d.joinToString("") { "%02x".format(it) }
    }
}
