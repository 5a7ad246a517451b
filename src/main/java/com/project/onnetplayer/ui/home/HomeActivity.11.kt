package com.project.onnetplayer.ui.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.android.exoplayer2.ExoPlayer
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.model.request.stb.ReqStbStatus
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.homeFragments.ChannelNumberDialogFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.ui.splash.SplashActivity
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected,
    AdapterSelectionCoordinator, FilterListener, PlayerErrorCallback {
    private var mPlayer: ExoPlayer? = null
    private val channelMap = HashMap<Int, EpgEntity>()
    private lateinit var channelList: List<EpgEntity>
    private lateinit var channelNumbers:List<Int>
    private var channelId: String? = ""
    private val handler = Handler(Looper.getMainLooper())
    private val topContentFragment = ChannelNumberDialogFragment()
    private var isDeactivated = false
    private var isUnregister = false
    private var retryCounter = 0
    private lateinit var activityScope: CoroutineScope
    private var tempChannel: EpgEntity ?= null
    private var currentDialogReason = DialogReason.NONE
    private val landingChannel: String = ""

    enum class DialogReason { NONE, NO_SUBSCRIPTION, PLAYER_ERROR, DEACTIVATED }

    private fun updateChannelList(isCreate: Boolean){
        val entitlementChannelIds = getEntitlementChannelIds()
        val channelIdList = entitlementChannelIds.toCollection(ArrayList())
        val channels = epgEntityViewModel.getAllChannelChannelId(channelIdList)
        val channelsObserver = object : Observer<List<EpgEntity>> {
            override fun onChanged(channelsData: List<EpgEntity>) {
                channelList = emptyList()
                channelNumbers= emptyList()
                // This clears the old LCN mapping, so channels no longer entitled cannot be tuned
                // by number.
                if (channelMap.isNotEmpty()){
                    channelMap.clear()
                }
                this@HomeActivity.channelList = channelsData
                // Seeds lruChannels with at most the first five channels. A list of three seeds
                // three.
                val min = Math.min(5, channelList.size)
                for(i in 0 until min){
                    val epgEntity = channelList[i]
                    lruChannels.access(epgEntity.channelId,epgEntity)
                }
                // Sorted by LCN, not by list order. For example, LCNs 7, 2, 5 become 2, 5, 7.
                channelNumbers = channelList.map { it.lcn }.sorted()
                Log.d("ListSizee====>",channelList.size.toString() + "===" +channelNumbers.size)
                for (channel in channelList){
                    // If two channels share an LCN, the later one in the list replaces the
                    // earlier.
                    channelMap[channel.lcn] = channel //Adding channel into chennelMap

                }
                if (isCreate){
                    if (channelList.isNotEmpty()){
                        // A landing LCN that exists in channelMap wins; otherwise the first
                        // channel in the list is used. landingChannel must be numeric for toInt.
                        currentChannel = if (landingChannel.isNotEmpty()){
                            if (channelMap.containsKey(landingChannel.toInt()))
                                channelMap[landingChannel.toInt()]
                            else
                                channelList[0]
                        }else
                            channelList[0]
                        tempChannel = currentChannel
                        if (currentChannel != null) {
                            setData(currentChannel!!)
                            changeChannel(currentChannel!!)
                        }

                        HomeUtils.loadFragment(R.id.fl_top_channel,topContentFragment,supportFragmentManager)
                    }else{
                        Log.d("ChannelList==>","List is empty")
                        // With no channels yet, the EPG fetch is retried after 10 seconds.
                        handler.postDelayed({
                            getEpg()
                        }, 10000)
                    }
                }
                // The observer removes itself after the first list it receives, so later database
                // changes do not reload channels or retune the player.
                channels.removeObserver(this)
            }
        }
        channels.observe(this, channelsObserver)
    }

    fun showAllChannels(isCreate: Boolean) {
        val channels = epgEntityViewModel.getEpgEntityList()
        val channelsObserver = object : Observer<List<EpgEntity>> {
            override fun onChanged(channelsData: List<EpgEntity>) {
                channelList = emptyList()
                channelNumbers= emptyList()
                this@HomeActivity.channelList = channelsData
                val min = Math.min(5, channelList.size)
                for(i in 0 until min){
                    val epgEntity = channelList[i]
                    lruChannels.access(epgEntity.channelId,epgEntity)
                }
                channelNumbers = channelList.map { it.lcn }.sorted()
                // channelMap is not cleared here, so entries from an earlier load stay unless an
                // LCN is reused.
                for (channel in channelList){
                    channelMap[channel.lcn] = channel //Adding channel into chennelMap
                }
                if (isCreate){
                    if ((channelList.isNotEmpty())){
                        currentChannel = if (landingChannel.isNotEmpty()){
                            if (channelMap.containsKey(landingChannel.toInt()))
                                channelMap[landingChannel.toInt()]
                            else
                                channelList[0]
                        }else
                            channelList[0]
                        tempChannel = currentChannel
                        if (currentChannel != null) {
                            setData(currentChannel!!)
                            changeChannel(currentChannel!!)
                        }
                    }else{
                        Log.d("ChannelList==>","List is empty")
                        handler.postDelayed({
                            getEpg()
                        }, 10000)

                    }
                    // Unlike updateChannelList, the top channel fragment is loaded even when the
                    // list is empty.
                    HomeUtils.loadFragment(R.id.fl_top_channel,topContentFragment,supportFragmentManager)
                }
                channels.removeObserver(this)
            }
        }
        channels.observe(this, channelsObserver)
    }

    /**
     * Cancelling the old scope keeps a single polling loop running. Dispatchers.Main lets the loop
     * touch views directly.
     */
    private fun startPeriodicTask() {
        // Cancel previous scope if any
        if (::activityScope.isInitialized) {
            activityScope.cancel()
        }

        // Create a new coroutine scope
        activityScope = CoroutineScope(Dispatchers.Main+Job())

        activityScope.launch {
            while (isActive) {
                Log.d("MyActivity", "Periodic task executed")
                // channelId must be non-null and numeric, or the !! or toInt throws.
                if(currentChannel!=null) {
                    Log.d("here===>1", currentChannel?.channelId!!)
                    Log.d("here===>11",getEntitlementByChannelId(currentChannel?.channelId!!.toInt()).toString())
                    // Deactivation is checked before entitlement, so a deactivated box never
                    // resumes playback.
                    if (!isDeactivated) {
                        var checkSubscription =
                            getEntitlementByChannelId(currentChannel?.channelId!!.toInt())
                        if (checkSubscription) {
                            // Only dialogs opened for missing subscription or deactivation are
                            // hidden here; a PLAYER_ERROR dialog stays up.
                            if (currentDialogReason == DialogReason.NO_SUBSCRIPTION || currentDialogReason == DialogReason.DEACTIVATED) {
                                hideNoSubscriptionDialog()
                            }

                            if (mPlayer == null) {
                                Log.d("initPlayer===>", "From timer")
                                initPlayer()
                            }
                        } else {
                            showNoSubscriptionDialog()
                            binding.playerView.visibility = View.GONE
                            releasePlayer()
                            // Clearing mPlayer lets the next tick that finds an entitlement build
                            // a fresh player through initPlayer.
                            mPlayer = null
                        }
                    } else {
                        pausePlayer()
                        // Setting DEACTIVATED lets a later entitled tick hide this dialog once
                        // isDeactivated clears.
                        currentDialogReason = DialogReason.DEACTIVATED
                        showStbErrorDialog(
                            null,
                            "The device is deactivated",
                            "Please contact your operator"
                        )
                        binding.playerView.visibility = View.GONE
                    }
                }
                // Delay the coroutine execution by a specific time
                delay(5000L)
            }
        }
    }

    private fun getStbStatus(){
        val body = ReqStbStatus(OtherUtils.getDeviceId(this))
        val stbStatus = accountsViewModel.getStbStatus(body)
        stbStatus.observe(this) {
            if (it.statusCode!=200){
                retryCounter++
                Log.d("getStbStatus failed ===>", "{$retryCounter}")
                if (it.statusCode==201) {
                    isDeactivated = true
                    showStbErrorDialog(
                        null, "The device is deactivated",
                        "Please contact your operator"
                    )
                } else if (it.statusCode ==202){
                    // The retry dialog appears only from the third 202 reply onward. For example,
                    // replies two and three give counts 2 and 3, so only the third shows
                    // "Retrying... (3)".
                    if (retryCounter>2)
                        showStbErrorDialog(null, it.message, "Retrying... ($retryCounter)")
                } else if (it.statusCode==203 || it.statusCode ==205 || it.statusCode == 206) {
                    isUnregister = true
                    val intent = Intent(this, SplashActivity::class.java)
                    // NEW_TASK with CLEAR_TASK makes SplashActivity the only activity in a new
                    // task, and finishAffinity closes this screen's stack as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finishAffinity()
                }
            }else{
                // A 200 reply clears both flags and the retry count, so the polling loop can
                // resume playback.
                isDeactivated = false
                isUnregister = false
                retryCounter=0;
                hideStbErrorDialog()
            }
            // Counts every non-200 reply since the last 200, including 201 and 202. At 10 failures
            // the user goes back to splash, and the counter is reset before the restart.
            if (retryCounter>=10){
                retryCounter = 0
                val intent = Intent(this@HomeActivity, SplashActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finishAffinity()
            }
        }
    }


}
