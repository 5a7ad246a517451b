/*
 * The host's part of starting the app under Robolectric, shared by the start and the tests: the device's
 * keystore stand-in, then the manifest's content providers, which a device creates at process start and
 * Robolectric does not (androidx.startup's InitializationProvider runs the app's initializers).
 */
package start

import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

object AppHost {
    /** Creates each provider of the manifest, as a device does when the process starts. */
    @JvmStatic
    fun bootProcess() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val providers: Array<ProviderInfo> = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers ?: emptyArray()
        for (provider in providers) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<android.content.ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
    }
}
