/*
 * Checks two things the booted app provides without any back end: the FileProvider from the
 * manifest turns a file under filesDir into a content URI and serves its bytes back, and the
 * preferences hold a value written right after boot.
 */
package com.project.onnetplayer

import androidx.core.content.FileProvider
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppHost
import java.io.File

/** The app as the manifest and the aapt-built resources start it. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * This class has no TheBox rule, so each test only boots the process: no back end runs and the
     * preferences are not cleared first.
     */
    @Before
    fun boot() = AppHost.bootProcess()

    @Test
    fun fileProviderServesTheAppsFilesThroughTheManifestPaths() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "crash.json").apply { writeText("{}") }
        val uri = FileProvider.getUriForFile(context, "com.project.onnetplayer.provider", file)
        assertEquals("content://com.project.onnetplayer.provider/files/crash.json", uri.toString())
        // Reading through the content resolver proves the provider serves the file, not only that
        // it names it.
        assertEquals("{}", context.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun preferencesOpenedByTheStartupInitializerKeepAValue() {
        PreferenceHelper.Preferences.setStringData("STB", "stb-1")
        assertEquals("stb-1", PreferenceHelper.Preferences.getStringData("STB"))
    }
}
