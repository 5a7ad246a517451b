/*
 * Wraps the guide-side Retrofit calls so each result reaches the caller as a LiveData or, for the
 * guide itself, through a listener. Most calls go through BaseRepository.enqueue, which hands the
 * call to PostingCallback and returns a fresh LiveData that gets one value when the call ends.
 * Categories, languages and broadcasters go through enqueueStoring instead, which writes the body
 * to the database on the IO dispatcher and only then posts it. getEpg uses its own Retrofit
 * Callback so it can report to EpgCallback after rewriting the EPG tables. The class holds no
 * per-call state; each method builds its request from its arguments and constants.
 */
package com.norberex.iptv.datamodule.network.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.constants.AppConstants
import com.norberex.iptv.datamodule.model.BaseApiResponse
import com.norberex.iptv.datamodule.model.request.epg.RequestEpg
import com.norberex.iptv.datamodule.model.response.RecommendContentsResponse
import com.norberex.iptv.datamodule.model.response.ResChannelList
import com.norberex.iptv.datamodule.model.response.broadcasters.ResBroadcasters
import com.norberex.iptv.datamodule.model.response.categories.ResponseCategories
import com.norberex.iptv.datamodule.model.response.epg.ResponseEpg
import com.norberex.iptv.datamodule.model.response.epg.ResponseLandingChannel
import com.norberex.iptv.datamodule.model.response.favourites.ReqAddFav
import com.norberex.iptv.datamodule.model.response.favourites.ResAddFav
import com.norberex.iptv.datamodule.model.response.favourites.ResDeleteFav
import com.norberex.iptv.datamodule.model.response.favourites.ResFavorites
import com.norberex.iptv.datamodule.model.response.language.ResponseLanguages
import com.norberex.iptv.datamodule.model.response.mock.ResFingerPrint
import com.norberex.iptv.datamodule.model.response.searchResults.ReqSearchClick
import com.norberex.iptv.datamodule.model.response.searchResults.SearchClickResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchResultsResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchSuggestionsResponse
import com.norberex.iptv.datamodule.model.response.searchResults.SearchTrendingResponse
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.shelf.Error
import com.norberex.iptv.datamodule.shelf.base.BaseRepository
import com.norberex.iptv.datamodule.shelf.base.PostingCallback
import com.norberex.iptv.datamodule.shelf.utils.OtherUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The guide, channel, favourite, recommendation and search calls. The EPG, categories, languages
 * and broadcasters are stored in Room as they arrive, replacing what was there, because the guide
 * and the filters read them from there; the rest only goes to the caller.
 */
class EpgRepository : BaseRepository() {

    /**
     * How getEpg reports to EpgWorker: onSuccess for every answer, with its statusCode, and
     * onFailure when none came.
     */
    interface EpgCallback {
        /**
         * When the answer had a body, this runs on an IO-dispatcher thread, and only after the EPG
         * tables have been rewritten.
         */
        fun onSuccess(response: ResponseEpg)
        /**
         * Gets the throwable's message, or Error.UNABLE_TO_CONNECT_EPG when the throwable carries
         * none.
         */
        fun onFailure(errorMessage: String)
    }

    /**
     * Evaluated on each request rather than held in a field, so every call asks Preferences for
     * the ApiConfig.HEADER value at the moment it is made.
     */
    private fun header(): String = DataModule.Preferences.getHeader(ApiConfig.HEADER)

    /**
     * Like enqueue, but an answer's body is stored on the IO dispatcher before it is posted, so an
     * observer that then reads Room finds it there.
     */
    private fun <T : BaseApiResponse> enqueueStoring(
        call: Call<T>,
        empty: () -> T,
        store: suspend (T) -> Unit
    ): LiveData<T> {
        // A new LiveData per call, so two calls never share observers or values.
        val data = MutableLiveData<T>()
        // failureAs(empty) makes a bodiless answer or a network failure post an empty() carrying
        // statusCode and message, never null. Only onBody is overridden, so PostingCallback still
        // fills a zero statusCode with the HTTP code before this runs.
        call.enqueue(object : PostingCallback<T>(data, failureAs(empty)) {
            override fun onBody(body: T) {
                // The store runs here so database writes stay off the thread that delivers
                // Retrofit callbacks; postValue may be called from this background thread.
                CoroutineScope(Dispatchers.IO).launch {
                    // store finishes, suspending calls included, before the post below, which is
                    // what lets an observer find the new rows when it reads Room.
                    store(body)
                    data.postValue(body)
                }
            }
        })
        // Returned before the call completes. The value arrives later, and postValue delivers it
        // to observers on the main thread.
        return data
    }

    /**
     * Fetches the guide for the date window and replaces the stored EPG with it before reporting
     * success.
     */
    fun getEpg(request: RequestEpg, callback: EpgCallback) {
        // fromDate and toDate are sent exactly as the caller put them in RequestEpg; nothing here
        // checks or widens the window.
        DataModule.Network.epg().getEpgTv(header(), request.fromDate, request.toDate)
            .enqueue(object : Callback<ResponseEpg> {
                override fun onResponse(call: Call<ResponseEpg>, response: Response<ResponseEpg>) {
                    // body() is null for any non-2xx answer and for a 2xx with no content. Both
                    // cases go to onSuccess, never onFailure. For example, an HTTP 401 yields
                    // onSuccess with statusCode 401 and the parsed error text, and the stored EPG
                    // is left as it was.
                    val body = response.body()
                    if (body == null) {
                        callback.onSuccess(ResponseEpg().apply {
                            statusCode = response.code()
                            // The same helper PostingCallback uses, so this message matches what
                            // the LiveData calls post for a bodiless answer.
                            message = OtherUtils.optimiseErrorMsg(response.errorBody(), response.code())
                        })
                        return
                    }
                    // The clear, the insert and onSuccess run in this order on one IO coroutine,
                    // so a listener reading the EPG tables in onSuccess sees the new guide.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Clearing first means programmes absent from this answer do not survive
                        // alongside the new ones.
                        DataModule.Maintenance.clearEpgDatabase()
                        DataModule.Maintenance.insertEpgData(body.data)
                        // Done after storing, so only the reported value changes. For example, a
                        // 200 answer with statusCode 0 reports 200.
                        if (body.statusCode == 0) body.statusCode = response.code()
                        callback.onSuccess(body)
                    }
                }

                // Reached only when no answer came, such as a connection or parse error; the EPG
                // tables are not touched.
                override fun onFailure(call: Call<ResponseEpg>, t: Throwable) {
                    callback.onFailure(t.message ?: Error.UNABLE_TO_CONNECT_EPG)
                }
            })
    }

    /**
     * The stored categories are swapped for the answer's channelList. On failure the LiveData gets
     * an empty ResponseCategories carrying the code and message, and nothing is stored, because
     * onBody is never called.
     */
    fun getCategories(): LiveData<ResponseCategories> =
        enqueueStoring(DataModule.Network.epg().getCategories(header()), ::ResponseCategories) {
            // Cleared before inserting, so categories the server no longer sends disappear
            // locally.
            DataModule.Maintenance.clearCatDatabase()
            DataModule.Maintenance.insertCatData(it.channelList)
        }

    /**
     * Same flow as getCategories, against the language tables: clear, then insert the answer's
     * channelList, then post.
     */
    fun getLanguages(): LiveData<ResponseLanguages> =
        enqueueStoring(DataModule.Network.epg().getLanguages(header()), ::ResponseLanguages) {
            DataModule.Maintenance.clearLanDatabase()
            DataModule.Maintenance.insertLanData(it.channelList)
        }

    /**
     * DataModule.Maintenance has no broadcaster helpers, so this goes to the view model directly;
     * the store already runs on the IO dispatcher.
     */
    fun getBroadcasters(): LiveData<ResBroadcasters> =
        enqueueStoring(DataModule.Network.epg().getBroadcasters(header()), ::ResBroadcasters) {
            // deleteAll precedes insertAll so the table holds only this answer's broadcasters.
            DataModule.Database.broadcastersEntityViewModel.deleteAll()
            DataModule.Database.broadcastersEntityViewModel.insertAll(it.channelList)
        }

    /**
     * The first page, sized for a whole line-up.
     */
    fun getChannelList(): LiveData<ResChannelList> =
        enqueue(DataModule.Network.epg().getChannelList(header(), "1", CHANNEL_PAGE_SIZE), failureAs(::ResChannelList))

    /**
     * On failure the LiveData gets an empty ResFavorites with statusCode and message set, so
     * observers tell a failed call from a real answer by statusCode.
     */
    fun getFavourites(subscriberId: String, stbId: String): LiveData<ResFavorites> =
        enqueue(DataModule.Network.epg().getFavourites(header(), subscriberId, stbId), failureAs(::ResFavorites))

    /**
     * Sends ApiConfig.API_KEY in the first argument, where the other guide calls send header(),
     * together with the whole request.
     */
    fun addFavourite(request: ReqAddFav): LiveData<ResAddFav> =
        enqueue(DataModule.Network.epg().addFavourite(ApiConfig.API_KEY, request), failureAs(::ResAddFav))

    /**
     * Takes the same ReqAddFav as addFavourite, but sends only its subscriberId and stbId, each
     * turned into a string with toString, and its channelId, with header() rather than the API
     * key.
     */
    fun removeFavourite(request: ReqAddFav): LiveData<ResDeleteFav> =
        enqueue(
            DataModule.Network.epg().removeFavourite(
                header(), request.subscriberId.toString(), request.stbId.toString(), request.channelId
            ),
            failureAs(::ResDeleteFav)
        )

    /**
     * On failure, posts an empty ResponseLandingChannel with the status code and message.
     */
    fun getLandingChannel(): LiveData<ResponseLandingChannel> =
        enqueue(DataModule.Network.epg().getLandingChannel(header()), failureAs(::ResponseLandingChannel))

    /**
     * No fallback is passed, so a failed call or a bodiless answer posts null to observers of this
     * LiveData.
     */
    fun getMockFingerPrint(): LiveData<ResFingerPrint> =
        enqueue(DataModule.Network.mockData(ApiConfig.MOCK_API).getMockFingerPrints())

    /**
     * The recommendation answers carry status_code and message, so a failure is posted with them.
     */
    private val recommendFailure: (Int, String) -> RecommendContentsResponse =
        { code, message -> RecommendContentsResponse(message = message, status_code = code) }

    /**
     * Sends stbId and the API key; a failure posts a RecommendContentsResponse built by
     * recommendFailure.
     */
    fun getRecommendContents(stbId: String): LiveData<RecommendContentsResponse> =
        enqueue(DataModule.Network.recommendContentDm().getRecommendContent(stbId, ApiConfig.API_KEY), recommendFailure)

    /**
     * Keyed by both stbId and channelId; shares recommendFailure with the other two recommendation
     * calls.
     */
    fun getSessionContents(stbId: String, channelId: String): LiveData<RecommendContentsResponse> =
        enqueue(
            DataModule.Network.recommendContentDm().getSessionContent(stbId, channelId, ApiConfig.API_KEY),
            recommendFailure
        )

    /**
     * Same shape as getRecommendContents, against the hybrid endpoint.
     */
    fun getHybridContents(stbId: String): LiveData<RecommendContentsResponse> =
        enqueue(DataModule.Network.recommendContentDm().getHybridContent(stbId, ApiConfig.API_KEY), recommendFailure)

    /**
     * Sends the same limit constants as getSearchTrending. The inline fallback builds a
     * SearchResultsResponse with status_code and message, as recommendFailure does for
     * recommendations.
     */
    fun getSearchResults(key: String): LiveData<SearchResultsResponse> =
        enqueue(
            DataModule.Network.searchResultsDm().getSearchResults(
                key, SEARCH_CHANNEL_LIMIT, SEARCH_PROGRAM_LIMIT,
                AppConstants.OPERATOR_ID, AppConstants.OPERATOR_ID, AppConstants.SERVICE_ID, ApiConfig.API_KEY
            )
        ) { code, message -> SearchResultsResponse(message = message, status_code = code) }

    /**
     * Unlike getSearchResults, no fallback is given, so a failed or bodiless call posts null.
     */
    fun getSearchSuggestions(key: String): LiveData<SearchSuggestionsResponse> =
        enqueue(
            DataModule.Network.searchResultsDm().getSearchSuggestions(
                SUGGESTION_LIMIT, key, AppConstants.OPERATOR_ID, AppConstants.OPERATOR_ID, ApiConfig.API_KEY
            )
        )

    /**
     * Sends no search key, only the limits and identifiers that getSearchResults also sends; a
     * failure posts null.
     */
    fun getSearchTrending(): LiveData<SearchTrendingResponse> =
        enqueue(
            DataModule.Network.searchResultsDm().getSearchTopTrending(
                SEARCH_CHANNEL_LIMIT, SEARCH_PROGRAM_LIMIT,
                AppConstants.OPERATOR_ID, AppConstants.OPERATOR_ID, AppConstants.SERVICE_ID, ApiConfig.API_KEY
            )
        )

    /**
     * Sends the click record as the request body, with the content type passed explicitly as
     * application/json; a failure posts null.
     */
    fun searchClick(request: ReqSearchClick): LiveData<SearchClickResponse> =
        enqueue(
            DataModule.Network.searchResultsDm().searchClick(
                "application/json", AppConstants.OPERATOR_ID, AppConstants.OPERATOR_ID, ApiConfig.API_KEY, request
            )
        )

    /**
     * Held as strings because every one is passed where the API methods take a String argument.
     */
    private companion object {
        const val CHANNEL_PAGE_SIZE = "1000"
        const val SUGGESTION_LIMIT = "10"
        const val SEARCH_CHANNEL_LIMIT = "10"
        const val SEARCH_PROGRAM_LIMIT = "20"
    }
}
