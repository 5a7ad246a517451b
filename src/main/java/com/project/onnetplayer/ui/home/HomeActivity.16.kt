package com.project.onnetplayer.ui.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.example.epgmodule.other.HomeActivitySupportInterface
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.norberex.iptv.datamodule.model.request.FingerPrintLog
import com.norberex.iptv.datamodule.model.request.FingerprintConfigLog
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.apps.AppsContentFragment
import com.project.onnetplayer.ui.fingerprint.FingerPrintTopAdapter
import com.project.onnetplayer.ui.fingerprint.GridAdapter
import com.project.onnetplayer.ui.fingerprint.Utils
import com.project.onnetplayer.ui.splash.KeypadAdapter
import com.project.onnetplayer.utils.AdapterSelectionCoordinator
import com.project.onnetplayer.utils.OtherUtils
import com.project.onnetplayer.utils.SpacesItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Random
import java.util.Timer

// Excerpt of HomeActivity: this part holds the ECM fingerprint display and send logic,
// the close and keyboard setup, keypad input handling, arrow blinking, EPG program
// selection, and the genre and language list loading. Members used here but declared
// elsewhere in the class:
//   val binding: ActivityHomeBinding
//   val topRightMenuAdapter: TopRightMenuAdapter
//   private val casViewModel: CasViewModel
//   fun changeChannelUsingNumber(lcn: String)
//   fun selectView(view: String)
//   private fun handleNumberKey(number: Int)
@AndroidEntryPoint
class HomeActivity : BaseActivity(), TopMenuAdapter.OnNavigation, NavControlListener,
    RightMenuNavControlListener, TopRightMenuAdapter.OnRightNavigation,
    AppsContentFragment.OnItemSelectedListener, HomeActivitySupportInterface,
    KeypadAdapter.OnKeypadActionListener, EPGContentFragment.OnEpgProgramSelected, AdapterSelectionCoordinator,
    FilterListener, PlayerErrorCallback {

    private lateinit var fingerprintConfigLog : FingerprintConfigLog
    private lateinit var fingerPrintLog : FingerPrintLog
    private var content_identifier=0
    private var covert_pattern=0
    private var display_type=0
    private var covert_type=0
    private var duration=0
    private var bg_color=0
    private var font_color=0
    private var font_size=0
    private var font_style=0
    private var repeat=0
    private var location = 0
    private var lefMar=0f
    private var topMar=0f
    private var currentTime = 0L

    private var filterRVAdapterLanguage: FilterLanguageAdapter?=null
    private var filterRVAdapterGenre: ChannelListFilterGenreAdapter?=null
    private lateinit var dataListGenre: ArrayList<MenuModel>
    private lateinit var dataListLanguage: ArrayList<MenuModel>
    private val subscriberId=0
    private val stbId=0


    /*
 * Show fingerprint
 * */
    private fun show() {
        Log.d("ECM Fingerprint===>", "show")
        // Set before any getFingerprintValue() call, because the hex form is derived from this
        // value.
        currentTime=System.currentTimeMillis()
        // A display_type of 1 draws a position pattern and logs no style fields. Every other type
        // shows text at the stored margins and logs the full style.
        if (display_type == 1) {
            //internal fingerprine type
            if(covert_pattern==0) {

                // The log keeps the unfiltered position list, while the adapter gets the filtered
                // one.
                val mutableList=Utils.getPos()
                var pos= Utils.filterDataGrid(mutableList)
                val adapter=GridAdapter(this,pos,covert_type)
                binding.ecmGridView.adapter = adapter
                binding.ecmGridView.visibility = View.VISIBLE
                // View.NOT_FOCUSABLE and this setFocusable overload exist only from API 26, hence
                // the guard.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    binding.ecmGridView.setFocusable(View.NOT_FOCUSABLE)
                }
                binding.ecmRvTop.visibility = View.INVISIBLE

                fingerprintConfigLog = FingerprintConfigLog(null,content_identifier,covert_pattern,covert_type,duration,null,null,null,null,null,repeat,null)
                // stbId and subscriberId are vals set to 0, so every log carries 0 for both.
                fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,getFingerprintValue(),mutableList,stbId,subscriberId)

                sendFingerPrintData(fingerPrintLog)
            } else {

                val mutableList=Utils.getPos()
                var pos= Utils.filterData(mutableList)
                binding.ecmRvTop.layoutManager=LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
                val adapter=FingerPrintTopAdapter(pos,covert_type)
                binding.ecmRvTop.adapter = adapter
                binding.ecmRvTop.visibility = View.VISIBLE
                binding.ecmGridView.visibility = View.INVISIBLE

                fingerprintConfigLog = FingerprintConfigLog(null,content_identifier,covert_pattern,covert_type,duration,null,null,null,null,null,repeat,null)
                fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,getFingerprintValue(),mutableList,stbId,subscriberId)

                sendFingerPrintData(fingerPrintLog)
            }
            binding.ecmTitleText.visibility = View.INVISIBLE
        } else {
            //text fingerprint or unique  type
            val fingerprintValue = getFingerprintValue()
            binding.ecmTitleText.text = fingerprintValue
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The float margins are truncated toward zero, both here and in the log.
            layoutParams.leftMargin = (lefMar).toInt()
            layoutParams.topMargin = (topMar).toInt()
            binding.ecmTitleText.layoutParams = layoutParams
            binding.ecmTitleText.visibility = View.VISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE

            fingerprintConfigLog= FingerprintConfigLog(bg_color,content_identifier,covert_pattern,covert_type,duration,font_color,font_size,font_style,lefMar.toInt(),location,repeat,topMar.toInt())
            fingerPrintLog= FingerPrintLog(0,currentTime,display_type,fingerprintConfigLog,0,fingerprintValue,null,stbId,subscriberId)

            sendFingerPrintData(fingerPrintLog)
        }
    }

    /**
     * A content_identifier of 0 gives the device id with colons removed, upper-cased. Any other
     * value gives currentTime in upper-case hex, e.g. 255 gives "FF". show() must set currentTime
     * first so that the shown value and the logged timestamp match.
     */
    private fun getFingerprintValue(): String {
        return if (content_identifier == 0) {
            val deviceId = OtherUtils.getDeviceId(this).toString().replace(":", "")
            deviceId.uppercase(Locale.getDefault())
        } else {
            val toHexString = java.lang.Long.toHexString(currentTime)
            toHexString.uppercase(Locale.getDefault())
        }
    }

    /**
     * Logs are batched: a request goes out only once the list holds more than 10 entries, so the
     * eleventh call is the first to send. The list is cleared only on a "success" result. After a
     * failure the entries stay, and every later call sends the whole list again and adds another
     * observer.
     */
    private fun sendFingerPrintData(fingerPrintLog: FingerPrintLog) {
        fingerPrintLogs.add(fingerPrintLog)
        if(fingerPrintLogs.size>10)
        {
            var data = casViewModel.sendFingerPrintLog(fingerPrintLogs,"YOUR_IDENTITY_KEY")
            data.observe(this, Observer {
               if(it!=null&&it.api_result=="success")
               {
                   fingerPrintLogs.clear()
                   Log.d("FingerPrintLog","success")
               }
                else
               {
                   Log.d("FingerPrintLog","Failure")

               }
            })


        }
    }

    /*
   * Hide Fingerprint
   * */
    private fun hide() {
        // The duration is in milliseconds. All three fingerprint views are hidden together,
        // whichever one was shown.
        handlerHideFingerprint.postDelayed({
            binding.ecmTitleText.visibility = View.INVISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE
        }, duration.toLong())
    }

    /*
     * Random number float
     */
    internal fun getRandomNumber(): Float {
        val random = Random()
        // Maps nextFloat's [0, 1) onto [0.1, 0.9), e.g. 0 gives 0.1 and 0.5 gives 0.5.
        return 0.1f + random.nextFloat() * (0.9f - 0.1f)
    }


    fun close() {
        // Any exception here, including a lateinit ecmTimer that was never assigned, is logged so
        // that close() never throws to its caller.
        try {
            // purge() drops the cancelled tasks before cancel() stops the timer. A cancelled Timer
            // cannot be scheduled again, so a new one is needed.
            ecmTimer.purge()
            ecmTimer.cancel()
            binding.ecmTitleText.visibility = View.INVISIBLE
            binding.ecmRvTop.visibility = View.INVISIBLE
            binding.ecmGridView.visibility = View.INVISIBLE
            // Pending show, hide and expiry posts are removed so that nothing reappears after
            // closing.
            handlerExpiryCheck.removeCallbacksAndMessages(null)
            handlerHideFingerprint.removeCallbacksAndMessages(null)
            handlerShow.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            Log.d("Error2", e.toString())
        }
    }

    private lateinit var ecmTimer: Timer
    private val fingerPrintLogs= ArrayList<FingerPrintLog>()

    private var lastProgramId: Long? = null
    private val handlerExpiryCheck = Handler(Looper.getMainLooper())
    private val handlerHideFingerprint = Handler(Looper.getMainLooper())
    private val handlerShow = Handler(Looper.getMainLooper())

    private var numericPadOn: Boolean = false
    private lateinit var adapter: KeypadAdapter
    private var searchKey: String = ""


    private fun setKeyboard() {
         adapter = KeypadAdapter(HomeUtils.alphabet_keypad,  this)
        // The keypad is a three-column grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.controller.fgKeypad.rvChKeyboard.layoutManager = gridLayoutManager
        val animator = binding.controller.fgKeypad.rvChKeyboard.itemAnimator!!
        binding.controller.fgKeypad.rvChKeyboard.addItemDecoration(
            SpacesItemDecoration(2)
        )
        // Change animations are turned off so rebinding a key does not cross-fade. The call to
        // itemAnimator!! assumes the RecyclerView still has its default animator.
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
        binding.controller.fgKeypad.rvChKeyboard.itemAnimator!!.changeDuration = 0L
        binding.controller.fgKeypad.rvChKeyboard.adapter = adapter
    }

    override fun addText(text: String?) {
        when (text) {
            "CLEAR" -> {
                // "CLEAR" removes one character rather than emptying the field.
                searchKey = HomeUtils.backspaceMethod(searchKey)!!
                binding.controller.fgKeypad.etSearch.setText(searchKey)
            }

            "ENTER" -> {
                numericPadOn = false;
                // This reads searchKey, so the reset has to come after it.
                changeChannelUsingNumber(searchKey);
                selectView("basic_controller_view");
                searchKey = "";
                binding.controller.fgKeypad.etSearch.setText(searchKey)
            }

            else -> {
                // At most four characters are accepted. Further key presses are ignored until the
                // field is cleared or entered.
                if (searchKey.length < 4) {
                    searchKey+=text
                    handleNumberKey(text!!.toInt())
                    binding.controller.fgKeypad.etSearch.setText(searchKey)
                }
            }
        }
    }



    private fun blinkUpArrow(arrowImg: ImageView) {
        val scale = ScaleAnimation(
            1f, 1.08f,
            1f, 1.08f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // 150 ms out and 150 ms back through REVERSE, about 300 ms in all, scaling 8% around
            // the centre.
            duration = 150
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        val glow = AlphaAnimation(1.0f, 0.3f).apply {
            duration = 150
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        // Set temporary glow color
        arrowImg.setColorFilter(
            Color.parseColor("#FFD654"),  // warm gold highlight
            PorterDuff.Mode.SRC_ATOP
        )

        val set = AnimationSet(true).apply {
            addAnimation(scale)
            addAnimation(glow)
            interpolator = AccelerateDecelerateInterpolator()
        }

        arrowImg.startAnimation(set)

        // Restore original color after animation
        val handler = Handler(Looper.getMainLooper())
        // The tint is removed after 180 ms, while the animation runs for about 300 ms, so the
        // colour returns during the reverse leg.
        handler.postDelayed({
            arrowImg.clearColorFilter()
        }, 180)
    }

    override fun onProgramSelected(program: Program) {
        // Load thumbnail only when program changes
        if (lastProgramId == null || lastProgramId != program.programId) {
            lastProgramId = program.programId

            Glide.with(this)
                .load(program.programLogoUrl)
                .placeholder(R.drawable.bg_epg_detail)
                .error(R.drawable.bg_epg_detail)
                .into(binding.controller.fgEpg.prgmThumbnail)
        }
    }



    override fun onTopMenuSelected(position: Int) {
        topRightMenuAdapter.clearSelection()
    }

    private fun setList() {

        // The lists are new, so the isEmpty checks below always find them empty.
        dataListLanguage = ArrayList()
        dataListGenre = ArrayList()

        if (!dataListGenre.isEmpty()) {
            dataListGenre.clear()
        }
        if (!dataListLanguage.isEmpty()) {
            dataListLanguage.clear()
        }
        // Each emission rebuilds the whole genre list with "All" (id -1) first, so repeated
        // emissions never pile up duplicates.
        DataModule.Database.categoryEntityViewModel.categoryEntityList.observe(this, androidx.lifecycle.Observer {
            var menuModel=MenuModel("All", -1, R.drawable.all_ic.toString(), 0, "A")
            dataListGenre.clear()
            dataListGenre.add(menuModel)

            // A null emission makes it!! throw.
            for (category in it!!){
                menuModel=MenuModel(category.categoryName, category.categoryId, "https://cdn.provider.example/bucket/images/" + category.categoryLogoUrl, 0, "")
                dataListGenre.add(menuModel)

            }
            // The notify is skipped while the adapter is null. The adapter sees the filled list
            // once it is bound.
            filterRVAdapterGenre?.notifyDataSetChanged()

        })

        // The language list is rebuilt the same way, with an "All" entry (id -1, code "All")
        // first.
        DataModule.Database.languageEntityViewModel.languageEntityList.observe(this, androidx.lifecycle.Observer {
            var menuModel=MenuModel("", -1, "All", 0, "All")
            dataListLanguage.clear()
            dataListLanguage.add(menuModel)

            for (category in it!!){

                menuModel=MenuModel(category.languageName, category.languageId, "A", 0, category.languageCode)
                dataListLanguage.add(menuModel)

            }
            filterRVAdapterLanguage?.notifyDataSetChanged()

        })

    }
}
