/*
 * STAND-IN for a device part: the native CAS/DRM library behind HomeActivity's `external fun`s
 * (a .so on the box; none exists here, and nothing in the app loads one). Robolectric runs on the
 * JVM, so the stand-in is a Robolectric shadow of HomeActivity that gives those native methods a
 * body: Robolectric instruments HomeActivity (robolectric.properties: instrumentedPackages) and
 * routes its native methods to this class (robolectric.properties: shadows). HomeActivity keeps its
 * `external fun`s unchanged.
 * It acts as an unpaid box: no channel is entitled, so the app's entitlement checks stay in force.
 */
package stubs.cas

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

    /** The CAS would call back with fingerprints and OSDs; the stand-in never calls back. */
    @Implementation
    fun setJavaCallBackListener() {}

    /** The CAS would contact its server; the stand-in does nothing. */
    @Implementation
    fun initDRM(serverIp: String?, stbId: String?, macAddress: String?) {}

    /** No channel is entitled, as on a box without a subscription. */
    @Implementation
    fun getEntitlementChannelIds(): IntArray = IntArray(0)

    @Implementation
    fun getEntitlementByChannelId(id: Int): Boolean = false

    @Implementation
    fun getEntitlementByChannelUrl(url: String): Boolean = false
}
