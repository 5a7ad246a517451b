package com.project.onnetplayer.ui.home

import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.FingerprintConfigLog
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.FingerPrintTopAdapter
import com.project.onnetplayer.ui.fingerprint.GridAdapter
import com.project.onnetplayer.ui.fingerprint.Utils
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.CarouselLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class HomeActivity : ComponentActivity(), TopMenuAdapter.OnNavigation, NavControlListener,RightMenuNavControlListener,
    TopRightMenuAdapter.OnRightNavigation, AppsContentFragment.OnItemSelectedListener,
    HomeActivitySupportInterface, KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator,
    FilterListener,PlayerErrorCallback {

    private lateinit var adapter: KeypadAdapter
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set true once expiryEmm passes and read by startEmmRepeatingTask, which stops re-posting
     * after that.
     */
    private var stopTimer: Boolean = false
    private lateinit var dataListGenre: ArrayList<MenuModel>
    private lateinit var dataListLanguage: ArrayList<MenuModel>
    private lateinit var filterRVAdapterGenre: ChannelListFilterGenreAdapter
    private lateinit var filterRVAdapterLanguage: FilterLanguageAdapter

    /**
     * -1 stands for "All". resetChannelFilterView restores these defaults.
     */
    private var selectedGenre: Int = -1
    private var selectedLang: Int = -1
    private var selectedGenreName: String = "All"
    private var selectedLangName: String = "All"
    private var selectedFilterGenrePosition: Int = 0
    private var selectedFilterLanguagePosition: Int = 0
    private var tempSelectedFilterGenrePosition: Int = 0
    private var tempSelectedFilterLanguagePosition: Int = 0

    /**
     * Fixed ids sent in every FingerPrintLog.
     */
    private val subscriberId: Int = 1816
    private val stbId: Int = 238



    private val handlerHideEmm = Handler(Looper.getMainLooper())
    private val handlerExpiryCheckEmm = Handler(Looper.getMainLooper())


    private var fingerPrintLogEmm: FingerPrintLog? = null
    private lateinit var fingerprintConfigLogEmm: FingerprintConfigLog
    private var bg_colorEmm: Int = 0
    private var content_identifierEmm: Int = 0
    private var covert_patternEmm: Int = 0
    private var covert_typeEmm: Int = 0
    private var currentTimeEmm: Long = 0
    private var display_typeEmm: Int = 0
    private var durationEmm: Int = 0
    private var expiryEmm: Long = 0
    private var font_colorEmm: Int = 0
    private var font_sizeEmm: Int = 0
    private var font_styleEmm: Int = 0
   internal var locationEmm: Int = 0
    private var intervalEmm: Int = 0

    private var repeatEmm: Int = 0

    /**
     * These hold fractions of the display, derived from the percent values top/left divided by
     * 100.
     */
    private var topEmm = 0F
    private var leftEmm = 0F
     /**
      * Pixel margins applied to the overt title text and reported in its log.
      */
     internal var topMarEmm = 0F

    internal var lefMarEmm = 0F

    // 5001 sets up the language filter list, 5002 the genre filter list
    private fun setAdapter(number: Int) {
        // Each call creates a new adapter, so any earlier selection state is dropped.
        when (number) {
            5001 -> {
                binding.fgMenu.rvFilterLanguage.layoutManager =
                    CarouselLayoutManager(this)
                filterRVAdapterLanguage = FilterLanguageAdapter(
                    dataListLanguage,
                    this, this
                )
                binding.fgMenu.rvFilterLanguage.adapter = filterRVAdapterLanguage

            }

            5002 -> {
                binding.fgMenu.rvFilterGenre.layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL, false
                )
                filterRVAdapterGenre = ChannelListFilterGenreAdapter(
                    dataListGenre,
                    this, this
                )
                binding.fgMenu.rvFilterGenre.adapter = filterRVAdapterGenre
            }

        }
    }

    private fun resetChannelFilterView() {
        selectedGenre = -1
        selectedLang = -1
        selectedGenreName = "All"
        selectedLangName = "All"

        tempSelectedFilterGenrePosition=0
        tempSelectedFilterLanguagePosition=0
        selectedFilterGenrePosition=0
        selectedFilterLanguagePosition=0

        // The adapters are rebuilt before resetToDefault because both are lateinit, and each
        // rebuild needs dataListGenre/dataListLanguage to be set already.
        setAdapter(5002)
        setAdapter(5001)
        filterRVAdapterGenre.resetToDefault()
        filterRVAdapterLanguage.resetToDefault()
        // -1 for both means no genre and no language filter, matching the "All" names.
        filter(-1, -1)

        // Only the language label is reset here.
        binding.fgMenu.tvLanguage.text = "Language: All"
    }


    private fun processEmm(){

            // display_type sits at the top level, and every other field sits under
            // "fingerprint_config" as a string parsed to a number. A non-numeric string throws
            // NumberFormatException, which the JSONException catch does not cover.
            val fingerPrintData = PreferenceHelper.Preferences.getFingerprintData("FingerPrint")
               ( getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.let {
                   val height=it.height
                   val  width=it.width

                   try {
                       // If a key is missing, the fields assigned before it keep their new values,
                       // and the expiry timer below is still scheduled.
                       val   json = JSONObject(fingerPrintData)
                       val fingerPrint = json.getJSONObject("fingerprint_config")
                           display_typeEmm =
                           json.getString("display_type").toInt()
                           covert_patternEmm =
                               fingerPrint.getString("covert_pattern").toInt()
                         expiryEmm = fingerPrint.getString("expiry").toLong()
                         covert_typeEmm =
                               fingerPrint.getString("covert_type").toInt()
                          repeatEmm = fingerPrint.getString("repeat").toInt()
                      locationEmm =
                               fingerPrint.getString("location").toInt()
                           Log.d("Native Fingerprint EMM===>", "location==$locationEmm")
                           Log.d("Native Fingerprint EMM===>", "repetEmm==$repeatEmm")
                           // top and left are only read when location is 1. Otherwise
                           // topEmm/leftEmm keep whatever they held before, which is 0 on the
                           // first call.
                           if (locationEmm == 1){
                              val top= fingerPrint.getString("top").toFloat()
                               Log.d("Native Fingerprint EMM===>", "top==$top")
                             topEmm= top/100

                               val left= fingerPrint.getString("left").toFloat()
                               Log.d("Native Fingerprint EMM===>", "top==$left")
                               leftEmm= left/100
                           }
                         // Percent to pixels: top "25" on a 1080 px display gives topEmm 0.25 and
                         // topMarEmm 270. left "10" on 1920 px gives 192.
                         topMarEmm= (topEmm* height)
                       lefMarEmm= (leftEmm* width)
                           intervalEmm =
                               fingerPrint.getString("interval").toInt()
                           durationEmm =
                               fingerPrint.getString("duration").toInt()

                           content_identifierEmm =
                               fingerPrint.getString("content_identifier").toInt()

                           bg_colorEmm =
                               fingerPrint.getString("bg_color").toInt()
                           // Utils.checkBgColor must return a colour resource id, since
                           // resources.getColor takes an id.
                           binding.emmFingerprintView.titleText.setBackgroundColor(
                               resources.getColor(
                                   Utils.checkBgColor(
                                       bg_colorEmm
                                   )
                               )
                           )
                           font_colorEmm =
                               fingerPrint.getString("font_color").toInt()
                           binding.emmFingerprintView.titleText.setTextColor(
                               resources.getColor(
                                   Utils.checkFontColor(
                                       font_colorEmm
                                   )
                               )
                           )

                           font_styleEmm =
                               fingerPrint.getString("font_style").toInt()
                           // Resources.getFont needs API 26. Earlier versions fall back to
                           // Typeface.DEFAULT. font_style 0 selects Roboto bold, and any other
                           // value selects Manrope bold.
                           val typeface =
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                   when (font_styleEmm) {
                                       0 -> {
                                           resources.getFont(R.font.roboto_bold)
                                       }

                                       else -> {
                                           resources.getFont(R.font.manrope_bold)
                                       }
                                   }
                               } else {
                                   Typeface.DEFAULT
                               }

                           binding.emmFingerprintView.titleText.typeface = typeface

                           font_sizeEmm =
                               fingerPrint.getString("font_size").toInt()
                           binding.emmFingerprintView.titleText.setTextSize(
                               Utils.checkFontSize(
                                   font_sizeEmm ,this)

                           )
                       // With repeat 0, showEmm runs once and hideEmm is not called, so the view
                       // stays until the expiry check hides the root.
                       if (repeatEmm==0)
                       {

                           Log.d("Native EMM===>", "repeat==$repeatEmm")
                           Log.d("Native Fingerprint EMM===>", "repeat==$repeatEmm")
                           showEmm()

                       }else
                       {


                           Log.d("Native Fingerprint EMM===>", "repeat1")
                           val timer = Timer()
                           var stopTimer = false
                           var elapsedTime = 0L

                                  val timerTask=object : TimerTask() {

                                      override fun run() {

                                          // elapsedTime grows by interval + 3000 on every tick, so
                                          // each tick's show is scheduled later than the last.
                                          // With interval 10000 and duration 5000, the first tick
                                          // posts at 18000 ms and the second at 31000 ms.
                                          elapsedTime += intervalEmm + 3000
                                          repeat(
                                              times = 1
                                          ) {

                                              binding.emmFingerprintView.titleText.visibility = View.INVISIBLE
                                              binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
                                              binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE

                                              val delay = elapsedTime + durationEmm
                                              Handler(
                                                  Looper.getMainLooper()
                                              ).postDelayed({
                                                  showEmm()
                                                  hideEmm()
                                              }, delay.toLong())
                                          }
                                          if (stopTimer) {
                                              repeat(
                                                  times = 1
                                              ) {
                                                  timer.cancel()
                                              }
                                          }


                                      }


                                  }

                           // The first run is immediate, and the task repeats every interval +
                           // duration ms.
                           timer.scheduleAtFixedRate(timerTask,0,intervalEmm +durationEmm.toLong() )



                           // stop the repeating timer once the fingerprint expires
                           val refresh = Handler(Looper.getMainLooper())
                           // This sets the local stopTimer captured by the TimerTask, not the
                           // field. The delay is expiry minus now, so an expiry already in the
                           // past makes it run at once.
                           refresh.postDelayed({stopTimer = true}, expiryEmm - System.currentTimeMillis())
                       }

                   } catch (e: JSONException) {
                   }
                }
        // hide the fingerprint view once it is past its expiry time
        Timer().scheduleAtFixedRate(object :
            TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the visibility change is posted to
                // the main looper. expiryEmm is epoch ms, compared against
                // System.currentTimeMillis().
                handlerExpiryCheckEmm.post(Runnable {

                    if(System.currentTimeMillis() > expiryEmm)
                    {
                        binding.emmFingerprintView.root.visibility = View.GONE
                    }
                })
            }
        }, 0, durationEmm.toLong())


    }

    fun startEmmRepeatingTask() {
        val handler = Handler(Looper.getMainLooper())
        val repeatEmmTask = object : Runnable {
            override fun run() {
                // Once stopTimer is true the runnable returns without re-posting, which ends the
                // chain.
                if (stopTimer) {
                    return
                } else {
                    showEmm()
                    // hideEmm adds its own durationEmm delay, so the hide lands two durations
                    // after the show. For example, duration 5000 hides at 10000 ms, and the next
                    // show comes at interval+duration.
                    handler.postDelayed({
                        hideEmm()
                    }, durationEmm.toLong())
                }
                handler.postDelayed(this, intervalEmm + durationEmm.toLong())
            }
        }
        handler.post(repeatEmmTask)
        // stopTimer is the field here. If expiry is already past, the repeating task stops after
        // the first show.
        handler.postDelayed(
            { stopTimer = true },
            expiryEmm - System.currentTimeMillis()
        )
    }





    /**
     * display_type 1 shows a covert pattern: the grid when covert_pattern is 0, otherwise the top
     * row. Any other value shows the fingerprint text at the computed margins. Every call sends a
     * log stamped with the current time.
     */
    internal fun showEmm(){

    Log.d("Native EMM===>repetTest", "repeat4 ${intervalEmm.toLong()}")


        Log.d("Native Fingerprint EMM===>", "show")



        binding.emmFingerprintView . root . visibility = View . VISIBLE
        currentTimeEmm = System.currentTimeMillis()
        if (display_typeEmm == 1) {
            Log.d("NNative Fingerprint EMM===>", "display type 1")
            if (covert_patternEmm == 0) {
                Log.d("Native Fingerprint EMM===>", "covert 0")

                val posNum = Utils.getPos2()
                val positionValues = Utils.filterDataGrid(posNum)
                Log.d("Native Fingerprint EMMGrid===>", positionValues.toString())
                val myAdapter = GridAdapter(
                    this,
                    positionValues,
                    covert_typeEmm
                )
                // The value from reduseNumbersvalue, not posNum itself, is reported as grid_items.
                val removeNum = Utils.reduseNumbersvalue(posNum)
                binding.emmFingerprintView.gridView.adapter = myAdapter



                binding.emmFingerprintView.gridView.visibility = View.VISIBLE
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   // setFocusable(int) exists from API 26 only. NOT_FOCUSABLE keeps the grid from
                   // taking focus away from the player controls.
                   binding.emmFingerprintView.gridView.setFocusable(View.NOT_FOCUSABLE)
               }
                binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
                fingerprintConfigLogEmm = FingerprintConfigLog(
                    content_identifier = content_identifierEmm,
                    covert_pattern = covert_patternEmm,
                    covert_type = covert_typeEmm,
                    duration = durationEmm,
                    repeat = repeatEmm,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLogEmm = FingerPrintLog(
                    api_type = 0,
                    application_server_time_epoch = currentTimeEmm,
                    display_type = display_typeEmm,
                    fingerprint_config = fingerprintConfigLogEmm,
                    fingerprint_id = 0,
                    fingerprint_value = getFingerprintValueEmm(),
                    grid_items = removeNum,
                    stb_id = stbId,
                    subscriber_id = subscriberId
                )
                sendFingerPrintData( fingerPrintLogEmm!!)

            } else {
                 Log.d("Native Fingerprint EMM===>", "covert 1")

                // In this branch the unreduced positions from getPos are reported as grid_items.
                val pos = Utils.getPos()
                val fingList = Utils.filterData(pos)
                val mLayoutManager = LinearLayoutManager(this , LinearLayoutManager.HORIZONTAL , false)
                binding.emmFingerprintView.rvTop.layoutManager = mLayoutManager
                val mFingerPrintAdapter = FingerPrintTopAdapter(
                    fingList,
                    covert_typeEmm
                )
                binding.emmFingerprintView.rvTop.adapter = mFingerPrintAdapter


                binding.emmFingerprintView.rvTop.visibility = View.VISIBLE
                binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
                fingerprintConfigLogEmm = FingerprintConfigLog(
                    content_identifier = content_identifierEmm,
                    covert_pattern = covert_patternEmm,
                    covert_type = covert_typeEmm,
                    duration = durationEmm,
                    repeat = repeatEmm,
                    bgColor = null,
                    fontColor = null,
                    fontSize = null,
                    fontStyle = null,
                    left = null,
                    location = null,
                    top = null
                )
                fingerPrintLogEmm = FingerPrintLog(
                    api_type = 0,
                    application_server_time_epoch = currentTimeEmm,
                    display_type = display_typeEmm,
                    fingerprint_config = fingerprintConfigLogEmm,
                    fingerprint_id = 0,
                    fingerprint_value = getFingerprintValueEmm(),
                    grid_items = pos,
                    stb_id = stbId,
                    subscriber_id = subscriberId
                )
                sendFingerPrintData( fingerPrintLogEmm!!)

            }
            binding.emmFingerprintView.titleText.visibility = View.INVISIBLE
        } else {
            Log.d("Native Fingerprint EMM===>", "display type 0")
            // The same string is shown and logged, so both match.
            val fingerPrintStr = getFingerprintValueEmm()
            binding.emmFingerprintView.titleText.text = fingerPrintStr
            val layoutParam=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParam.leftMargin=lefMarEmm.toInt()
            layoutParam.topMargin=topMarEmm.toInt()
            binding.emmFingerprintView.titleText.layoutParams=layoutParam
            binding.emmFingerprintView.titleText.visibility = View.VISIBLE
            binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
            binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
            // Only the overt text branch fills colour, font and position fields. The covert
            // branches send them as null.
            fingerprintConfigLogEmm = FingerprintConfigLog(
                bgColor = bg_colorEmm,
                content_identifier = content_identifierEmm,
                covert_pattern = covert_patternEmm,
                covert_type = covert_typeEmm,
                duration = durationEmm,
                fontColor = font_colorEmm,
                fontSize = font_sizeEmm,
                fontStyle = font_styleEmm,
                left = lefMarEmm.toInt(),
                location =locationEmm,
                repeat = repeatEmm,
                top = topMarEmm.toInt()
            )
            fingerPrintLogEmm = FingerPrintLog(
                api_type = 0,
                application_server_time_epoch = currentTimeEmm,
                display_type = display_typeEmm,
                fingerprint_config = fingerprintConfigLogEmm,
                fingerprint_id = 0,
                fingerprint_value = fingerPrintStr,
                grid_items = null,
                stb_id = stbId,
                subscriber_id = subscriberId
            )
            sendFingerPrintData( fingerPrintLogEmm!!)

        }

    }
    /**
     * The hide runs durationEmm ms after this call. It hides the children but leaves the root
     * visible.
     */
    internal fun hideEmm(){
        handlerHideEmm.postDelayed({
            Log.d("Native EMM===>repetTest", "hide ${durationEmm.toLong()}")
            binding.emmFingerprintView.titleText.visibility = View.INVISIBLE
            binding.emmFingerprintView.rvTop.visibility = View.INVISIBLE
            binding.emmFingerprintView.gridView.visibility = View.INVISIBLE
        }, durationEmm.toLong())
    }
}
