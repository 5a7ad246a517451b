/*
 * The host's part of starting the app under Robolectric, shared by the start and the tests: a TV box
 * (television UI mode, driven by keys, not touch) online over Ethernet, the device's keystore stand-in, then the manifest's content providers, which a
 * device creates at process start and Robolectric does not (androidx.startup's InitializationProvider
 * runs the app's initializers).
 */
package start

import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.content.pm.ProviderInfo
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.AndroidKeyStoreStandIn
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
}
