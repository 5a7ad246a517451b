/*
 * The host's part of starting the app under Robolectric, shared by the start and the tests: a TV box
 * (television UI mode, driven by keys, not touch) online over Ethernet, the device's keystore stand-in, then the manifest's content providers, which a
 * device creates at process start and Robolectric does not (androidx.startup's InitializationProvider
 * runs the app's initializers); then the box's clock, and its remote keys as its input system delivers them.
 */
package start

import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.content.pm.ProviderInfo
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.AndroidKeyStoreStandIn
import java.lang.reflect.Method
import java.time.Duration

object AppHost {
    /** Creates each provider of the manifest, as a device does when the process starts. */
    @JvmStatic
    fun bootProcess() {
        // Robolectric gives instrumented code (HomeActivity, for the CAS stand-in) the looper's
        // clock as System.currentTimeMillis(), which starts near 0: it is set to the wall time, as
        // a box's clock is, so that HomeActivity finds the programme on now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        val providers: Array<ProviderInfo> = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers ?: emptyArray()
        for (provider in providers) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<android.content.ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
    }

    /**
     * Lets the box run for `millis` of its time: the main looper with the clock moving, while the
     * real background threads (HTTP to the stand-in, Room, WorkManager) get real time too. `each`
     * runs after every step.
     */
    @JvmStatic
    fun runFor(millis: Long, each: () -> Unit = {}) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(15)
            left -= 50
            each()
        }
        shadowOf(Looper.getMainLooper()).idle()
        each()
    }

    /**
     * One remote key, down then up, on a window's root view, as the box's input system delivers it: a
     * key the view tree declines goes to the window's unhandled-key listeners
     * (View.addOnUnhandledKeyEventListener), and the one that takes the DOWN gets its UP instead of the
     * tree; an arrow none takes moves the focus.
     */
    @JvmStatic
    fun press(root: View, code: Int) {
        val now = SystemClock.uptimeMillis()
        val down = KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0)
        val up = KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0)
        val handled = root.dispatchKeyEvent(down)
        val taker = if (handled) null else DISPATCH_UNHANDLED.invoke(root, down) as View?
        if (taker != null) ON_UNHANDLED.invoke(taker, up)
        else if (!root.dispatchKeyEvent(up)) DISPATCH_UNHANDLED.invoke(root, up)
        // What the window's input stage does with an arrow no view took: move the focus.
        val direction = DIRECTIONS[code]
        if (!handled && taker == null && direction != null) {
            val focused = root.findFocus()
            if (focused == null) root.restoreDefaultFocus()
            else focused.focusSearch(direction)?.takeIf { it !== focused }?.requestFocus(direction)
        }
    }

    // The framework's dispatch of a key the view tree declined, hidden API that ViewRootImpl's
    // input stage calls: to the unhandled-key listeners, deepest first; it gives the view that took it.
    private val DISPATCH_UNHANDLED: Method = View::class.java.getDeclaredMethod("dispatchUnhandledKeyEvent", KeyEvent::class.java)
        .apply { isAccessible = true }
    private val ON_UNHANDLED: Method = View::class.java.getDeclaredMethod("onUnhandledKeyEvent", KeyEvent::class.java)
        .apply { isAccessible = true }
    private val DIRECTIONS = mapOf(
        KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT
    )
}
