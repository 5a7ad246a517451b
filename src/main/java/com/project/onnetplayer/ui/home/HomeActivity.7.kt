package com.project.onnetplayer.ui.home

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.adapter.CategoryAdapter
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.menu.MenuContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import unnamed.ChannelAdapter

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(),
    TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener,
    EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator, FilterListener,
    PlayerErrorCallback {
    private val menuContentFragment = MenuContentFragment()

    private val handlerHide = Handler()

    private val channelMap = HashMap<Int, EpgEntity?>()
    private val channelIdMap = HashMap<String?, EpgEntity?>()

    private var epgData = false
    private var epgCallOnce = false
    private val landingChannel = ""
    private val channelToLoad = ""
    private lateinit var channelList: List<EpgEntity>
    private val subscriberId = 0
    private val stbId = 0
    private var fromError: Boolean = false
    private var channelNumbers: List<Int>? = null
    private var tempChannel: EpgEntity? = null

    private var TAG: String = "HomeActivity"

    // Polls the entitlement ids until they are available or the retries run out
    suspend fun getEntitlementSafe(retries: Int = 10, delayMs: Long = 200L): IntArray {
        repeat(retries) {
            val ids = getEntitlementChannelIds()
            if (ids.isNotEmpty()) {
                return ids
            }
            delay(delayMs)
        }
        return IntArray(0)
    }

    fun getChannelList(fromSettings: Boolean = false) {
        logData("inside getChannelList Api")
        epgViewModel.getChannelList().observe(this@HomeActivity) { list ->
            Log.d(TAG, "getChannelList Status: ${list.statusCode}")

            if (!list?.data.isNullOrEmpty()) {
                channelList = list.data
                if (PreferenceHelper.Preferences.getBoolean("Is All Channels")) {
                    channelList = list.data
                } else {
                    // Keep only the channels the subscriber is entitled to
                    channelList = list.data.filter { channel ->
                        getEntitlementChannelIds().toCollection(ArrayList())
                            .contains(channel.channelId.toInt())
                    }.toMutableList()
                    if (channelList.isEmpty()) {
                        channelList = list.data
                    }
                }

                if (channelList.isEmpty()) {
                    binding.playerView.visibility = View.GONE
                    epgData = false
                } else {
                    if (epgData) {
                        binding.playerView.visibility = View.VISIBLE
                    }
                    epgData = true
                }

                channelNumbers = channelList.map { it.lcn }.sorted()
                channelIdMap.clear()
                channelList.forEach { channel ->
                    channelMap[channel.lcn] = channel
                    channelIdMap[channel.channelId] = channel
                }

                if (channelList.isNotEmpty()) {
                    val channel = if (!fromError) {
                        if (landingChannel.isNotEmpty()) {
                            if (channelMap.containsKey(landingChannel.toInt())) {
                                epgCallOnce = false
                                channelMap[landingChannel.toInt()]
                            } else {
                                epgCallOnce = false
                                channelList[0]
                            }
                        } else {
                            channelList[0]
                        }
                    } else if (channelMap.containsKey(channelToLoad.toInt())) {
                        channelMap[channelToLoad.toInt()]
                    } else {
                        channelList[0]
                    }
                    currentChannel = channel
                } else {
                    getEpg()
                }

                Log.d("channelList==", "size ${channelList.size}")

                if (!fromSettings) {
                    tempChannel = currentChannel
                    if (currentChannel != null) {
                        setData(currentChannel!!)
                        changeChannel(currentChannel!!, true)
                        PreferenceHelper.Preferences.setStringData(
                            "current-channel",
                            currentChannel!!.lcn.toString()
                        )
                    } else {
                        getEpg()
                    }
                    HomeUtils.loadFragment(R.id.fl_channel, menuContentFragment, supportFragmentManager)
                    menuContentFragment.updateData(list.data)
                }
            } else {
                getEpg()
            }
        }
    }

    fun getCurrentProgram(programList: List<Program>?): Program? {
        programList?.forEach { program ->
            if (program.startTime <= System.currentTimeMillis() / 1000 && program.endTime >= System.currentTimeMillis() / 1000) {
                return program
            }
        }
        return null
    }

    private fun getCategories() {
        epgViewModel.getCategories().observe(this@HomeActivity) { categories ->
            Log.d(TAG, "getCategories Status: ${categories.statusCode}")

            val categoryList = categories?.channelList
            if (!categoryList.isNullOrEmpty()) {
                getLanguages()
            } else {
                handlerHide.postDelayed({
                    getCategories()
                }, 30000)
            }

        }
    }

    private fun getLanguages() {
        epgViewModel.getLanguages().observe(this@HomeActivity) { languages ->
            Log.d(TAG, "getLanguages Status: ${languages.statusCode}")

            val languageList = languages?.channelList
            if (!languageList.isNullOrEmpty()) {
                getBroadcasters()
            } else {
                handlerHide.postDelayed({
                    getLanguages()
                }, 10000)
            }

        }
    }

    private fun getBroadcasters() {
        epgViewModel.getBroadcasters().observe(this) { broadcasters ->
            broadcasters.statusCode
        }
    }


    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var channelAdapter: ChannelAdapter
    private fun getCategories(categories: List<CategoryEntity>?) {
        if (!categories.isNullOrEmpty()) {
            binding.controller.fgChannelSeek.categoryRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.controller.fgChannelSeek.channelRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            val categoryMap = HashMap<Int, ArrayList<Int>?>()
            categories.forEach { category ->
                categoryMap[category.categoryId] = category.channelIds as ArrayList<Int>
            }

            categoryAdapter = CategoryAdapter(categories) { selectedCategory ->
                val list = categoryMap[selectedCategory.categoryId]
                if (list!=null){
                    epgEntityViewModel.getAllChannelWithCategoryId(list)
                        .observe(this@HomeActivity) { channels ->
                            if (!channels.isNullOrEmpty()) {
                                channelAdapter =
                                    ChannelAdapter(channels) { channel ->
                                        // Handle channel click here
                                        changeChannelUsingNumber(channel.lcn.toString())

                                    }
                                binding.controller.fgChannelSeek.channelRecyclerView.adapter =
                                    channelAdapter
                            }
                        }
                }



            }
            binding.controller.fgChannelSeek.categoryRecyclerView.adapter = categoryAdapter
            categoryEntityViewModel.getCategoryById(categories[0].categoryId)
                .observe(this@HomeActivity) { category ->
                    if (category != null) {
                        epgEntityViewModel.getAllChannelWithCategoryId(category.channelIds as ArrayList<Int>)
                            .observe(this@HomeActivity) { channels ->
                                if (!channels.isNullOrEmpty()) {
                                    channelAdapter =
                                        ChannelAdapter(channels) { channel ->
                                            // Handle channel click here
                                            changeChannelUsingNumber(channel.lcn.toString())

                                        }
                                    binding.controller.fgChannelSeek.channelRecyclerView.adapter =
                                        channelAdapter
                                }
                            }


                    }
                }

        } else {
            Log.d("getCategories===>", "null")
        }
    }

    private fun getFavourites(position: Int) {
        epgViewModel.getFavourites(subscriberId.toString(), stbId.toString())
            .observe(this) { favorites ->
                Log.d(TAG, "getFavourites Status: ${favorites.statusCode}")
            }
    }

}
