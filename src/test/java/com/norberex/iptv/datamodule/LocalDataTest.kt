/*
 * Checks that the Room tables and the encrypted preferences reached through DataModule keep and
 * read back what the app writes. Before each test the process is booted, four tables are emptied
 * and refilled with three channels, two categories, two languages and one broadcaster, and each
 * insert's Job is waited for by running the main looper. LiveData queries are read with the await
 * helper, and suspend queries are run on the IO dispatcher through io. The tests then check
 * ordering, paging, filtering by id lists, per-channel fingerprint rows and preference keys.
 */
package com.norberex.iptv.datamodule

import android.os.Looper
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntity
import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity
import com.norberex.iptv.datamodule.network.await
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppHost
import java.time.Duration

/** Room and the preferences through DataModule, as the app's own initializers open them at start. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    /**
     * Getters, not stored values, so each view model is fetched from DataModule on use, after
     * AppHost.bootProcess in startApp has run, and never while the test class is being built.
     */
    private val epg get() = DataModule.Database.epgEntityViewModel
    private val categories get() = DataModule.Database.categoryEntityViewModel
    private val languages get() = DataModule.Database.languageEntityViewModel
    private val broadcasters get() = DataModule.Database.broadcastersEntityViewModel
    private val ecm get() = DataModule.Database.ecmEntityViewModel

    /**
     * Every field is fixed except id, name and LCN; the id also goes into the logo path and HLS
     * URL, and the one programme is named "Bulletin". A second call with the same arguments is
     * what the read-back test compares a stored row against.
     */
    private fun channel(id: String, name: String, lcn: Int) = EpgEntity(
        emptyList(), "News", id, "English", "1", 1, "/$id.png", channelName = name,
        channelPlayUrl = null, multiCastUrl = null, unicastDashUrl = null, unicastHlsUrl = "http://hls/$id",
        multiAudio = false, programList = listOf(Program(200, "1", false, "News", "d", 7L, "en", "", "Bulletin", 100)),
        audioQuality = null, billingStatus = null, lcn = lcn, videoQuality = "HD"
    )

    /**
     * Blocks the test thread until the suspend call returns on the IO dispatcher, and hands back
     * its result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper, as the app's main thread would, until done() or 5 s. */
    private fun loopUntil(done: () -> Boolean) {
        // The limit is wall-clock time. If done() never turns true, the loop just ends and the
        // caller carries on without failing.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            // Each pass moves the main looper's clock on by 10 ms and runs whatever fell due, so
            // work posted with a delay runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Waits for a Job from insertAll, insert or deleteEntityById to complete by running the main
     * looper, for at most 5 s.
     */
    private fun Job.finish() = loopUntil { isCompleted }

    @Before
    fun startApp() {
        // Comes first, so the DataModule getters above have something to return.
        AppHost.bootProcess()
        // The database outlives a test, so each starts from empty tables.
        io { listOf(epg::deleteAll, categories::deleteAll, languages::deleteAll, broadcasters::deleteAll).forEach { it() } }
        // Each insert finishes before the next starts. Ids 101 to 103 are the channels that the
        // categories, languages and broadcaster below list.
        epg.insertAll(listOf(channel("101", "Alpha News", 1), channel("102", "Beta Sports", 2), channel("103", "Alpha Movies", 3))).finish()
        // Entertainment (id 2) is inserted before News (id 1), yet the read-back test expects News
        // first, so the list does not come back in insertion order.
        categories.insertAll(listOf(CategoryEntity(2, "Entertainment", 2, listOf(102, 103), "", 2), CategoryEntity(1, "News", 1, listOf(101), "", 1))).finish()
        languages.insertAll(listOf(LanguageEntity(2, listOf(101, 103), 1, "English", "en"), LanguageEntity(1, listOf(102), 2, "Hindi", "hi"))).finish()
        broadcasters.insertAll(listOf(BroadcastersEntity(5, "Alpha Group", "AG", "", 2, listOf(101, 103)))).finish()
    }

    @Test
    fun storedChannelsCategoriesLanguagesAndBroadcastersReadBack() {
        // Channels come back sorted by name, not by insertion or LCN, so index 2 is Beta Sports
        // (LCN 2).
        val channels = epg.epgEntityList.await()!!
        assertEquals(listOf("Alpha Movies", "Alpha News", "Beta Sports"), channels.map { it.channelName })
        assertEquals(channel("102", "Beta Sports", 2), channels[2])
        assertEquals(listOf("News", "Entertainment"), categories.categoryEntityList.await()!!.map { it.categoryName })
        // Id 2 selects Entertainment, whose channel list keeps its stored order.
        assertEquals(listOf(102, 103), categories.getCategoryById(2).await()!!.channelIds)
        // The first row from getChannel is English, the language holding 101 and 103.
        assertEquals(listOf(101, 103), languages.getChannel().await()!!.first().channelIds)
        // single() also checks that only the one broadcaster was stored.
        assertEquals(listOf(101, 103), broadcasters.getChannel().await()!!.single().channelIds)
        // getChannelById is a suspend call, hence io; the single programme comes back inside
        // programList.
        assertEquals("Bulletin", io { epg.getChannelById("101") }!!.programList!!.single().programName)
    }

    @Test
    fun guideSearchAndZappingQueries() {
        // The arguments act as page size and offset: with three channels sorted by name, (2, 0)
        // gives the first two and (2, 2) the last one.
        assertEquals(listOf("Alpha Movies", "Alpha News"), io { epg.getPagedEpgMedia(2, 0).first() }.map { it.channelName })
        assertEquals(listOf("Beta Sports"), io { epg.getPagedEpgMedia(2, 2).first() }.map { it.channelName })
        // Entertainment (102, 103) with English (101, 103), named like "Alpha": channel 103 only.
        assertEquals(listOf("103"), epg.getAllChannelWithCategoryLanguageSearch(arrayListOf(102, 103), arrayListOf(101, 103), "Alpha")
            .await()!!.map { it.channelId })
        // Category list 102 and language list 101 share no channel, so the answer is an empty
        // list, not null.
        assertEquals(emptyList<EpgEntity>(), epg.getAllChannelWithCategoryLanguageSearch(arrayListOf(102), arrayListOf(101), "").await())
        // The broadcaster's channels come back in name order, so 103 (Alpha Movies) comes before
        // 101 (Alpha News).
        assertEquals(listOf("103", "101"), epg.getAllChannelWithBroadcasters(arrayListOf(101, 103)).await()!!.map { it.channelId })
        assertEquals(listOf("Beta Sports"), io { epg.getChannelsFromIds(listOf("102")) }.map { it.channelName })
        // The LCN is passed as text. "2" finds Beta Sports.
        assertEquals(listOf("Beta Sports"), epg.getChannelByLCN("2").await()!!.map { it.channelName })
        assertEquals(listOf("Alpha News"), epg.getChannelByName("Alpha News").await()!!.map { it.channelName })
        // A null id gives null rather than an error.
        assertNull(io { epg.getChannelById(null) })
    }

    @Test
    fun fingerprintConfigIsKeptPerChannelUntilDeleted() {
        // All fourteen config values must come back equal after storage.
        val config = EcmEntity.FingerprintConfig(1, 2, 3, 4, 5, 99L, 6, 7, 8, 9, 10, 11, 12, 13)
        ecm.insert(EcmEntity(101, 1, config, 2, 7L)).finish()
        assertEquals(config, ecm.getEcmByChannelId(101).await()!!.fingerprint_config)
        // After the delete, the query posts null, which await hands back because its default until
        // accepts any value.
        ecm.deleteEntityById(101).finish()
        assertNull(ecm.getEcmByChannelId(101).await())
    }

    @Test
    fun favouritesAndPreferencesAreSharedByBothInitializers() {
        // Nothing has been set yet, so the favourites list starts empty, not null.
        assertEquals(arrayListOf<Int>(), PreferenceHelper.Preferences.getFavList())
        // The ids are kept in the order given, not sorted.
        PreferenceHelper.Preferences.setFavList(arrayListOf(103, 101))
        assertEquals(arrayListOf(103, 101), PreferenceHelper.Preferences.getFavList())
        // The LCO id is stored under the key the caller passes.
        PreferenceHelper.Preferences.setLcoId("lco_id", 42)
        assertEquals(42, PreferenceHelper.Preferences.getLcoId("lco_id"))
        // DataModule.Preferences reads DataModuleInitializer's view of the same encrypted file.
        PreferenceHelper.Preferences.setStringData("HEADER", "{\"mac\":\"m\"}")
        // The value written through PreferenceHelper under "HEADER" is read back through
        // DataModule.Preferences with the same key.
        assertEquals("{\"mac\":\"m\"}", DataModule.Preferences.getHeader("HEADER"))
    }
}
