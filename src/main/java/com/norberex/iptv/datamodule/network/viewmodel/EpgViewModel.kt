/*
 * Exposes EPG, catalogue, favourites, recommendation and search data to the UI as LiveData by
 * forwarding each call to a single EpgRepository. Most getters store the LiveData returned by the
 * repository in a field for that kind of call and hand the same object back, so the field holds
 * whatever the latest call produced. The recommendation and search methods return the repository's
 * LiveData directly and keep nothing. No method here posts values itself, so any data observers
 * receive comes from the repository.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norberex.iptv.datamodule.model.request.epg.RequestEpg
import com.norberex.iptv.datamodule.model.response.RecommendContentsResponse
import com.norberex.iptv.datamodule.model.response.ResChannelList
import com.norberex.iptv.datamodule.model.response.broadcasters.ResBroadcasters
import com.norberex.iptv.datamodule.model.response.categories.ResponseCategories
import com.norberex.iptv.datamodule.model.response.epg.ResponseEpg
import com.norberex.iptv.datamodule.model.response.epg.ResponseLandingChannel
import com.norberex.iptv.datamodule.model.response.fav.ResDelFav
import com.norberex.iptv.datamodule.model.response.fav.ResGetFavList
import com.norberex.iptv.datamodule.model.response.fav.ResSetFav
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
import com.norberex.iptv.datamodule.network.repo.EpgRepository

class EpgViewModel : ViewModel() {
    /**
     * One repository instance is created with the view model and shared by every method, so it
     * lives as long as this view model does.
     */
    private var epgRepository: EpgRepository = EpgRepository()
    /**
     * Each field starts as a MutableLiveData with no value, and its matching method reassigns it
     * on every call, so observers should subscribe to the object returned by the call they made.
     */
    private var epgDataCallbackLiveData: LiveData<ResponseEpg> = MutableLiveData()
    private var epgCategoriesDataCallbackLiveData: LiveData<ResponseCategories> = MutableLiveData()
    private var epgLanguagesDataCallbackLiveData: LiveData<ResponseLanguages> = MutableLiveData()
    private var mockFingerPrintCallbackLiveData: LiveData<ResFingerPrint> = MutableLiveData()
    private var getFavListCallbackLiveData: LiveData<ResGetFavList> = MutableLiveData()
    private var epgBroadcastersDataCallbackLiveData: LiveData<ResBroadcasters>  =  MutableLiveData()
    private var setFavCallbackLiveData: LiveData<ResSetFav>  =  MutableLiveData()
    private var getLandingChannelLiveData: LiveData<ResponseLandingChannel>  =  MutableLiveData()
    private var delFavCallbackLiveData: LiveData<ResDelFav> = MutableLiveData()
    private var channelListCallbackLiveData: LiveData<ResChannelList> = MutableLiveData()
    private var getFavCallbackLiveData: LiveData<ResFavorites> = MutableLiveData()
    private var deleteFavCallbackLiveData: LiveData<ResDeleteFav> = MutableLiveData()
    private var addFavCallbackLiveData: LiveData<ResAddFav> = MutableLiveData()
    private var getRecommendContentCallbackLiveData: LiveData<RecommendContentsResponse> = MutableLiveData()

    fun getEpg(req: RequestEpg): LiveData<ResponseEpg> {
        return epgDataCallbackLiveData
    }

    fun getCategories() : LiveData<ResponseCategories>{
        // The field is overwritten before it is returned, so after two calls in a row only the
        // second LiveData is referenced here.
        epgCategoriesDataCallbackLiveData = epgRepository.getCategories()
        return epgCategoriesDataCallbackLiveData
    }

    fun getLanguages() : LiveData<ResponseLanguages>{
        epgLanguagesDataCallbackLiveData = epgRepository.getLanguages()
        return epgLanguagesDataCallbackLiveData
    }

    fun getBroadcasters() : LiveData<ResBroadcasters>{
        epgBroadcastersDataCallbackLiveData = epgRepository.getBroadcasters()
        return epgBroadcastersDataCallbackLiveData
    }

    fun getChannelList(): LiveData<ResChannelList> {
        channelListCallbackLiveData = epgRepository.getChannelList()
        return channelListCallbackLiveData
    }

    /**
     * Both identifiers go to the repository unchanged and in the same order; no check for empty
     * strings is made here.
     */
    fun getFavourites(subscriberId: String, stbId: String): LiveData<ResFavorites> {
        getFavCallbackLiveData = epgRepository.getFavourites(subscriberId, stbId)
        return getFavCallbackLiveData
    }

    fun addFavourite(request: ReqAddFav): LiveData<ResAddFav> {
        addFavCallbackLiveData = epgRepository.addFavourite(request)
        return addFavCallbackLiveData
    }

    /**
     * Removal takes the same ReqAddFav request type as adding, and only the result type tells the
     * two calls apart.
     */
    fun removeFavourite(request: ReqAddFav): LiveData<ResDeleteFav> {
        deleteFavCallbackLiveData = epgRepository.removeFavourite(request)
        return deleteFavCallbackLiveData
    }

    fun getLandingChannel() : LiveData<ResponseLandingChannel>{
        getLandingChannelLiveData = epgRepository.getLandingChannel()
        return getLandingChannelLiveData
    }

    fun getMockFingerPrint() : LiveData<ResFingerPrint>{
        mockFingerPrintCallbackLiveData = epgRepository.getMockFingerPrint()
        return mockFingerPrintCallbackLiveData
    }

    /**
     * Unlike the getters above, this method and those below keep no field, so each call hands the
     * repository's LiveData straight to the caller and nothing here holds on to it.
     */
    fun getRecommendVM(stbId: String): LiveData<RecommendContentsResponse> {
        return epgRepository.getRecommendContents(stbId)
    }

    /**
     * The session lookup takes a channel id as well as the box id, but returns the same response
     * type as the recommend and hybrid calls, so one observer can handle all three.
     */
    fun getSessionVM(stbId: String, channelId: String): LiveData<RecommendContentsResponse> {
        return epgRepository.getSessionContents(stbId, channelId)
    }

    fun getHybridVM(stbId: String): LiveData<RecommendContentsResponse> {
        return epgRepository.getHybridContents(stbId)
    }

    // Search-related wrapper methods
    fun getSearchResultsVM(key: String): LiveData<SearchResultsResponse> {
        return epgRepository.getSearchResults(key)
    }

    /**
     * The key is passed on exactly as given, so any trimming or length check has to happen before
     * this call.
     */
    fun getSearchSuggestionsVM(key: String): LiveData<SearchSuggestionsResponse> {
        return epgRepository.getSearchSuggestions(key)
    }

    fun getSearchTrendingVM(): LiveData<SearchTrendingResponse> {
        return epgRepository.getSearchTrending()
    }

    /**
     * The click request is passed through unchanged, and the repository's LiveData of the response
     * is returned.
     */
    fun searchClickVM(request: ReqSearchClick): LiveData<SearchClickResponse> {
        return epgRepository.searchClick(request)
    }

}
