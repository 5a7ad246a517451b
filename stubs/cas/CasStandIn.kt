/*
 * STAND-IN for a device part: the native CAS/DRM library behind HomeActivity's `external fun`s
 * (a .so on the box; none exists here, and nothing in the app loads one). Robolectric runs on the
 * JVM, so the stand-in is a Robolectric shadow of HomeActivity that gives those native methods a
 * body: Robolectric instruments HomeActivity (robolectric.properties: instrumentedPackages) and
 * routes its native methods to this class (robolectric.properties: shadows). HomeActivity keeps its
 * `external fun`s unchanged.
 * It acts as an unpaid box: no channel is entitled, so the app's entitlement checks stay in force.
 * Fingerprints: at initDRM it takes the operator's fingerprint messages from the back end (the
 * /fingerprints path of the app's own mock call) and calls HomeActivity back with each, as the CAS
 * does: an EMM (type 0, to the box) at once, an ECM (to channels) when the app asks about one of its
 * channels, once per channel.
 */
package stubs.cas

import android.os.Handler
import android.os.Looper
import com.norberex.iptv.datamodule.network.ApiConfig
import com.project.onnetplayer.ui.home.HomeActivity
import org.json.JSONObject
import java.net.URL
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

// A shadow of an activity must be an activity's shadow for Robolectric to drive it.
@Implements(className = "com.project.onnetplayer.ui.home.HomeActivity")
class CasStandIn : ShadowActivity() {
    /** A token for the stream URL, as the CAS hands one out; it grants nothing by itself. */
    @Implementation
    fun getAuthenticationToken(localIp: String, regionId: Int, stbId: Int, channelId: Int): String =
        "stand-in-token-$stbId-$channelId"

    /** The ECM fingerprint messages not yet handed on, with the channel ids each is still owed to. */
    private val ecms = ArrayList<Pair<JSONObject, MutableSet<String>>>()

    /** The stand-in calls back the activity it shadows, so there is nothing to register; it sends no OSDs. */
    @Implementation
    fun setJavaCallBackListener() {}

    /** Contacts the operator's back end for the fingerprint messages (the app calls this off the main thread). */
    @Implementation
    fun initDRM(serverIp: String?, stbId: String?, macAddress: String?) {
        val messages = runCatching { JSONObject(URL(ApiConfig.MOCK_API + "fingerprints").readText()).getJSONArray("data") }
            .getOrNull() ?: return
        for (i in 0 until messages.length()) {
            val message = messages.getJSONObject(i)
            if (message.getString("fingerprint_type") == "0") handOn(message)
            else synchronized(ecms) {
                val channels = message.getJSONArray("channel_id")
                ecms.add(message to (0 until channels.length()).mapTo(HashSet()) { channels.getString(it) })
            }
        }
    }

    /** Calls the app back with a fingerprint message on its main thread, as the CAS's callback does. */
    private fun handOn(message: JSONObject) {
        Handler(Looper.getMainLooper()).post { (realActivity as HomeActivity).callNativeFingerPrint(message.toString()) }
    }

    /** No channel is entitled, as on a box without a subscription. */
    @Implementation
    fun getEntitlementChannelIds(): IntArray = IntArray(0)

    /** Hands on the channel's ECM fingerprints still owed to it; grants nothing. */
    @Implementation
    fun getEntitlementByChannelId(id: Int): Boolean {
        synchronized(ecms) { ecms.filter { it.second.remove(id.toString()) } }.forEach { handOn(it.first) }
        return false
    }

    @Implementation
    fun getEntitlementByChannelUrl(url: String): Boolean = false
}
