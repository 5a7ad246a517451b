/*
 * Builds a Leanback rows screen of launchable apps each time the fragment resumes. It queries the
 * package manager for Leanback and launcher activities, keeps one entry per package, drops
 * excluded packages, and splits the rest into a Google row ordered by a fixed rank and an
 * installed row ordered by label. The index of the selected row is passed to the host through
 * onItemSelectedListener. A click opens the app through its launch intent, or through launchApp
 * for one special-cased package, and a normal launch is followed after a delay by
 * HomeActivity.goToHome.
 */
package com.project.onnetplayer.ui.apps

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.ui.home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppsContentFragment : RowsSupportFragment() {

    private lateinit var mAdapter: ArrayObjectAdapter
    /**
     * Set by the host; it receives the row's index in mAdapter, or -1 from indexOf when the row is
     * not found.
     */
    var onItemSelectedListener: OnItemSelectedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the root focusable so the posted requestFocus in setupAdapter has a view that can
        // take focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }

    override fun onResume() {
        super.onResume()
        // The rows are rebuilt from scratch on every resume, so apps installed or removed while
        // the user was away show up, and the previous adapter is replaced.
        setupAdapter()
    }

    private fun setupAdapter() {
        mAdapter = ArrayObjectAdapter(ListRowPresenter())
        setAdapter(mAdapter)

        // Create two separate lists
        val googleApps = mutableListOf<AppsData>()
        val installedApps = mutableListOf<AppsData>()


        // Get all apps (both Leanback and regular apps)
        val allApps = getAllApps()

        val pm = requireContext().packageManager

        // Keeps the first ResolveInfo per package in query order; Leanback results come first, so
        // an app with both entries keeps its Leanback one.
        val uniquePackages = LinkedHashMap<String, ResolveInfo>()
        for (info in allApps) {
            val pkg = info.activityInfo.packageName
            if (!uniquePackages.containsKey(pkg)) {
                uniquePackages[pkg] = info
            }
        }


        for (appInfo in uniquePackages.values) {
            val packageName = appInfo.activityInfo.packageName

            // Packages in this set are skipped before any label or image is loaded.
            val excludedPackages = setOf(
                "com.rdigitek.radiant_iptv",
                "com.google.android.videos",
                "com.google.android.exoplayer2.demo"

            )

            if (packageName in excludedPackages) continue
            val appName = appInfo.loadLabel(pm).toString()
            val banner = appInfo.activityInfo.loadBanner(pm)
            val icon = appInfo.activityInfo.loadIcon(pm)
            // loadBanner can return null, and the icon is then used.
            val appDrawable = banner ?: icon
            // Ranks 1 to 4 fix the order of the Google row; every other app gets 100, and that
            // value only matters for ties within the Google row.
            val app = when(packageName){
                "com.android.vending" -> {
                    AppsData(
                        name = packageName,
                        appname = appName,
                        image = appDrawable,
                        sort = 1
                    )
                }
                "com.google.android.youtube.tv" -> {
                    AppsData(
                        name = packageName,
                        appname = appName,
                        image = appDrawable,
                        sort = 2
                    )
                }
                "com.google.android.youtube.tvmusic" -> {
                    AppsData(
                        name = packageName,
                        appname = appName,
                        image = appDrawable,
                        sort = 3
                    )
                }
                "com.google.android.play.games" -> {
                    AppsData(
                        name = packageName,
                        appname = appName,
                        image = appDrawable,
                        sort = 4
                    )
                }
                else -> {
                    AppsData(
                        name = packageName,
                        appname = appName,
                        image = appDrawable,
                        sort = 100
                    )
                }
            }

            // com.android.vending joins the Google row even though it lacks the com.google prefix.
            if (packageName.startsWith("com.google") || packageName.startsWith("com.android.vending")) {
                googleApps.add(app)
            } else {
                installedApps.add(app)
            }

        }

        // Now add the two separate rows

        if (googleApps.isNotEmpty()) {
            // sortedBy is stable, so apps tied at 100 keep their query order after the ranked
            // ones.
            val sortedList = googleApps.sortedBy { it.sort }
            addHeaderRow("Google Apps", sortedList)
        }

        if (installedApps.isNotEmpty()) {
            // Labels are compared as plain Strings, so the ordering is case-sensitive.
            val sortedList = installedApps.sortedBy { it.appname }
            addHeaderRow("Installed Apps", sortedList)
        }


        // Posted so row 0 is selected without animation and the view takes focus only after the
        // new adapter has been laid out.
        view?.post {
            setSelectedPosition(0, false)
            getView()?.requestFocus()
        }

        // Listeners are registered again on each resume, and each call replaces the previous ones.
        callbackListeners()


    }

    private fun addHeaderRow(headerTitle: String, appsList: List<AppsData>) {
        val header = HeaderItem(headerTitle)
        val listRowAdapter = ArrayObjectAdapter(AppsCardPresenter())
        listRowAdapter.addAll(0, appsList)
        mAdapter.add(ListRow(header, listRowAdapter))
    }

    /**
     * Returns Leanback activities followed by launcher activities; a package can appear in both
     * lists, and the caller removes the duplicates.
     */
    private fun getAllApps(): List<ResolveInfo> {
        val packageManager = requireContext().packageManager

        // Get Leanback apps
        val leanbackIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
        }
        val leanbackApps = packageManager.queryIntentActivities(leanbackIntent, 0)

        // Get launcher apps (for APK-installed apps)
        val launcherIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val launcherApps = packageManager.queryIntentActivities(launcherIntent, 0)

        // Combine both lists
        return leanbackApps + launcherApps
    }

    /**
     * Row selection is reported as an index into mAdapter, and clicks decide how the chosen
     * package is opened.
     */
    private fun callbackListeners() {
        // The focused row goes to the host, whose UP leaves only the first row for the top menu.
        setOnItemViewSelectedListener(OnItemViewSelectedListener { _, _, _, row ->
            onItemSelectedListener?.onItemSelected(mAdapter.indexOf(row))
        })

        setOnItemViewClickedListener(OnItemViewClickedListener { _, item, _, _ ->
            val appData = item as AppsData

            // This package goes through launchApp with an iid, so it opens with a view URI, and it
            // skips the setFromOtherApps flag and the goToHome step below.
            if (appData.name == "com.netflix.ninja") {
                launchApp(requireContext(), "com.netflix.ninja", iid = "NETFLIX_IID_PLACEHOLDER")
                return@OnItemViewClickedListener
            }

            // Set before the intent lookup, so it is stored even when no intent is found and the
            // toast is shown.
            PreferenceHelper.Preferences.setFromOtherApps(true)

            // Tries the Leanback launch intent first and falls back to the regular launcher
            // intent.
            val intent = requireActivity().packageManager.getLeanbackLaunchIntentForPackage(appData.name)
                ?: requireActivity().packageManager.getLaunchIntentForPackage(appData.name)

            if (intent != null) {
                // Runs in the view's lifecycle scope, so goToHome is cancelled if the view is
                // destroyed during the one-second wait.
                viewLifecycleOwner.lifecycleScope.launch {
                    startActivity(intent)
                    // Give the system a moment to handle the transition, then go back to home
                    delay(1000L)
                    (activity as? HomeActivity)?.goToHome()
                }
            }
            else {
                Toast.makeText(
                    requireActivity(),
                    "Couldn't open ${appData.name}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Looks for a Leanback launch intent, treating an exception as none, then falls back to the
     * normal launch intent; when neither exists the call does nothing.
     */
    fun launchApp(context: Context, packageName: String, iid: String? = "") {
        val packageManager = context.packageManager

        // Try to get Leanback intent first for TV apps
        var intent: Intent? = try {
            packageManager.getLeanbackLaunchIntentForPackage(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Try normal launch intent if no Leanback intent found
        if (intent == null) {
            intent = packageManager.getLaunchIntentForPackage(packageName)
        }

        // Launch the activity if intent is found
        intent?.apply {
            // NEW_TASK allows starting from a non-Activity context, and EXCLUDE_FROM_RECENTS keeps
            // the launched task out of the recents list.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

            // Pass iid if available and app is Netflix
            if (!iid.isNullOrEmpty() && packageName == "com.netflix.ninja") {
                action = Intent.ACTION_VIEW
                data = Uri.parse("http://www.netflix.com/browse?iid=$iid")
            }

            context.startActivity(this)
        }
    }

    /**
     * Implemented by the host to receive the index of the row that gained selection.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
