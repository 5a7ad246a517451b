/*
 * Builds a JSON crash report from a throwable and its thread, adding device model, brand, OS
 * release and app version.
 */
package com.project.onnetplayer.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import org.json.JSONException
import org.json.JSONObject

object CrashLogger {

    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun buildCrashPayload(
        context: Context,
        throwable: Throwable,
        thread: Thread
    ): JSONObject {

        // A null message or versionName passed to put removes that key, so the payload then omits
        // it.
        return JSONObject().apply {
            put("timestamp", System.currentTimeMillis())
            put("thread", thread.name)
            put("message", throwable.message)
            // The whole stack trace, causes included, as one string.
            put("stacktrace", Log.getStackTraceString(throwable))

            put("device", Build.MODEL)
            put("brand", Build.BRAND)
            put("os_version", Build.VERSION.RELEASE)

            put("app_version", getAppVersion(context))
        }
    }

    /**
     * Reads this app's own package info; a failed lookup throws NameNotFoundException to the
     * caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppVersion(context: Context): String? {
        return context.packageManager.getPackageInfo(
            context.packageName,
            0
        ).versionName
    }

}
