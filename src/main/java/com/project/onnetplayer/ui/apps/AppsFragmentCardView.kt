/*
 * Renders one app tile. bind loads the icon with Glide and shows the installed badge only for
 * packages that the package manager does not flag as system apps. It also sets the accessibility
 * description to the app label. Both lookups query the PackageManager using the item's name as a
 * package name.
 */
package com.project.onnetplayer.ui.apps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.project.onnetplayer.R
import com.project.onnetplayer.utils.leanback.BindCardView

class AppsFragmentCardView(context: Context) : BindCardView<AppsData?>(context) {

    private lateinit var posterIV: ImageView
    private lateinit var tvInstalled: TextView

    override fun getLayoutResource(): Int = R.layout.item_apps


    override fun bind(item: AppsData?) {

        item?.let {
            // The views are looked up on every bind because the lateinit fields are only set here,
            // so a null item leaves them unset.
            posterIV = findViewById(R.id.image)
            tvInstalled = findViewById(R.id.tv_installed)
                Glide.with(context)
                    .load(item.image)
                    .placeholder(R.drawable.rounded_rectangle_yellow)
                    .dontAnimate()
                    .into(posterIV)
            val packageName: String = item.name

            // A package that cannot be found counts as non-system, so its badge is shown.
            val isSystemApp = isSystemApp(packageName, context.packageManager)
            if (!isSystemApp) {
                tvInstalled.visibility = VISIBLE

            } else {
                tvInstalled.setVisibility(GONE)
            }

        }


        // For a null item this yields null, which clears contentDescription.
        val appName = item?.name?.let { getAppLabel(it) }

        contentDescription = appName
    }

    private fun isSystemApp(packageName: String?, pm: PackageManager): Boolean {
        var isSystem = false
        try {
            val packageInfo = pm.getApplicationInfo(packageName!!, 0)
            isSystem = (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isSystem
    }

    private fun getAppLabel(packageName: String): String {
        // Falls back to the package name itself when any exception is thrown, for example for a
        // package that is not installed.
        var appName = packageName
        try {
            val pm: PackageManager = context.packageManager
            val ai: ApplicationInfo = pm.getApplicationInfo(packageName, 0)
            appName = pm.getApplicationLabel(ai).toString()
        } catch (e: java.lang.Exception) {
        }
        return appName
    }
}
