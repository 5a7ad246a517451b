/*
 * Helpers for the home screen. They build the top and top-right menu lists, swap fragments into a
 * container, load images through Glide with a placeholder fallback, detect television UI mode,
 * trim keypad input, and format the current time and date. getReachableIp resolves a host and
 * orders its addresses, alternating IPv6 and IPv4. It then races staggered TCP connects on the IO
 * dispatcher and returns the first address that connects, or null. The two date formatters are the
 * only state held by the singleton, and every getter shares them.
 */
package com.project.onnetplayer.ui.home

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.constants.AppConstants
import com.project.onnetplayer.R
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import javax.net.SocketFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("SimpleDateFormat")
object HomeUtils {
    /**
     * Built once with the default locale when the object is first used, so a later change of
     * locale does not affect either format.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Produces the day, the abbreviated month name and a four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    /**
     * Twelve keys in keypad order: digits 1 to 9, then CLEAR, 0 and ENTER.
     */
    val alphabet_keypad: Array<String> = arrayOf("1","2","3","4","5","6","7","8","9","CLEAR","0","ENTER")
    /**
     * Reads the clock again on every access, so two reads can differ.
     */
    val currentFormattedTime: String
        get() = timeFormat.format(Calendar.getInstance().time)

    val currentFormattedDate: String
        get() = dateFormat.format(Calendar.getInstance().time)

    /**
     * Each call creates new MenuData objects and loads their drawables from this Context;
     * ContextCompat.getDrawable may return null.
     */
    fun Context.getTopMenu(): ArrayList<MenuData> {
        val list = ArrayList<MenuData>()
        val searchItem = MenuData(AppConstants.CONST_SEARCH_ID, "Search", ContextCompat.getDrawable(this, R.drawable.ic_search))
        val homeItem = MenuData(AppConstants.CONST_HOME_ID, "Home", ContextCompat.getDrawable(this, R.drawable.ic_home))
        val guideItem = MenuData(AppConstants.CONST_GUIDE_ID, "Guide", ContextCompat.getDrawable(this, R.drawable.ic_guide))
        val mailItem = MenuData(AppConstants.CONST_MAIL_ID, "Mail", ContextCompat.getDrawable(this, R.drawable.ic_mail))
        val settingsItem = MenuData(AppConstants.CONST_SETTINGS_ID, "Settings", ContextCompat.getDrawable(this, R.drawable.ic_settings))
        val exitItem = MenuData(AppConstants.CONST_EXIT_ID, "Exit", ContextCompat.getDrawable(this, R.drawable.exit_app_new))
        val appsItem = MenuData(AppConstants.CONST_APPS_ID, "Apps", ContextCompat.getDrawable(this, R.drawable.ic_apps))
        // The on-demand catalogue: HomeActivity opens it for the name "Trending".
        val trendingItem = MenuData(108, "Trending", ContextCompat.getDrawable(this, R.drawable.ic_trending))

        // Returns search, home, guide, trending, mail, settings and apps, in this order; exit is
        // in the top-right menu. Home stays at position 1, which HomeActivity selects by position.
        list.add(searchItem)
        list.add(homeItem)
        list.add(guideItem)
        list.add(trendingItem)
        list.add(mailItem)
        list.add(settingsItem)
        list.add(appsItem)
        return list
    }


    /**
     * Like getTopMenu, a new list is built on every call.
     */
    fun Context.getTopRightMenu(): ArrayList<RightMenuData> {
        val list = ArrayList<RightMenuData>()
        val searchItem = RightMenuData("Search", AppConstants.CONST_SEARCH_ID, ContextCompat.getDrawable(this, R.drawable.ic_search))
        val mailItem = RightMenuData("Mail", AppConstants.CONST_MAIL_ID, ContextCompat.getDrawable(this, R.drawable.ic_mail))
        val settingsItem = RightMenuData("Settings", AppConstants.CONST_SETTINGS_ID, ContextCompat.getDrawable(this, R.drawable.ic_settings))
        val exitItem = RightMenuData("Exit", AppConstants.CONST_EXIT_ID, ContextCompat.getDrawable(this, R.drawable.exit_app_new))

        // Returns search, mail, settings and exit, in this order.
        list.add(searchItem)
        list.add(mailItem)
        list.add(settingsItem)
        list.add(exitItem)
        return list
    }

    /**
     * replace removes the fragments already in the container before adding result, and commitNow
     * applies this synchronously. Any exception, such as committing after state is saved, is
     * printed and swallowed, so the caller gets no signal.
     */
    fun loadFragment(@IdRes containerId: Int, result: Fragment, fragmentManager: FragmentManager, tag: String? = null) {
        try {
            fragmentManager.beginTransaction().replace(containerId, result, tag).commitNow()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The fresh Bundle replaces any arguments already set on result. Setting arguments on a
     * fragment that is already added throws, and that exception is caught below.
     */
    fun loadSearchFragment(@IdRes containerId: Int, result: Fragment, fragmentManager: FragmentManager, isSearch: Boolean) {
        try {
            val bundle = Bundle()
            bundle.putBoolean("FRAG_SEARCH", isSearch)
            result.arguments = bundle
            fragmentManager.beginTransaction().replace(containerId, result).commitNow()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun Context.setImage(imageView: ImageView, url: String){
        // An empty url skips the network request and shows the placeholder. A non-empty url that
        // fails to load also ends on the placeholder.
        if (url != ""){
            Glide.with(this)
                .load(url)
                .error(R.drawable.placeholder_ic)
                .into(imageView)
        } else {
            Glide.with(this)
                .load(R.drawable.placeholder_ic)
                .error(R.drawable.placeholder_ic)
                .into(imageView)
        }
    }


    fun Context.checkOS(): Boolean {
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only television UI mode gives true; phones, desks, cars and others give false.
        return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            true
        } else {
            false
        }
    }

    /**
     * For example, "123" becomes "12". Null and "" are returned unchanged.
     */
    fun backspaceMethod(str: String?): String? {
        // Delete the last character
        return if (str != null && str.isNotEmpty()) {
            str.substring(0, str.length - 1)
        } else {
            str
        }
    }

    /**
     * Returns the first reachable IP found for the given [host], trying IPv6 and IPv4 addresses interleaved.
     * Connections are raced across candidates once resolved.
     */
    suspend fun getReachableIp(
        context: Context,
        host: String,
        port: Int,
        connectTimeoutMs: Int = 2_000,
        perAttemptReadTimeoutMs: Int = 2_000,
        staggerDelayMs: Long = 250L,
        overallTimeoutMs: Long = 6_000L
    ): String? = withContext(Dispatchers.IO) {
        // Prefer the current network's SocketFactory
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // When there is no active network, or the lookup fails, the default factory is used.
        val network = cm?.activeNetwork
        val socketFactory = try {
            network?.socketFactory ?: SocketFactory.getDefault()
        } catch (e: Exception) {
            SocketFactory.getDefault()
        }

        // The DNS lookup blocks, which is why the body runs on IO. An unknown host returns null
        // instead of throwing.
        val addresses = try {
            InetAddress.getAllByName(host).toList()
        } catch (e: Exception) {
            e.printStackTrace(); return@withContext null
        }
        if (addresses.isEmpty()) return@withContext null

        val ipv6 = addresses.filterIsInstance<Inet6Address>()
        val ipv4 = addresses.filterIsInstance<Inet4Address>()
        // Interleave the two address families, IPv6 first
        val ordered = buildList {
            val max = maxOf(ipv6.size, ipv4.size)
            for (i in 0 until max) {
                if (i < ipv6.size) add(ipv6[i])
                if (i < ipv4.size) add(ipv4[i])
            }
        }

        return@withContext coroutineScope {
            // A CompletableDeferred completes once: the first complete call wins, and later calls,
            // including the failure path and the final one, change nothing.
            val result = CompletableDeferred<String?>()
            // Every socket is recorded so the cleanup below can close it, including the winner's,
            // since only its address is returned.
            val sockets = Collections.synchronizedList(mutableListOf<Socket>())
            val failures = AtomicInteger(0)

            // Launch staggered attempts; later ones are skipped once a winner is found
            ordered.forEachIndexed { index, addr ->
                launch(Dispatchers.IO) {
                    // Attempt i starts i × staggerDelayMs after launch; with the defaults that is
                    // 0, 250 and 500 ms for three addresses.
                    if (index > 0) delay(staggerDelayMs * index)
                    if (result.isCompleted) return@launch
                    val ok = runCatching {
                        // A socket created without arguments is unconnected, so the timeouts can
                        // be set before connect.
                        val socket = socketFactory.createSocket() ?: Socket()
                        sockets.add(socket)
                        socket.soTimeout = perAttemptReadTimeoutMs
                        socket.connect(InetSocketAddress(addr, port), connectTimeoutMs)
                        // For IPv6, surround with [ ] unless already present
                        val hostAddress = addr.hostAddress
                        val out = if (addr is Inet6Address && !hostAddress.startsWith("[")) "[$hostAddress]" else hostAddress
                        result.complete(out)
                    }.onFailure {
                        // Once every attempt has failed, complete null
                        if (failures.incrementAndGet() == ordered.size) {
                            result.complete(null)
                        }
                    }
                }
            }

            // A timeout yields null. Until then, the first success or the all-failed null ends the
            // wait.
            val ip = withTimeoutOrNull(overallTimeoutMs) { result.await() }
            // Completing here makes attempts still in their delay see isCompleted and return
            // without connecting.
            result.complete(ip)
            // Stops pending delays. Connects already blocked in connect are ended by closing their
            // sockets on the next line.
            coroutineContext.cancelChildren()
            // A synchronizedList must be locked by hand while iterating. Each close is wrapped so
            // one failure does not skip the rest.
            synchronized(sockets) { sockets.forEach { runCatching { it.close() } } }
            ip
        }
    }

}
