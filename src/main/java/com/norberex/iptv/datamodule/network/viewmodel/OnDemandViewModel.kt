/*
 * Drives the on-demand screen through Compose State. When it is created it fetches the filter
 * buttons and then loads the category sections for the first filter that has an id; later category
 * loads run when the UI calls fetchCategoryData. Each load clears the error when it starts and
 * sets it on failure. Both kinds of load share one counter, so the loading flag stays true until
 * every running load has finished. The repository comes from Hilt injection.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.norberex.iptv.datamodule.model.response.onDemandScreen.Content
import com.norberex.iptv.datamodule.network.repo.OnDemandRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class OnDemandViewModel @Inject constructor(private val repository: OnDemandRepository) : ViewModel() {

    /**
     * Holds the id of the most recently requested category. It is set before the network call
     * starts, so a repeat call with the same id is skipped even if the earlier load failed or is
     * still running.
     */
    private var lastLoadedId: String? = null

    /**
     * Filter buttons are stored as label-to-id pairs in the fixed order Home, Shows, Movies,
     * Trending; a pair with an empty id is passed over when choosing the first category to load.
     */
    private val _filters = mutableStateOf<List<Pair<String, String>>>(emptyList())
    val filters: State<List<Pair<String, String>>> get() = _filters

    private val _isLoading = mutableStateOf(false)
    /**
     * Counts the loads in progress. Each load adds one when it starts and subtracts one in
     * finally, and isLoading is true while the count is above zero. Example: the home and category
     * loads overlap, so the count is 2; the first to finish leaves 1 and isLoading stays true; the
     * second brings it to 0 and sets false.
     */
    private var activeLoads = 0
    val isLoading: State<Boolean> get() = _isLoading

    private val _error = mutableStateOf<String?>(null)
    val error: State<String?> get() = _error

    private val _categoryMovies = mutableStateOf<List<Content>>(emptyList())
    val categoryMovies: State<List<Content>> get() = _categoryMovies

    private val _categorySections = mutableStateOf<List<CategorySection>>(emptyList())
    val categorySections: State<List<CategorySection>> get() = _categorySections

    /**
     * The home load starts as soon as the view model is built, so the UI can observe filters and
     * sections without calling anything first.
     */
    init {
        fetchHomeData()
    }

    private fun fetchHomeData() {
        viewModelScope.launch {
            activeLoads++
            _isLoading.value = true
            _error.value = null
            try {
                val response = repository.getFilterButtonData()
                if (response.isSuccessful) {
                    val filterData = response.body()
                    // A successful response whose body or data is null is reported as "Empty
                    // response data" and leaves the filters unchanged.
                    filterData?.data?.let {
                        val filterList = listOf(
                            "Home" to it.Home,
                            "Shows" to it.Shows,
                            "Movies" to it.Movies,
                            "Trending" to it.Trending
                        )
                        // After the filters are published, the first pair with a non-empty id
                        // starts a category load: with Home "" and Shows "12", category "12" is
                        // loaded. If every id is empty, no category load starts.
                        _filters.value = filterList

                        // Automatically fetch category data for the first non-empty filter ID
                        filterList.firstOrNull { (_, id) -> id.isNotEmpty() }?.second?.let { firstId ->
                            fetchCategoryData(firstId)
                        }
                    } ?: run {
                        _error.value = "Empty response data"
                    }
                } else {
                    // A non-successful response puts its status code and message into error, in
                    // the form "Error: 404 - Not Found".
                    _error.value = "Error: ${response.code()} - ${response.message()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception becomes the error text, with a fixed message used when the
                // exception has no localized message.
                _error.value = e.localizedMessage ?: "Unexpected error"
            } finally {
                _isLoading.value = --activeLoads > 0
            }
        }
    }

    fun fetchCategoryData(categoryId: String) {
        if (categoryId == lastLoadedId) return
        lastLoadedId = categoryId

        viewModelScope.launch {
            activeLoads++
            _isLoading.value = true
            _error.value = null
            try {
                val response = repository.getCategoryData(categoryId)
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body or data counts as an empty list, so no sections are published
                    // and any shown before are cleared.
                    val categoryList = body?.data?.categoryList ?: emptyList()
                    val sections = mutableListOf<CategorySection>()

                    // Each category can add up to three sections, in the order default, banner,
                    // featured, and any part whose list is empty is left out.
                    categoryList.forEach { cat ->
                        cat.defaultInfo?.let {
                            if (it.contentList.isNotEmpty()) sections.add(CategorySection(it.categoryName, it.contentList))
                        }
                        cat.bannerInfo?.let {
                            if (it.bannerList.isNotEmpty()) {
                                // Banners are turned into Content so that every section holds one
                                // item type; the section title is the category type, or "Banner"
                                // when that is empty. Fields a banner lacks are filled with empty
                                // strings, empty lists and zeros. Because these arguments are
                                // positional, their order must follow Content's constructor.
                                sections.add(CategorySection(
                                    cat.categoryType.ifEmpty { "Banner" },
                                    it.bannerList.map { b ->
                                        Content(
                                            b.ageRating,
                                            b.contentId,
                                            b.contentName,
                                            b.contentPreview,
                                            b.contentType,
                                            "",
                                            b.duration,
                                            b.contentGenre,
                                            emptyList(),
                                            b.bannerLandscapeImage,
                                            b.language,
                                            b.movieLogo,
                                            emptyList(),
                                            b.bannerPortraitImage,
                                            0,
                                            0,
                                            b.seriesId,
                                            "",
                                            b.year
                                        )
                                    }
                                ))
                            }
                        }
                        cat.featuredInfo?.let {
                            if (it.contentList.isNotEmpty()) sections.add(CategorySection(it.categoryName, it.contentList))
                        }
                    }

                    // Sections are replaced only on success; after an error response or an
                    // exception, the previous sections stay shown alongside the error message.
                    _categorySections.value = sections
                } else {
                    _error.value = "Error: ${response.code()} - ${response.message()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _error.value = e.localizedMessage ?: "Unexpected error"
            } finally {
                // This is the same counter step as in the home load, so whichever load finishes
                // last turns the loading flag off.
                _isLoading.value = --activeLoads > 0
            }
        }
    }
}
