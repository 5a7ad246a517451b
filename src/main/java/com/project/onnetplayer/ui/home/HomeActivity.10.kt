package com.project.onnetplayer.ui.home

import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.google.gson.Gson
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation, NavControlListener, RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator,
    FilterListener, PlayerErrorCallback {

    private var timerAuthStatus: Timer? = null

    /** Fragment that displays the mini EPG list. */
    private lateinit var epgContentFragment: EPGContentFragment

    private lateinit var handler: Handler
    private lateinit var handlerOSD: Handler
    private lateinit var handlerHide: Handler
    private lateinit var cornerTimehandler: Handler
    private lateinit var osdHandler: Handler
    private lateinit var runnable: Runnable

    fun loadMiniEpgList(programList: List<Program>) {

        // Reset the programme thumbnail to the placeholder
        Glide.with(this).clear(binding.controller.fgEpg.prgmThumbnail)
        // Clearing the Glide request first stops a pending load from overwriting this placeholder.
        binding.controller.fgEpg.prgmThumbnail.setImageResource(R.drawable.epg_prgm_not_avl)

        if (programList.isNotEmpty()) {

            // Remove expired programs.
            val currentTime = System.currentTimeMillis() / 1000

            // Times are epoch seconds, as currentTime is. A programme is kept only if it ends
            // strictly after now, so one ending exactly now is dropped. With now = 5000, endTime
            // 5000 is removed and 5001 is kept.
            val list: List<Program> = programList.filter { program ->
                program.endTime > currentTime
            }

            // This logs every entry of the unfiltered list, expired ones included.
            for (program in programList) {
                Log.d(
                    "MINIEPG==",
                    "${program.programName} currentTime $currentTime, startTime: ${program.startTime}, endTime: ${program.endTime}"
                )
            }

            epgContentFragment.presentData(list)


        } else {
            epgContentFragment.presentData(emptyList())
        }

    }

    private fun setEPGDetails(epg: EpgEntity?) {

        if (epg != null) {


            val programList = epg.programList

            if (!programList.isNullOrEmpty()) {


                val currentProgram = getCurrentProgram(programList)
                if (currentProgram != null) {


                    binding.controller.tvProgramName.text = if (!currentProgram!!.programName.isNullOrBlank()) {
                        currentProgram!!.programName
                    } else {
                        "No program details available"
                    }


                    // epochToTime is called only on API 26 and up. Below that, the time text is
                    // left blank.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        binding.controller.tvTime.text = OtherUtils.epochToTime(currentProgram!!.startTime) +
                                " - " + OtherUtils.epochToTime(currentProgram!!.endTime)
                    else
                        binding.controller.tvTime.text = ""
                    // The seekbar works in seconds. Start 1000 and end 2800 give a max of 1800. At
                    // now = 1900 the progress is 900, half way.
                    binding.controller.skSeekbar.max = (currentProgram!!.endTime - currentProgram!!.startTime).toInt()
                    binding.controller.skSeekbar.progress = (System.currentTimeMillis() / 1000 - currentProgram!!.startTime).toInt()
                } else {
                    binding.controller.tvProgramName.text = "No program details available"
                }
            } else {
                binding.controller.tvProgramName.text = "No program details available"
            }


            Log.d(
                "LOGOURL==",
                "controller== " + epg!!.customChannelLogoUrl
            )

            HomeUtils.setImage(
                this@HomeActivity, binding.controller
                    .ivThumb, epg!!.channelLogoUrl
            )
            HomeUtils.setImage(
                this@HomeActivity, binding.controller
                    .fgEpg.ivThumb, epg!!.channelLogoUrl
            )

            Log.d(
                "LOGOURL==",
                "control== " + epg!!.channelLogoUrl
            )


        } else {


            // With no EPG entry, the controller views are reset and the seekbar is set to 0 of
            // 100.
            binding.controller.tvProgramName.text = "No program details available"
            binding.controller.tvTime.text = ""
            binding.controller.skSeekbar.max = 100
            binding.controller.skSeekbar.progress = 0
            HomeUtils.setImage(this@HomeActivity, binding.controller.ivThumb, "")
            HomeUtils.setImage(this@HomeActivity, binding.controller.fgEpg.ivThumb, "")



        }


    }

    private fun setEPGDetailsData(epg: EpgEntity?) {
        try {
            // Placeholders are written first, so every early return below leaves them showing, not
            // the previous channel's details.
            binding.controller.fgEpgDetail.tvChNameDesc.text = "No program details available"
            binding.controller.fgEpgDetail.tvDetailDesc.text = "Program Description"
            binding.controller.fgEpgDetail.tvDetailTime.text = ""
            val programList = epg?.programList
            if (programList.isNullOrEmpty()) return
            val currentProgram = getCurrentProgram(programList) ?: return
            binding.controller.fgEpgDetail.tvChNameDesc.text = currentProgram?.programName ?: "Unknown Program"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val startTime = currentProgram.startTime
                val endTime = currentProgram.endTime
                binding.controller.fgEpgDetail.tvDetailTime.text =
                    OtherUtils.epochToTime(startTime) + " - " + OtherUtils.epochToTime(
                        endTime
                    )
            }
            binding.controller.fgEpgDetail.tvDetailDesc.text = currentProgram?.programDesc ?: "No Description"
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("EPGDetails", "Error parsing EPG: ${e.message}")
            // show fallback
            binding.controller.fgEpgDetail.tvChNameDesc.text = "No program details available"
            binding.controller.fgEpgDetail.tvDetailDesc.text = "Program Description"
            binding.controller.fgEpgDetail.tvDetailTime.text = ""
        }
    }

    override fun onPause() {
        super.onPause()
        resetSessionRecommendationPopup()
        resetLBandAd()
        // Only this runnable is removed from handler, while the other handlers drop every pending
        // callback and message. Nothing posted can then fire while paused.
        handler.removeCallbacks(runnable)
        handlerOSD.removeCallbacksAndMessages(null)
        cornerTimehandler.removeCallbacksAndMessages(null)
        handlerHide.removeCallbacksAndMessages(null)
        osdHandler.removeCallbacksAndMessages(null)
        pausePlayer()
        killTimer()
        killTimerForChannel()
        Log.d("Player Life", "onPause")
    }

    /**
     * Cancelling first keeps at most one auth timer alive. The first run is immediate, and later
     * runs come every 300,000 ms (5 minutes).
     */
    private fun timerAuthStatus() {
        timerAuthStatus?.cancel()
        timerAuthStatus = Timer().also {
            it.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Timer tasks run on the timer's own thread. Posting hands getStbStatus to
                        // handler's thread after a further 500 ms.
                        handler.postDelayed({
                            getStbStatus()
                        }, 500)
                    }
                },
                /* delay = */ 0L,
                /* period = */ 5 * 60 * 1000L
            )
        }
    }

    private fun fetchWeather() {
        // URL.readText blocks, so all network reads run on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                var lat: Any? = null
                var lon: Any? = null
                var city: String? = null

                // Locate the device by IP, falling back to a second service
                try {
                    val geoUrl = "https://ipapi.co/json/"
                    val geoResponse = URL(geoUrl).readText()
                    val geoData = Gson().fromJson(geoResponse, Map::class.java)
                    lat = geoData["latitude"]
                    lon = geoData["longitude"]
                    city = geoData["city"] as? String ?: "Bangalore"
                } catch (e: Exception) {
                    try {
                        val geoUrlFallback = "http://ip-api.com/json/"
                        val geoResponseFallback = URL(geoUrlFallback).readText()
                        val geoDataFallback = Gson().fromJson(geoResponseFallback, Map::class.java)
                        lat = geoDataFallback["lat"]
                        lon = geoDataFallback["lon"]
                        city = geoDataFallback["city"] as? String ?: "Bangalore"
                    } catch (e2: Exception) {
                        city = "Bangalore"
                        Log.e("HomeActivity", "Failed to fetch geolocation from both APIs", e2)
                    }
                }

                val weatherApiKey = "YOUR_OPENWEATHERMAP_API_KEY"
                // Coordinates are used only when both are present. Otherwise the query falls back
                // to the city name.
                val weatherUrl = if (lat != null && lon != null) {
                    "https://api.openweathermap.org/data/2.5/weather?lat=$lat&lon=$lon&units=metric&appid=$weatherApiKey"
                } else {
                    "https://api.openweathermap.org/data/2.5/weather?q=$city&units=metric&appid=$weatherApiKey"
                }

                val weatherResponse = URL(weatherUrl).readText()
                val weatherData = Gson().fromJson(weatherResponse, Map::class.java)

                val temp = (weatherData["main"] as? Map<*, *>)?.get("temp")
                // Gson reads untyped JSON numbers into a Map as Double, and a string temperature
                // is also accepted. toInt truncates, so 29.7 shows as "29°C".
                val tempValue = when (temp) {
                    is Number -> temp.toDouble()
                    is String -> temp.toDoubleOrNull()
                    else -> null
                }
                val tempStr = if (tempValue != null) "${tempValue.toInt()}\u00b0C" else "30\u00b0C"

                // Prefer the geolocated city; fall back to the name in the response
                val weatherCity = if (!city.isNullOrBlank()) city else weatherData["name"] as? String ?: "Bangalore"

                // Extract condition + icon
                val weatherArray = weatherData["weather"] as? List<*>
                // Only the first entry of the "weather" array is used. Missing fields fall back to
                // fixed condition and icon values.
                val weatherInfo = weatherArray?.firstOrNull() as? Map<*, *>
                val condition = weatherInfo?.get("main") as? String ?: "Clear"
                val icon = weatherInfo?.get("icon") as? String ?: "01d"
                val iconUrl = "https://openweathermap.org/img/wn/$icon@2x.png"

                // The UI update has to return to the main thread.
                withContext(Dispatchers.Main) {
                    updateWeather(tempStr, weatherCity, condition, iconUrl)
                }

            } catch (e: Exception) {
                // Any failure here is only logged, and the weather views keep their previous
                // values.
                Log.e("HomeActivity", "Error fetching weather: ${e.message}", e)
            }
        }
    }

    fun getEntitledChannelIds(): ArrayList<Int> {
        val ids = getEntitlementChannelIds()
        // The ids are copied into a new ArrayList.
        return ids.toCollection(ArrayList())
    }
}
