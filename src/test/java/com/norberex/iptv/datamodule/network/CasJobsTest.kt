/*
 * Runs the CAS calls (OSD messages, fingerprint logs and mail) against a BackEndStandIn server on
 * loopback. Before each test the process is booted, the server is started, ApiConfig is pointed at
 * it, and CasViewModel is built over a CasRepository from NetworkModule's provider functions.
 * Answers from the view model arrive as LiveData and are read with await. The mail test calls the
 * REST API directly and synchronously. The server is stopped after every test.
 */
package com.norberex.iptv.datamodule.network

import com.norberex.iptv.datamodule.di.NetworkModule
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.FingerprintConfigLog
import com.norberex.iptv.datamodule.model.request.ReqOsdInfo
import com.norberex.iptv.datamodule.model.request.ReqReadOsd
import com.norberex.iptv.datamodule.network.repo.CasRepository
import com.norberex.iptv.datamodule.network.viewmodel.CasViewModel
import org.junit.After
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import stubs.server.BackEndStandIn

/** The CAS jobs through CasViewModel, wired as Hilt wires it from NetworkModule, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CasJobsTest {
    private lateinit var server: BackEndStandIn
    private lateinit var cas: CasViewModel

    // The box that the stand-in's data file has bound already.
    private val stbId = 5001

    @Before
    fun start() {
        AppHost.bootProcess()
        server = BackEndStandIn().start()
        // ApiConfig is pointed at the server before the Retrofit below is built.
        server.pointApiConfig()
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor()))
        cas = CasViewModel(CasRepository(NetworkModule.provideCasRestApi(retrofit)))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun osdMessagesOfTheBoxCarryTheReadMarkOnceRead() {
        // The box has two OSD messages, and neither is read at the start.
        val first = cas.getOsdInfo(ReqOsdInfo(stbId), ApiConfig.API_KEY).await()!!
        assertEquals(listOf(false, false), first.map { it.readFlag })

        // Marks the first message read by its id, converted to Long for ReqReadOsd.
        assertEquals("success", cas.readOsd(ReqReadOsd(first[0].id.toLong()), ApiConfig.API_KEY).await()!!.api_result)

        // Only the first message changes; the list keeps its order.
        val again = cas.getOsdInfo(ReqOsdInfo(stbId), ApiConfig.API_KEY).await()!!
        assertEquals(listOf(true, false), again.map { it.readFlag })
    }

    @Test
    fun fingerprintLogsAreAcknowledged() {
        val config = FingerprintConfigLog(null, 0, 1, 1, 5000, null, null, null, null, null, 1, null)
        val log = FingerPrintLog(3, 1_700_000_000_000, 1, config, 0, "A1B2", null, stbId, 1002)
        assertEquals("success", cas.sendFingerPrintLog(arrayListOf(log), ApiConfig.API_KEY).await()!!.api_result)
    }

    @Test
    fun mailListCarriesWhatTheMailCardShowsAndTheReadMark() {
        // Built again here because this test calls the API itself, with execute() on the test
        // thread, so no looper needs to run.
        val api = NetworkModule.provideCasRestApi(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor()))
        )
        val mails = api.getMailList("", ApiConfig.API_KEY).execute().body()!!.data
        assertEquals(listOf("Welcome to Brightline Demo TV", false), listOf(mails[0].notificationHeader, mails[0].readFlag))
        // The card's pattern reads the date.
        LocalDate.parse(mails[0].createdDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))

        // Mail "1" is the first entry of the list, so its read mark turns true in the next
        // listing.
        assertEquals("success", api.readMail("1").execute().body()!!.api_result)
        assertEquals(true, api.getMailList("", ApiConfig.API_KEY).execute().body()!!.data[0].readFlag)
    }

    @Test
    fun anErrorAnswerReachesTheCasCallerAsNull() {
        // The server does not know box 4242. Its error answer reaches the caller as a null value,
        // not an exception.
        assertNull(cas.getOsdInfo(ReqOsdInfo(4242), ApiConfig.API_KEY).await())
    }
}
