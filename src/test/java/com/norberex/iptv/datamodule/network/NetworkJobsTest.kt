/*
 * Runs sign-in, box binding, guide download, catalogue, favourites, search, recommendations,
 * banners, ads, update checks and on-demand loading against a BackEndStandIn server on loopback.
 * Each test boots the process, starts the server and points ApiConfig at it, then calls the
 * account and guide view models from DataModule. Each call answers through LiveData, which await
 * reads by running the main looper. Calls that fill Room are checked by awaiting the table's
 * LiveData until it holds the expected number of rows, since the inserts finish later than the
 * network answer. The server is stopped after each test.
 */
package com.norberex.iptv.datamodule.network

// Ready for when the local data lands: rename to NetworkJobsTest.kt once DataModule and the Room
// view models compile. Until then AccountViewModel, EpgViewModel, EpgRepository and
// OnDemandViewModel are out of the build, and so is this test.

import android.os.Looper
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.di.NetworkModule
import com.norberex.iptv.datamodule.model.request.ad.AdDecisionRequest
import com.norberex.iptv.datamodule.model.request.epg.RequestEpg
import com.norberex.iptv.datamodule.model.request.login.LoginFormOtp
import com.norberex.iptv.datamodule.model.request.login.ReqLogin
import com.norberex.iptv.datamodule.model.request.login.ReqSendDeviceId
import com.norberex.iptv.datamodule.model.request.login.ReqVerifyOtp
import com.norberex.iptv.datamodule.model.request.ota.App
import com.norberex.iptv.datamodule.model.request.ota.CurrentInstall
import com.norberex.iptv.datamodule.model.request.ota.Device
import com.norberex.iptv.datamodule.model.request.ota.InstalledArtifacts
import com.norberex.iptv.datamodule.model.request.ota.OtaRequest
import com.norberex.iptv.datamodule.model.request.ota.Platform
import com.norberex.iptv.datamodule.model.request.ota.Runtime
import com.norberex.iptv.datamodule.model.request.ota.Stb
import com.norberex.iptv.datamodule.model.request.ota.Tenant
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.norberex.iptv.datamodule.model.request.stb.ReqStbInfo
import com.norberex.iptv.datamodule.model.response.epg.ResponseEpg
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.norberex.iptv.datamodule.model.response.searchResults.ReqSearchClick
import com.norberex.iptv.datamodule.network.repo.EpgRepository
import com.norberex.iptv.datamodule.network.repo.OnDemandRepository
import com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppHost
import stubs.server.BackEndStandIn

/**
 * The account, guide, search and on-demand jobs through the view models and repositories as the
 * app calls them, against the back-end stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private lateinit var server: BackEndStandIn
    /**
     * Getters, so the view models come from DataModule only after bootProcess in start has run.
     */
    private val accounts get() = DataModule.Network.accountsViewModel
    private val epg get() = DataModule.Network.epgViewModel

    // Subscribers of the stand-in's data file; Ravi's box 5001 is bound already.
    private val asha = "9000000001"
    /**
     * Subscriber id of the box below, which the server's data has bound already.
     */
    private val ravi = 1002
    private val raviBox = 5001

    @Before
    fun start() {
        AppHost.bootProcess()
        server = BackEndStandIn().start()
        // Must come before any call, so requests go to this server.
        server.pointApiConfig()
    }

    @After
    fun stop() = server.stop()

    /** Signs in as the app does: asks for an OTP, reads it from the SMS and verifies it. */
    private fun signIn(number: String): String {
        assertEquals(200, accounts.getOtp(ReqLogin(number)).await()!!.statusCode)
        // The code is the last word of the SMS the server recorded for the number.
        val otp = server.smsOutbox.getValue(number).substringAfterLast(' ')
        // The access token returned here is sent as a Bearer header by callers such as
        // sendDeviceId.
        return accounts.verifyOtp(ReqVerifyOtp(LoginFormOtp(number, otp))).await()!!.data!!.access_token!!
    }

    @Test
    fun onlyTheOtpIssuedToTheNumberVerifies() {
        accounts.getOtp(ReqLogin(asha)).await()
        val otp = server.smsOutbox.getValue(asha).substringAfterLast(' ')
        // Picks a code that surely differs from the one issued: "111111" if the issued code
        // happens to be "000000", otherwise "000000".
        val wrong = accounts.verifyOtp(ReqVerifyOtp(LoginFormOtp(asha, if (otp == "000000") "111111" else "000000"))).await()!!
        assertFalse(wrong.success)
        assertEquals(401, wrong.statusCode)
        // The error answer still carries the status code and message, not null.
        assertEquals("Invalid OTP", wrong.message)

        val right = accounts.verifyOtp(ReqVerifyOtp(LoginFormOtp(asha, otp))).await()!!
        assertTrue(right.success)
        assertEquals("1001", right.data!!.subscriber_id)
    }

    @Test
    fun anUnknownBoxIsUnregisteredUntilSendDeviceIdBindsIt() {
        // An unknown serial answers 203 before binding.
        assertEquals(203, accounts.getStbStatus(ReqStbStatus("NEW-BOX")).await()!!.statusCode)

        val token = signIn(asha)
        val bound = accounts.sendDeviceId("Bearer $token", ReqSendDeviceId(asha, "NEW-BOX", "asha")).await()!!
        assertTrue(bound.data!!.success)

        // After binding, the same serial answers 200.
        assertEquals(200, accounts.getStbStatus(ReqStbStatus("NEW-BOX")).await()!!.statusCode)
        val info = accounts.getStbInfo(ReqStbInfo("NEW-BOX")).await()!!
        // The binding answer gives the box id as text, while getStbInfo gives it as a number,
        // hence toString.
        assertEquals(bound.data!!.data!!.stbid, info.stbId.toString())
        assertEquals(1001, info.subscriberId)
    }

    @Test
    fun anErrorAnswerReachesTheCallersStatusCode() {
        // An unregistered number comes back with status 404, and the server's message passes
        // through unchanged.
        val answer = accounts.getOtp(ReqLogin("9999999999")).await()!!
        assertEquals(404, answer.statusCode)
        assertEquals("9999999999 is not a registered number", answer.message)
    }

    @Test
    fun theEpgDownloadFillsRoomForTheAskedDates() {
        val today = LocalDate.now()
        var status = 0
        // status stays 0 until a callback runs, and becomes -1 on failure, so the assert below
        // tells a failure apart from a missing answer.
        EpgRepository().getEpg(RequestEpg(today.toString(), today.plusDays(1).toString()), object : EpgRepository.EpgCallback {
            override fun onSuccess(response: ResponseEpg) { status = response.statusCode }
            override fun onFailure(errorMessage: String) { status = -1 }
        })
        // The table fills after the answer, so the wait ends only once all 8 channels are stored.
        val rows = DataModule.Database.epgEntityViewModel.epgEntityList.await { it.size == 8 }!!
        assertEquals(200, status)
        val programmes = rows.first { it.channelId == "1" }.programList!!
        val zone = ZoneId.systemDefault()
        // Guide times are epoch seconds. The first programme starts at midnight today in the
        // system zone, and the last ends at midnight two days on, so today and tomorrow, the two
        // asked dates, are covered completely.
        assertEquals(today.atStartOfDay(zone).toEpochSecond(), programmes.first().startTime.toLong())
        assertEquals(today.plusDays(2).atStartOfDay(zone).toEpochSecond(), programmes.last().endTime.toLong())
    }

    @Test
    fun categoriesLanguagesAndBroadcastersFillRoom() {
        // Each call stores its answer in Room, and awaiting the answer alone does not mean the
        // rows are there yet.
        epg.getCategories().await()
        epg.getLanguages().await()
        epg.getBroadcasters().await()
        // Waits until all 4 categories are stored before picking News.
        val news = DataModule.Database.categoryEntityViewModel.categoryEntityList.await { it.size == 4 }!!.first { it.categoryName == "News" }
        assertEquals(listOf(1, 2), news.channelIds)
        assertEquals(3, DataModule.Database.languageEntityViewModel.languageEntityList.await { it.size == 3 }!!.size)
        assertEquals(2, DataModule.Database.broadcastersEntityViewModel.broadcastersEntityList.await { it.size == 2 }!!.size)
    }

    @Test
    fun favouritesAreAddedListedAndRemoved() {
        val request = ReqAddFav("3", raviBox, ravi)
        assertEquals(200, epg.addFavourite(request).await()!!.statusCode)
        // The request names the channel as "3", while the listing gives the Int 3.
        assertEquals(listOf(3), epg.getFavourites("$ravi", "$raviBox").await()!!.data.channelIdList)

        assertEquals(200, epg.removeFavourite(request).await()!!.statusCode)
        val none = epg.getFavourites("$ravi", "$raviBox").await()!!
        // With no favourites left, the server answers status 1028 and an empty list, not null.
        assertEquals(1028, none.statusCode)
        assertTrue(none.data.channelIdList.isEmpty())
    }

    @Test
    fun searchFindsResultsAndSuggestionsForTypedText() {
        val results = epg.getSearchResultsVM("cricket").await()!!
        // The lower-case query "cricket" matches programme names written as "Cricket".
        assertTrue(results.program_search!!.response.data.all { it.programName.contains("Cricket") })
        assertEquals(setOf("Cricket Live", "Cricket Charcha"), epg.getSearchSuggestionsVM("cri").await()!!.data!!.map { it.name }.toSet())
    }

    @Test
    fun trendingCountsTheRecordedClicks() {
        // Two recorded clicks on channel 5 and one on channel 7.
        repeat(2) { epg.searchClickVM(ReqSearchClick(clickType = "channel", channelName = "Sports Arena", channelId = "5", keyword = "spo")).await() }
        epg.searchClickVM(ReqSearchClick(clickType = "channel", channelName = "Tiny Tales", channelId = "7", keyword = "tin")).await()
        val channels = epg.getSearchTrendingVM().await()!!.data!!.channels
        // Trending lists channels with their click counts, the most clicked first.
        assertEquals(listOf(5 to 2, 7 to 1), channels.map { it.channelId to it.count })
    }

    @Test
    fun theLineUpAndTheLandingChannelComeByLcn() {
        // The line-up comes back in LCN order, and the landing channel is LCN 101.
        assertEquals(listOf(101, 102, 201, 202, 301, 302, 401, 402), epg.getChannelList().await()!!.data.map { it.lcn })
        assertEquals(101, epg.getLandingChannel().await()!!.data)
    }

    @Test
    fun sessionRecommendationsAreTheOtherChannelsOfTheWatchedCategory() {
        // Watching channel 5 recommends only channel 6, the other channel of its category.
        val recommended = epg.getSessionVM("$raviBox", "5").await()!!.data!!
        assertEquals(listOf("6"), recommended.map { it.channelId })
    }

    @Test
    fun bannersAndOverlaysComeFromTheOperator() {
        val banners = accounts.getBanner(raviBox).await()!!
        assertEquals(200, banners.statusCode)
        // Two of the banners are named home_page_banner.
        assertEquals(2, banners.banner.count { it.name == "home_page_banner" })
        assertTrue(accounts.getBanners().await()!!.data.homeOverlay.endsWith("home-overlay.png"))
    }

    @Test
    fun theAdDecisionIsThatThereIsNoAd() {
        val request = AdDecisionRequest(
            "REQ-1", AdDecisionRequest.AppInfo("com.example.demoplayer", "Demo Player"),
            AdDecisionRequest.DeviceInfo("DEMO-BOX-0001", "STB", "Android TV", "maker", "model", "ifa-1"),
            AdDecisionRequest.UserInfo("PREMIUM", "en", "Bangalore"),
            AdDecisionRequest.ContentInfo("LIVE_TV", "3", "Movies"),
            AdDecisionRequest.PlacementInfo("l-band-banner", "image", 1920, 1080, listOf("image/png"))
        )
        // When the server decides there is no ad, the caller gets null.
        assertNull(accounts.getAdDecision(request).await())
    }

    @Test
    fun anInstalledVersionBelowTheLeastSupportedMustUpdate() {
        fun check(versionCode: Int) = accounts.checkOtaUpdate(
            OtaRequest(
                "r-1", "2025-01-01T00:00:00Z", Tenant("onnet", "radiant", "iptv", "IN"),
                App("com.project.onnetplayer", "app", "x", versionCode, "release", "production", "play_store"),
                Platform("tv", "android", "15"), Device("DEMO-BOX-0001", "maker", "model", Stb("soft")),
                Runtime("127.0.0.1", "ethernet"),
                CurrentInstall(InstalledArtifacts("apk", "app", "x", versionCode, "2025-01-01T00:00:00Z"))
            )
        ).await()!!.decision!!
        // Version code 24 needs nothing, while 19 both may and must update, so the least supported
        // code lies above 19 and at most at 24.
        assertEquals(false to false, check(24).let { it.update_available to it.update_required })
        assertEquals(true to true, check(19).let { it.update_available to it.update_required })
    }

    @Test
    fun onDemandLoadsTheTabsAndTheFirstTabsRows() {
        // Built directly from NetworkModule rather than taken from DataModule.
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor()))
        val onDemand = OnDemandViewModel(OnDemandRepository(NetworkModule.provideNewHomeContentApi(retrofit)))
        // The view model starts loading once it is built. This loop runs the main looper until the
        // first tab's rows arrive, or for 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (onDemand.categorySections.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The tabs come in this order, and the rows shown belong to the first tab, Home.
        assertEquals(listOf("Home", "Shows", "Movies", "Trending"), onDemand.filters.value.map { it.first })
        assertEquals(listOf("New Movies", "Banner", "Popular Shows"), onDemand.categorySections.value.map { it.categoryName })
    }
}
