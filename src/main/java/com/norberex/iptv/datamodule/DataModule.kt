/*
 * Gathers the data layer's entry points into four singleton objects nested in DataModule.
 * Maintenance deletes and bulk-inserts local rows, and it reaches the database only through the
 * view models built in Database, so its first use also initializes Database. Network hands out
 * Retrofit service interfaces, each bound to one ApiConfig base URL. Preferences reads and writes
 * strings in shared preferences. Database and Preferences both pull their backing objects from
 * DataModuleInitializer.Invoke, and Database reads them once, when the object is first accessed.
 */
package com.norberex.iptv.datamodule

import android.content.SharedPreferences

import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersEntityRepository
import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersEntityViewModel
import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersViewModelFactory
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntityRepository
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntityViewModel
import com.norberex.iptv.datamodule.database.modules.category.CategoryViewModelFactory
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntityRepository
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntityViewModel
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntityViewModelFactory
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntityRepository
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntityViewModel
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntityViewModelFactory
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntity
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntityRepository
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntityViewModel
import com.norberex.iptv.datamodule.database.modules.language.LanguageViewModelFactory
import com.norberex.iptv.datamodule.network.AccountsRestApi
import com.norberex.iptv.datamodule.network.AdFlexRestApi
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.BannerRestApi
import com.norberex.iptv.datamodule.network.CasRestApi
import com.norberex.iptv.datamodule.network.EpgRestApi
import com.norberex.iptv.datamodule.network.LoginRestApi
import com.norberex.iptv.datamodule.network.RecommendContent
import com.norberex.iptv.datamodule.network.RetrofitFactory
import com.norberex.iptv.datamodule.network.UpdateRestApi
import com.norberex.iptv.datamodule.network.viewmodel.AccountViewModel
import com.norberex.iptv.datamodule.network.viewmodel.AccountsViewModelFactory
import com.norberex.iptv.datamodule.network.viewmodel.EpgViewModel
import com.norberex.iptv.datamodule.network.viewmodel.EpgViewModelFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope

/**
 * Holds no instance state; callers use the nested objects directly, such as DataModule.Database or
 * DataModule.Network.
 */
class DataModule {
    object Maintenance {

        /**
         * Fire-and-forget: the new IO scope is tied to no lifecycle, so this returns before the
         * rows are gone and the caller cannot wait for the result.
         */
        fun clearDatabase() {
            CoroutineScope(Dispatchers.IO).launch {
                clearDb()
            }
        }
        /**
         * Same launch pattern as clearDatabase, but it touches only the EPG table; use
         * clearEpgDatabase when the caller must know the delete has finished.
         */
        fun clearEpg() {
            CoroutineScope(Dispatchers.IO).launch {
                Database.epgEntityViewModel.deleteAll()
            }
        }

        /**
         * Suspends the caller on the IO dispatcher until the delete returns, so a following
         * insertEpgData in the same coroutine runs only after the table has been emptied.
         */
        suspend fun clearEpgDatabase(){
            withContext(Dispatchers.IO) { Database.epgEntityViewModel.deleteAll() }
        }

        suspend fun clearCatDatabase(){
            withContext(Dispatchers.IO) { Database.categoryEntityViewModel.deleteAll() }
        }

        suspend fun clearLanDatabase(){
            withContext(Dispatchers.IO) { Database.languageEntityViewModel.deleteAll() }
        }

        /**
         * Passes the whole list to the view model in one insertAll call; how rows that already
         * exist are handled is decided below the view model.
         */
        suspend fun insertEpgData(data: List<EpgEntity>){
            withContext(Dispatchers.IO) { Database.epgEntityViewModel.insertAll(data) }
        }
        suspend fun insertCatData(data: List<CategoryEntity>){
            withContext(Dispatchers.IO) { Database.categoryEntityViewModel.insertAll(data) }
        }
        suspend fun insertLanData(data: List<LanguageEntity>){
            withContext(Dispatchers.IO) { Database.languageEntityViewModel.insertAll(data) }
        }

        /**
         * Clears only the EPG and ECM tables; categories, languages and broadcasters keep their
         * rows. Inside coroutineScope the two deletes run one after the other, and the function
         * returns only after both have completed.
         */
        private suspend fun clearDb(keepContinueWatching: Boolean = false) {
            coroutineScope {
                Database.epgEntityViewModel.deleteAll()
                Database.ecmEntityViewModel.deleteAll()
            }
        }

    }
    /**
     * Every accessor forwards to RetrofitFactory.retrofit with a base URL and the
     * requireEncryption flag, then lets Retrofit create the requested interface. Whether the
     * Retrofit instances are reused is decided inside RetrofitFactory.
     */
    object Network {
        private fun <S> setOtaServices(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S =
            RetrofitFactory.retrofit(ApiConfig.BASE_API_OTA,requireEncryption).create(serviceClass)

        private fun <S> setServices(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_USER,requireEncryption).create(serviceClass)

        /**
         * Overload taking an explicit base URL instead of BASE_API_USER; in this object only
         * mockData calls it.
         */
        private fun <S> setServices(
            withUrl: String,
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S =
            RetrofitFactory.retrofit(withUrl, requireEncryption).create(serviceClass)

        private fun <S> setServicesLogin(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_LOGIN,requireEncryption).create(serviceClass)

        private fun <S> setServicesUpdate(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_UPDATE,requireEncryption).create(serviceClass)

        private fun <S> setServicesBanner(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_BANNER,requireEncryption).create(serviceClass)

        private fun <S> setServicesEpg(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_EPG,requireEncryption).create(serviceClass)

        private fun <S> setServicesStagingEpg(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.STAGING_EPG,requireEncryption).create(serviceClass)

        private fun <S> setServicesAdFlex(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_ADFLEX,requireEncryption).create(serviceClass)

        private fun <S> setServicesAdDecision(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_API_AD_DECISION,requireEncryption).create(serviceClass)

        private fun <S> setServicesrecommendContentDm(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_CONTENT_RECOMMEND,requireEncryption).create(serviceClass)
        private fun <S> setServicesSearchResultstDm(
            serviceClass: Class<S>,
            requireEncryption: Boolean = false
        ): S = RetrofitFactory.retrofit(ApiConfig.BASE_SEARCH_RESULTS,requireEncryption).create(serviceClass)

        /**
         * recommendContentDm and searchResultsDm return the same RecommendContent interface but
         * bind it to different base URLs. Which host answers therefore depends on the accessor the
         * caller picks.
         */
        internal fun recommendContentDm(requireEncryption: Boolean = false): RecommendContent =
            setServicesrecommendContentDm(RecommendContent::class.java, requireEncryption)
        internal fun searchResultsDm(requireEncryption: Boolean = false): RecommendContent =
            setServicesSearchResultstDm(RecommendContent::class.java, requireEncryption)

        internal fun account(requireEncryption: Boolean = false): AccountsRestApi =
            setServices(AccountsRestApi::class.java, requireEncryption)

        internal fun login(requireEncryption: Boolean = false): LoginRestApi =
            setServicesLogin(LoginRestApi::class.java, requireEncryption)

        internal fun update(requireEncryption: Boolean = false): UpdateRestApi =
            setServicesUpdate(UpdateRestApi::class.java, requireEncryption)

        internal fun epg(requireEncryption: Boolean = false): EpgRestApi =
            setServicesEpg(EpgRestApi::class.java, requireEncryption)

        internal fun stagingEpg(requireEncryption: Boolean = false): EpgRestApi =
            setServicesStagingEpg(EpgRestApi::class.java, requireEncryption)

        internal fun banner(requireEncryption: Boolean = false): BannerRestApi =
            setServicesBanner(BannerRestApi::class.java, requireEncryption)

        internal fun adFlex(requireEncryption: Boolean = false): AdFlexRestApi =
            setServicesAdFlex(AdFlexRestApi::class.java, requireEncryption)
        /**
         * Reuses AccountsRestApi against the OTA base URL rather than the user API base that
         * account uses.
         */
        internal fun ota(requireEncryption: Boolean = false): AccountsRestApi =
            setOtaServices(AccountsRestApi::class.java, requireEncryption)

        /**
         * Same AdFlexRestApi interface as adFlex, pointed at the ad-decision base URL.
         */
        internal fun adDecision(requireEncryption: Boolean = false): AdFlexRestApi =
            setServicesAdDecision(AdFlexRestApi::class.java, requireEncryption)

        internal fun mockData(baseUrl:String,requireEncryption: Boolean = false): EpgRestApi =
            setServices(baseUrl,EpgRestApi::class.java, requireEncryption)

        internal fun cas(requireEncryption: Boolean = false): CasRestApi =
            setServices(CasRestApi::class.java, requireEncryption)

        /**
         * Public variants that omit requireEncryption, so RetrofitFactory's own default for that
         * flag applies.
         */
        fun <S> retrofitClient(withUrl: String, serviceClass: Class<S>): S =
            RetrofitFactory.retrofit(withUrl).create(serviceClass)

        fun <S> retrofitClient(serviceClass: Class<S>): S =
            RetrofitFactory.retrofit(ApiConfig.BASE_API_USER).create(serviceClass)

        /**
         * Only returns the local base URL; none of the service builders above use it.
         */
        fun returnUrl(): String = ApiConfig.BASE_API_LOCAL

        /**
         * Built once, when Network is first accessed, by calling the factory's create directly.
         * The single instance is therefore shared app-wide for as long as the object lives, rather
         * than scoped to an activity or fragment.
         */
        val accountsViewModel: AccountViewModel =
            AccountsViewModelFactory().create(AccountViewModel::class.java)

        val epgViewModel: EpgViewModel =
            EpgViewModelFactory().create(EpgViewModel::class.java)

    }
    object Preferences {
        /**
         * A getter rather than a stored value, so each access reads the current sharedPreferences
         * from DataModuleInitializer.Invoke.
         */
        val securedPreferences: SharedPreferences
            get() = DataModuleInitializer.Invoke.sharedPreferences

        /**
         * Returns an empty string when the key is absent or stored as null. setHeader always
         * writes under ApiConfig.HEADER, so the caller must pass that key to read back what was
         * stored.
         */
        fun getHeader(key: String): String = securedPreferences.getString(key,"")?: ""

        /**
         * apply updates the in-memory preferences at once and writes them to disk in the
         * background, so a getHeader right after this already sees the new value.
         */
        fun setHeader(value: String) {
            securedPreferences.edit().let {
                it.putString(ApiConfig.HEADER, value)
                it.apply()
            }
        }

        /**
         * Mirrors getHeader: setAuthorisation stores under the fixed ApiConfig.AUTHORISATION key,
         * so that key must be passed here to read it back.
         */
        fun getAuthorisation(key: String): String = securedPreferences.getString(key,"")?: ""

        fun setAuthorisation(value: String) {
            securedPreferences.edit().let {
                it.putString(ApiConfig.AUTHORISATION, value)
                it.apply()
            }
        }

        fun getEpg(key: String): String = securedPreferences.getString(key,"")?: ""

        /**
         * Unlike the header and authorisation setters, the caller chooses the key, so several EPG
         * strings can be stored side by side.
         */
        fun setEpg(key: String, value: String) {
            securedPreferences.edit().let {
                it.putString(key, value)
                it.apply()
            }
        }

    }
    object Database {

        /**
         * Each read of these private repository getters builds a new repository around a freshly
         * fetched DAO; each getter is read only once, by the matching view model initializer
         * below.
         */
        private val languageRepository: LanguageEntityRepository
            get() = LanguageEntityRepository(DataModuleInitializer.Invoke.database.languageDao())

        /**
         * Properties initialize in declaration order when Database is first touched, so all five
         * DAOs are requested from the database at that moment, even if only one view model is
         * used.
         */
        val languageEntityViewModel: LanguageEntityViewModel =
            LanguageViewModelFactory(languageRepository).create(LanguageEntityViewModel::class.java)

        private val categoryRepository: CategoryEntityRepository
            get() = CategoryEntityRepository(DataModuleInitializer.Invoke.database.categoryDao())

        val categoryEntityViewModel: CategoryEntityViewModel =
            CategoryViewModelFactory(categoryRepository).create(CategoryEntityViewModel::class.java)

        private val broadcastersRepository: BroadcastersEntityRepository
            get() = BroadcastersEntityRepository(DataModuleInitializer.Invoke.database.broadcastersDao())

        val broadcastersEntityViewModel: BroadcastersEntityViewModel =
            BroadcastersViewModelFactory(broadcastersRepository).create(BroadcastersEntityViewModel::class.java)

        private val epgRepository: EpgEntityRepository
            get() = EpgEntityRepository(DataModuleInitializer.Invoke.database.epgDao())

        val epgEntityViewModel: EpgEntityViewModel =
            EpgEntityViewModelFactory(epgRepository).create(EpgEntityViewModel::class.java)

        private val ecmRepository: EcmEntityRepository
            get() = EcmEntityRepository(DataModuleInitializer.Invoke.database.ecmDao())

        /**
         * The ECM view model is one of the two that Maintenance.clearDb empties, together with the
         * EPG view model above.
         */
        val ecmEntityViewModel: EcmEntityViewModel =
            EcmEntityViewModelFactory(ecmRepository).create(EcmEntityViewModel::class.java)

    }
}
