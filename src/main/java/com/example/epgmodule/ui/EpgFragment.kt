/*
 * Shows a program guide for a chosen date, filtered by broadcaster, genre, language or a
 * channel-name search, and reports the user's picks and clicks back to its host.
 * requestingProgramGuideFor reads the filter lists from DataModule's LiveData, turns them into
 * channel ids and passes control to one of four loaders. Each loader turns EpgEntity rows into
 * SimpleChannel entries plus a map of schedules keyed by the channel's lcn text, then passes both
 * to setData and sets the screen state. Two request counters let stale LiveData emissions from
 * earlier filter requests be dropped. Selections go to ItemSelected, load counts go to
 * EPGLoadListener, and channel changes go to the host activity.
 */
package com.example.epgmodule.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.epgmodule.epgUtil.GuideState
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.example.epgmodule.other.ProgramGuideChannel
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import kotlin.random.Random

/**
 * Extends ProgramGuideFragment with SimpleProgram as the payload of each schedule. The two
 * listeners are held for the fragment's whole life.
 */
class EpgFragment(
    private val itemSelected: ItemSelected,
    private val epgListener: EPGLoadListener,
) :
    ProgramGuideFragment<EpgFragment.SimpleProgram>() {

    /**
     * Receives the details of the focused entry. program is null when a channel row with no
     * schedule is focused, and the channel's own fields are sent instead.
     */
    interface ItemSelected {
        fun onItemSelected(
            videoQuality: String,
            channelName: String?,
            channelLogo: String?,
            program: Program?,
            price: String
        )
    }

    /**
     * Called with the entry count after each guide load, forwarded from onEPGLoaded.
     */
    interface EPGLoadListener {
        fun ePGLoaded(count: Int)
    }

    /**
     * Builds a datamodule Program from the focused schedule and forwards it. If a program exists
     * but has no channelName, nothing is sent.
     */
    override fun onScheduleSelected(
        programGuideSchedule: ProgramGuideSchedule<SimpleProgram>?,
        currentChannel: ProgramGuideChannel?
    ) {
        programGuideSchedule?.let {

            val program = programGuideSchedule.program

            // Schedule times are in milliseconds and Program takes seconds, so both are divided by
            // 1000; 90,000 ms becomes 90. Null description or URL fields become the text "null"
            // through the string templates.
            val epgEntity = Program(
                (it.endsAtMillis / 1000).toInt(),
                "",
                false,
                "",
                "${program?.description}",
                it.id,
                "",
                "${program?.programURL}",
                "${it.displayTitle}",
                (it.startsAtMillis / 1000).toInt(),
            )

            // Case for a real schedule: quality, channel name and price come from the program, and
            // the logo comes from the schedule.
            if (programGuideSchedule.program?.channelName != null)
                itemSelected.onItemSelected(
                    programGuideSchedule.program!!.videoQuality!!,
                    programGuideSchedule.program!!.channelName,
                    programGuideSchedule.channellogoUrl,
                    epgEntity,
                    programGuideSchedule.program!!.price
                )

            // Case for a channel with no program: currentChannel must be non-null, and its
            // videoQuality and price must be non-null, or the !! throws.
            if (programGuideSchedule.program == null) {
                itemSelected.onItemSelected(
                    currentChannel!!.videoQuality!!,
                    "${currentChannel.name}",
                    "${currentChannel.imageUrl}",
                    null,
                    currentChannel.price!!,
                )
            }

        }
    }

    /**
     * Set by onEPGLoaded. It starts true, so the first view creation does not trigger an extra
     * refresh.
     */
    private var isSecondListLoaded = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private var isFirstTime = true
    /**
     * Incremented by each requestingProgramGuideFor call. Observers registered by an earlier call
     * compare their captured id against it and return when it has moved on.
     */
    private var filterRequestId = 0
    /**
     * Incremented each time a category emission registers a new language observer, so only the
     * newest language observer acts.
     */
    private var languageRequestId = 0
    /**
     * The last processChannels job. The next job joins it before publishing, so batches reach
     * setData in the order they were started.
     */
    private var processJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads with no genre or language filter when the last load reported 10 or fewer
        // entries.
        if (!isSecondListLoaded) {
            requestRefresh(-1, -1)
        }
    }

    override fun onScheduleClicked(
        programGuideSchedule: ProgramGuideSchedule<SimpleProgram>,
        lcn: String
    ) {
        // Schedules without a channel number cannot be tuned, so the click is ignored.
        if (lcn.isEmpty()) {
            return
        }
        // The host activity must implement HomeActivitySupportInterface, or this cast throws.
        val homeActivity = activity as HomeActivitySupportInterface
        homeActivity.changeChannelUsingNumber(lcn)
    }

    /**
     * Passes the favourite toggle straight to the host activity, which must implement
     * HomeActivitySupportInterface.
     */
    override fun onFavouriteItemClicked(channelId: Int, position: Int) {
        val homeActivity = activity as HomeActivitySupportInterface
        homeActivity.favouriteClick(channelId, position)
    }

    /**
     * The number arrives as an Int and is turned into text for the same channel-change call that
     * schedule clicks use.
     */
    override fun onImageItemClicked(lcn: Int) {
        val homeActivity = activity as HomeActivitySupportInterface
        homeActivity.changeChannelUsingNumber("$lcn")
    }


    private val systemZoneId = ZoneId.systemDefault()

    /**
     * Channels built by the last LiveData loader. The three LiveData loaders replace it as a whole
     * rather than appending across calls.
     */
    var channels: MutableList<SimpleChannel> = mutableListOf()

    /**
     * Schedules per channel, keyed by the lcn text that is also used as SimpleChannel.id, so
     * setData can pair each row with its channel.
     */
    var channelMap: MutableMap<String, List<ProgramGuideSchedule<SimpleProgram>>> = mutableMapOf()

    /**
     * Entry point for every filter change. A broadcaster id other than -1 takes priority over
     * genre, language and query; otherwise the genre filter is resolved first, then the language
     * filter inside it, and finally one loader is chosen.
     */
    override fun requestingProgramGuideFor(
        localDate: LocalDate,
        genre: Int,
        language: Int,
        query: String,
        broadcasterId: Int
    ) {
        // Loading is shown at once. The loaders later replace it with Content or Error.
        setState(
            State.Loading
        )

        channels = mutableListOf()
        channelMap = mutableMapOf()
        // Captured by the genre and language observers below to recognise emissions that belong to
        // a superseded request.
        val requestId = ++filterRequestId

        // Broadcaster path: the channel ids of the chosen broadcaster go straight to
        // getChannelWithBroadcasters, and genre, language and query are not used.
        if (broadcasterId != -1) {
            // Channels of the selected broadcaster
            DataModule.Database.broadcastersEntityViewModel.getChannel()
                .observe(viewLifecycleOwner) {
                    it?.let { list ->
                        val allSelectedChannelIds: List<Int>

                        if (broadcasterId != -1) {
                            // The first broadcaster with a matching id wins. If none matches, an
                            // empty id list is queried.
                            val broadcasterFilter =
                                list.firstOrNull { it.broadcasterId == broadcasterId }
                            allSelectedChannelIds =
                                broadcasterFilter?.channelIds ?: emptyList()
                        } else {
                            allSelectedChannelIds = list.flatMap { it.channelIds ?: emptyList() }
                        }

                        // Parent refreshes its filter label only when it is a GuideFragment; any
                        // other parent is skipped by the safe cast.
                        val fragment = parentFragment as? GuideFragment
                        fragment?.setSelectedFilterText()

                        // Ids are sorted ascending before the query, for example [12, 3, 7]
                        // becomes [3, 7, 12].
                        getChannelWithBroadcasters(localDate, allSelectedChannelIds.sorted())

                    }
                }
        } else {

            // Filter by genre, then by language
            DataModule.Database.categoryEntityViewModel.getChannel().observe(viewLifecycleOwner) {
                // An observer from an older request returns here without touching state.
                if (requestId != filterRequestId) return@observe
                it?.let { list ->

                    val allSelectedChannelIds: List<Int>

                    // With a genre, only that category's channel ids are used. Without one (-1),
                    // the ids of all categories are merged, and duplicates are kept by flatMap.
                    if (genre != -1) {
                        val categoryFilter = list.firstOrNull { it.categoryId == genre }
                        allSelectedChannelIds =
                            categoryFilter?.channelIds ?: emptyList()
                    } else {
                        allSelectedChannelIds = list.flatMap { it.channelIds ?: emptyList() }
                    }

                    if (genre != -1) {
                        val categoryFilter = list.firstOrNull { it.categoryId == genre }
                        // Requires a category with this id in the emitted list; otherwise the !!
                        // throws.
                        GuideState.selectedGenreNameGuide = categoryFilter!!.categoryName
                    } else {
                        GuideState.selectedGenreNameGuide = ""

                    }
                    // Each category emission registers another language observer, so this counter
                    // is bumped first to mark the newer one as current.
                    val languageRequest = ++languageRequestId
                    DataModule.Database.languageEntityViewModel.getChannel().observe(
                        viewLifecycleOwner
                    ) {
                        // Both counters must still match, so a language emission is dropped when
                        // either the whole request or just this inner observer has been
                        // superseded.
                        if (requestId != filterRequestId || languageRequest != languageRequestId) return@observe
                        it?.let { list ->

                            val allSelectedChannelLanguage: List<Int>

                            // Resolves language ids the same way as genres: one language's channel
                            // ids, or all of them merged when language is -1.
                            if (language != -1) {
                                val languageFilter =
                                    list.firstOrNull { it.languageId == language }
                                allSelectedChannelLanguage =
                                    languageFilter?.channelIds ?: emptyList()
                            } else {
                                allSelectedChannelLanguage = list.flatMap { it.channelIds ?: emptyList() }
                            }

                            if (language != -1) {
                                val languageFilter =
                                    list.firstOrNull { it.languageId == language }
                                // Requires a language with this id in the emitted list; otherwise
                                // the !! throws.
                                GuideState.selectedLangNameGuide = languageFilter!!.languageName
                            } else {
                                GuideState.selectedLangNameGuide = ""
                            }
                            val fragment = parentFragment as? GuideFragment
                            fragment?.setSelectedFilterText()

                            // With no genre, language or query, the paged full load runs. A query
                            // alone runs a name search. Any genre or language runs the combined
                            // query with both id lists and the query text.
                            if (genre == -1 && language == -1 && query.isEmpty()) {
                                getAll(localDate)
                            } else if (genre == -1 && language == -1 && query.isNotEmpty()) {
                                searchChannel(localDate, query)
                            } else {

                                getChannelWithCategory(
                                    localDate,
                                    allSelectedChannelIds,
                                    allSelectedChannelLanguage,
                                    query,
                                )
                            }

                        }
                    }
                }
            }

        }

    }

    /**
     * Produces the metadata line of each schedule in the device zone; a start at 19:30 local time
     * formats as "Starts at 19:30".
     */
    private val metadataFormatter = DateTimeFormatter.ofPattern("'Starts at' HH:mm").withZone(
        ZoneId.systemDefault()
    )

    /**
     * Loads channels whose names contain the text and rebuilds the guide on each emission of the
     * LiveData.
     */
    fun searchChannel(localDate: LocalDate, searchedText: String) {

        // The query leaves the wildcards to its caller: part of a name finds the channels that contain it.
        DataModule.Database.epgEntityViewModel.getChannelByName(
            "%$searchedText%"
        ).observe(
            viewLifecycleOwner
        ) {
            // Cleared on each emission so a repeated emission replaces the guide rather than
            // adding to it.
            channels = mutableListOf()
            channelMap = mutableMapOf()
            if (it == null || it.isEmpty()) {
                setState(
                    State.Error("No channels found.")
                )
            } else {

                // For each channel, the logo is the operator-specific custom URL for the "PIONEER"
                // operator and the base URL plus the relative path otherwise.
                it.forEach { response ->

                    channels.add(
                        SimpleChannel(
                            "${response.lcn}", response.channelName,
                            if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                            response.price,
                            (response.channelId).toInt(),
                            response.videoQuality
                        )
                    )

                    // Built fresh for each channel, so a channel with a null programList still
                    // gets an empty schedule list under its key.
                    val programsList: MutableList<ProgramGuideSchedule<SimpleProgram>> =
                        mutableListOf()

                    // Start and end are stored in seconds. Multiplying by 1000L makes the product
                    // a Long, because a value such as 1,700,000,000 times 1000 exceeds Int's
                    // 2,147,483,647. A null price or videoQuality throws at the !!.
                    response.programList?.forEach { item ->
                        programsList.add(
                            createSchedule(
                                item.programName,
                                item.startTime * 1000L,
                                item.endTime * 1000L,
                                item.programDesc,
                                response.channelName,
                                if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                                "${response.channelPlayUrl}",
                                item.programLogoUrl,
                                "${response.lcn}",
                                response.price!!,
                                response.videoQuality!!,
                            )
                        )
                    }
                    // Keys the schedules by the same lcn text given to SimpleChannel.id.
                    channelMap.put("${response.lcn}", programsList)
                }

                // setData runs in a coroutine on the fragment's lifecycleScope and is cancelled if
                // that lifecycle ends.
                lifecycleScope.launch {
                    setData(channels, channelMap, localDate)

                }
                // On Content, the host is asked to clear focus from the top area, so the host must
                // implement HomeActivitySupportInterface.
                if (channels.isNotEmpty() && channelMap.isNotEmpty()) {
                    setState(State.Content)
                    val homeSupport = activity as HomeActivitySupportInterface
                    homeSupport.clearTopFocus()
                } else {
                    setState(
                        State.Error("No channels found.")
                    )
                }
            }
        }
    }

    /**
     * Same building steps as searchChannel, but the rows come from the combined category, language
     * and search query. Here a null videoQuality becomes an empty string instead of throwing.
     */
    fun getChannelWithCategory(
        localDate: LocalDate,
        allSelectedChannelIds: List<Int>,
        allSelectedChannelLanguage: List<Int>,
        searchedText: String,
    ) {

        // Lists that are already ArrayList are passed as they are; others are copied into a new
        // ArrayList.
        DataModule.Database.epgEntityViewModel.getAllChannelWithCategoryLanguageSearch(
            categoryIds = allSelectedChannelIds as? ArrayList<Int> ?: ArrayList(allSelectedChannelIds),
            languageIds = allSelectedChannelLanguage as? ArrayList<Int> ?: ArrayList(allSelectedChannelLanguage),
            searchedText
        ).observe(
            viewLifecycleOwner
        ) {
            // Reset per emission, like searchChannel, so the guide reflects only the latest rows.
            channels = mutableListOf()
            channelMap = mutableMapOf()


            if (it == null || it.isEmpty()) {
                setState(
                    State.Error("No channels found.")
                )
            } else {

                it.forEach { response ->

                    channels.add(
                        SimpleChannel(
                            "${response.lcn}", response.channelName,
                            if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                            response.price,
                            (response.channelId).toInt(),
                            response.videoQuality
                        )
                    )

                    val programsList: MutableList<ProgramGuideSchedule<SimpleProgram>> =
                        mutableListOf()

                    response.programList?.forEach { item ->
                        programsList.add(
                            createSchedule(
                                item.programName,
                                item.startTime * 1000L,
                                item.endTime * 1000L,
                                item.programDesc,
                                response.channelName,
                                if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                                "${response.channelPlayUrl}",
                                item.programLogoUrl,
                                "${response.lcn}",
                                response.price!!,
                                response.videoQuality ?: "",
                            )
                        )
                    }
                    // Each channel's schedules are stored under its lcn text, the same key
                    // SimpleChannel.id carries.
                    channelMap.put("${response.lcn}", programsList)
                }

                lifecycleScope.launch {
                    setData(channels, channelMap, localDate)

                }
                if (channels.isNotEmpty() && channelMap.isNotEmpty()) {
                    setState(State.Content)
                    val homeSupport = activity as HomeActivitySupportInterface
                    homeSupport.clearTopFocus()
                } else {
                    setState(
                        State.Error("No channels found.")
                    )
                }
            }
        }
    }

    /**
     * Loads the channels with the given ids for the broadcaster filter and builds the guide the
     * same way as the other LiveData loaders.
     */
    fun getChannelWithBroadcasters(
        localDate: LocalDate,
        allSelectedChannelIds: List<Int>,
    ) {

        // The ids go in as categoryIds, copied into a new ArrayList.
        DataModule.Database.epgEntityViewModel.getAllChannelWithBroadcasters(
            categoryIds = ArrayList(allSelectedChannelIds)
        ).observe(
            viewLifecycleOwner
        ) {


            // On an empty or null emission, Error is shown but channels and channelMap keep their
            // previous contents, because they are reset only in the branch below.
            if (it == null || it.isEmpty()) {
                setState(
                    State.Error("No channels found.")
                )
            } else {

                // Reset only when rows arrived, just before they are rebuilt.
                channels = mutableListOf()
                channelMap = mutableMapOf()
                it.forEach { response ->
                    channels.add(
                        SimpleChannel(
                            "${response.lcn}", response.channelName,
                            if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                            response.price,
                            (response.channelId).toInt(),
                            response.videoQuality
                        )
                    )

                    val programsList: MutableList<ProgramGuideSchedule<SimpleProgram>> =
                        mutableListOf()

                    response.programList?.forEach { item ->
                        programsList.add(
                            createSchedule(
                                item.programName,
                                item.startTime * 1000L,
                                item.endTime * 1000L,
                                item.programDesc,
                                response.channelName,
                                if (AppConstants.operatorID == "PIONEER") response.customChannelLogoUrl else AppConstants.imageBaseURL + response.channelLogoUrl,
                                "${response.channelPlayUrl}",
                                item.programLogoUrl,
                                "${response.lcn}",
                                response.price!!,
                                response.videoQuality ?: ""
                            )
                        )
                    }
                    channelMap.put("${response.lcn}", programsList)
                }

                lifecycleScope.launch {
                    setData(channels, channelMap, localDate)

                }
                if (channels.isNotEmpty() && channelMap.isNotEmpty()) {
                    setState(State.Content)
                    val homeSupport = activity as HomeActivitySupportInterface
                    homeSupport.clearTopFocus()
                } else {
                    setState(
                        State.Error("No channels found.")
                    )
                }
            }
        }
    }

    /**
     * Loads the whole guide in two steps, a first page of 50 rows followed by everything after it,
     * so the first channels appear before the rest are read.
     */
    fun getAll(localDate: LocalDate) {
        lifecycleScope.launch {

            // The first page covers rows 0 to 49; the second read starts at offset 50.
            val limit = 50
            val offset = 0

            // first() takes a single emission of the Flow on the IO dispatcher, so no observer
            // stays registered.
            val data = withContext(Dispatchers.IO) {
                DataModule.Database.epgEntityViewModel.getPagedEpgMedia(limit, offset).first()
            }

            // Update UI on Main thread
            if (data.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // Type 0 marks the first batch. processChannels builds on IO and returns at
                    // once, so the second read below starts without waiting for this batch to
                    // render.
                    processChannels(data, localDate, 0)
                }
            }

            // Load the rest after the first page
            val dataAll = withContext(Dispatchers.IO) {
                // Int.MAX_VALUE as the limit reads every row after the first 50.
                DataModule.Database.epgEntityViewModel.getPagedEpgMedia(Int.MAX_VALUE, limit).first()
            }
            // The second batch is passed with type 1.
            if (dataAll.isNotEmpty()) {
                processChannels(dataAll, localDate, 1)
            } else if (data.isEmpty()) {
                // Error is shown only when both reads came back empty. With 30 rows in total, only
                // the first batch is shown and no error is set.
                setState(State.Error("No channels found."))
            }
        }

    }

    /**
     * Builds channels and schedules on the IO dispatcher and then publishes them on Main. type is
     * passed through to setData unchanged.
     */
    fun processChannels(
        it: List<EpgEntity>,
        localDate: LocalDate,
        type: Int = 0
    ) {
        Log.d("LoadingTest", "data: ${it.size}")
        // An empty list sets Error at once and leaves processJob as it is.
        if (it.isNotEmpty()) {
            // The job captured before the new one is launched is the one this batch must wait for.
            val previousJob = processJob
            processJob = lifecycleScope.launch(Dispatchers.IO) {
                // Operator and base URL are read once per batch rather than once per row.
                val isPioneer = AppConstants.operatorID == "PIONEER"
                val baseUrl = AppConstants.imageBaseURL

                // Sized to the row count because every row gives exactly one channel and one map
                // entry.
                val chList = ArrayList<SimpleChannel>(it.size)
                val scheduleMap = HashMap<String, List<ProgramGuideSchedule<SimpleProgram>>>(it.size)

                it.forEach { res ->
                    val lcnStr = "${res.lcn}"
                    // For the "PIONEER" operator the custom logo URL is used as it is; otherwise
                    // the relative path is appended to the base URL.
                    val logoUrl = if (isPioneer) res.customChannelLogoUrl else baseUrl + res.channelLogoUrl

                    val channel = SimpleChannel(
                        id = lcnStr,
                        name = res.channelName,
                        imageUrl = logoUrl,
                        price = res.price,
                        channelId = res.channelId.toInt(),
                        videoQuality = res.videoQuality
                    )
                    chList.add(channel)

                    // A null programList gives the channel an empty schedule list.
                    val programs = res.programList ?: emptyList()
                    val schedules = ArrayList<ProgramGuideSchedule<SimpleProgram>>(programs.size)

                    // The schedule id is the start time in seconds. Times are converted to
                    // milliseconds as Long, so 90 becomes 90,000.
                    programs.forEach { item ->
                        val start = item.startTime * 1000L
                        val end = item.endTime * 1000L

                        // Unlike createSchedule, metadata is left empty here, the price string
                        // comes from res.price through a template, and price must be non-null for
                        // the !! above it.
                        schedules.add(
                            ProgramGuideSchedule.createScheduleWithProgram(
                                id = item.startTime.toLong(),
                                startsAtMillis = start,
                                endsAtMillis = end,
                                isPast = true,
                                displayTitle = item.programName,
                                channellogoUrl = logoUrl,
                                programURL = "${res.channelPlayUrl}",
                                channelNumber = lcnStr,
                                price = res.price!!,
                                videoQuality = "${res.videoQuality}",
                                program = SimpleProgram(
                                    id = "${item.startTime}",
                                    description = item.programDesc,
                                    metadata = "",
                                    channelName = res.channelName,
                                    channelLogo = logoUrl,
                                    programURL = item.programLogoUrl,
                                    channelNumber = lcnStr,
                                    price = "${res.price}",
                                    videoQuality = res.videoQuality,
                                    startTime = start,
                                    endTime = end
                                )
                            )
                        )
                    }
                    // Stored under the lcn text that is also the channel's id.
                    scheduleMap[lcnStr] = schedules
                }

                // Waits for the previous batch to publish first, so the first page (type 0) always
                // reaches setData before the rest (type 1) even if the rest was built faster.
                previousJob?.join()
                // setData and setState are called on Main after the list has been built off the
                // main thread.
                withContext(Dispatchers.Main) {
                    setData(chList, scheduleMap, localDate, type)
                    setState(State.Content)
                }
            }
        } else {
            setState(State.Error("No channels found."))
        }
    }

    /**
     * Wraps one program as a schedule for the LiveData loaders. The schedule gets the channel play
     * URL, while the inner SimpleProgram gets the program's own logo URL.
     */
    private fun createSchedule(
        scheduleName: String?,
        startTime: Long,
        endTime: Long,
        description: String,
        channelName: String?,
        channelLogo: String?,
        channelUrl: String?,
        programURL: String?,
        channelNumber: String,
        price: String,
        videoQuality: String
    ): ProgramGuideSchedule<SimpleProgram> {
        // Random id from 0 up to but not including 100000, used for both the schedule and the
        // program id text.
        val id = Random.nextLong(100000L)
        // The start time in milliseconds is formatted in the device zone, for example "Starts at
        // 08:05".
        val metadata = metadataFormatter.format(Instant.ofEpochMilli(startTime))
        return ProgramGuideSchedule.createScheduleWithProgram(
            id = id,
            startsAtMillis = startTime,
            endsAtMillis = endTime,
            isPast = true,
            displayTitle = scheduleName,
            channellogoUrl = channelLogo,
            programURL = channelUrl,
            channelNumber = channelNumber,
            price = price,
            videoQuality = videoQuality,
            program = SimpleProgram(
                id = id.toString(),
                description = description,
                metadata = metadata,
                channelName = channelName,
                channelLogo = channelLogo,
                programURL = programURL,
                channelNumber = channelNumber,
                price = price,
                videoQuality = videoQuality,
                startTime = startTime,
                endTime = endTime
            ),
        )
    }


    /**
     * Always false, so the base fragment is told its top menu is hidden.
     */
    override fun isTopMenuVisible(): Boolean {
        return false
    }

    /**
     * Reloads for the date the base fragment currently shows, through the same filter path as a
     * new selection.
     */
    override fun requestRefresh(genre: Int, language: Int, query: String, broadcasterId: Int) {
        requestingProgramGuideFor(currentDate, genre, language, query, broadcasterId)
    }

    /**
     * More than 10 entries counts as a full load. At 10 or fewer the flag is cleared, so the next
     * onViewCreated reloads the guide without filters. The count is then forwarded to the
     * listener.
     */
    override fun onEPGLoaded(count: Int) {
        if (count > 10) {
            isSecondListLoaded = true
        } else {
            isSecondListLoaded = false
        }
        epgListener.ePGLoaded(count)
    }

    /**
     * id holds the channel number (lcn) as text and is used as the schedule map key, while
     * channelId is the numeric channel id.
     */
    data class SimpleChannel(
        override val id: String,
        override val name: String?,
        override val imageUrl: String?,
        override val price: String?,
        override val channelId: Int,
        override val videoQuality: String?,
    ) : ProgramGuideChannel

    /**
     * startTime and endTime are epoch milliseconds. metadata is the "Starts at" text, or empty for
     * rows built by processChannels.
     */
    data class SimpleProgram(
        val id: String,
        val description: String,
        val metadata: String,
        val channelName: String?,
        val channelLogo: String?,
        val programURL: String?,
        val channelNumber: String,
        val price: String,
        val videoQuality: String?,
        val startTime: Long,
        val endTime: Long
    )

}
