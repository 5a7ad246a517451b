/*
 * Checks mail, the apps launcher, the splash's self-check path, and the boot receiver and
 * notification listener that the manifest declares, each under the TheBox rule in a TV-sized
 * configuration. Tests act by clicks and key events, then let AppHost.runFor move the clock so
 * network answers and fragment changes land before anything is asserted. The all helper walks the
 * view tree depth first, collecting the views of one class in drawing order. Two tests recreate an
 * activity partway through a flow, to show that the open mail screen and the password dialog come
 * back. Two others set ApiConfig.BASE_API_USER, a static address, before they build the splash.
 */
package com.project.onnetplayer.ui.mails

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.norberex.iptv.datamodule.network.ApiConfig
import com.project.onnetplayer.BootReceiver
import com.project.onnetplayer.R
import com.project.onnetplayer.TheBox
import com.project.onnetplayer.ui.apps.AppsFragmentCardView
import com.project.onnetplayer.ui.home.AndroidNotificationListener
import com.project.onnetplayer.ui.home.HomeActivity
import com.project.onnetplayer.ui.selfcheck.PasswordDialog
import com.project.onnetplayer.ui.selfcheck.SelfCheckActivity
import com.project.onnetplayer.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import start.AppHost

/** Mail, apps and self-check, and the app's receivers and services, each from where a user reaches it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class MailAppsJobsTest {
    @get:Rule
    val box = TheBox()

    /**
     * The Robolectric application, used where the package manager, broadcasts or started
     * activities are checked app-wide rather than through one activity.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The views of this type under the given one, in drawing order. */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this))
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    @Test
    fun mailListsTheCasMailsAndChoosingOneShowsItAndMarksItRead() {
        val home = box.home().get()
        box.choose(home, "Mail")
        AppHost.runFor(1000)
        // The list is the single child fragment of the mail screen found by tag; single() and the
        // cast fail if that child has not been added yet, which is why the clock runs a second
        // first.
        val list = home.supportFragmentManager.findFragmentByTag("MailFragment")!!.childFragmentManager.fragments.single() as MailCotentFragment
        // Reads the adapter's data directly, so the assertions check the mails rather than the
        // drawn views; each item must be a ResGetNotificationInfo.Data.
        fun mails() = (0 until list.adapter.size()).map { list.adapter.get(it) as ResGetNotificationInfo.Data }
        assertEquals(
            listOf("Welcome to Brightline Demo TV", "New channels added to your pack", "Your subscription was renewed"),
            mails().map { it.notificationHeader }
        )
        // A function rather than a value, so each call finds the first card as it is drawn then;
        // after the click this is the card of the reloaded list, not a view held from before.
        fun first() = home.window.decorView.all(CardViewNotification::class.java).first()
        // Before any click the first mail shows its unread dot.
        assertEquals(View.VISIBLE, first().findViewById<View>(R.id.ivReadStatus).visibility)

        // The click opens the mail, and the two seconds let both the detail and the reloaded list
        // arrive.
        first().performClick()
        AppHost.runFor(2000)
        assertEquals("Welcome to Brightline Demo TV", home.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
        // The list comes back from the CAS with that mail read, and its card drops the unread dot.
        assertEquals(listOf(true, false, false), mails().map { it.readFlag })
        assertEquals(View.GONE, first().findViewById<View>(R.id.ivReadStatus).visibility)
    }

    @Test
    fun homeRecreatedWithTheMailScreenOpenStillShowsAChosenMail() {
        // The controller is kept so that the same Home can be recreated, as on a configuration
        // change.
        val controller = box.home()
        box.choose(controller.get(), "Mail")
        AppHost.runFor(1000)
        // Recreation replaces the activity; controller.get() below returns the new Home, and the
        // four seconds let it finish loading before Mail is chosen again.
        controller.recreate()
        AppHost.runFor(4000)
        val home = controller.get()
        box.choose(home, "Mail")
        AppHost.runFor(1000)
        home.window.decorView.all(CardViewNotification::class.java).first().performClick()
        AppHost.runFor(1000)
        assertEquals("Welcome to Brightline Demo TV", home.findViewById<TextView>(R.id.tvNotificationTitle)!!.text.toString())
    }

    @Test
    fun appsOpensTheChosenLauncherAppAndTheHomeKeyBringsTheBoxBackToHome() {
        // A made-up launcher app is added to the shadow package manager with MAIN and
        // LEANBACK_LAUNCHER, so Apps lists it; its card is found by a content description equal to
        // the package name, and single() fails on none or on two.
        val weather = ComponentName("org.example.weather", "org.example.weather.MainActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(weather)
            addIntentFilterForActivity(weather, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        }
        val home = box.home().get()
        box.choose(home, "Apps")
        val card = home.window.decorView.all(AppsFragmentCardView::class.java).single { it.contentDescription == weather.packageName }

        card.performClick()
        AppHost.runFor(1500)
        // Home's shadow records the intent instead of starting the other app, so the component is
        // compared directly.
        assertEquals(weather, shadowOf(home).nextStartedActivity.component)

        // The home key, through the receiver Home registers. Robolectric hands the receiver Home's
        // base context rather than Home itself, so it takes the branch that brings HomeActivity to
        // the front (on a box it forwards the key to Home).
        shadowOf(app).clearNextStartedActivities()
        // The app's queue of started activities was cleared just before, so the next read sees
        // only what the home-key broadcast starts.
        home.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        AppHost.runFor(500)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aBoxThatCannotReachItsStatusServiceOffersTheSelfCheckBehindThePassword() {
        // This test builds the splash itself rather than going through box.home(), so the box is
        // logged in first.
        box.logIn()
        // The box status service is down; the OTA check and the self-check's targets still answer.
        ApiConfig.BASE_API_USER = "http://127.0.0.1:1/"
        // setup() takes the splash through create, start and resume; the three seconds give the
        // failed status call time to return and show the self-check button.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.runFor(3000)
        val button = splash.findViewById<View>(R.id.bt_selfcheck)!!
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        AppHost.runFor(500)
        // The password dialog is a DialogFragment found by tag; requireDialog fails if it has no
        // dialog. Each digit is sent as KEYCODE_0 plus its value, so '9' becomes KEYCODE_0 + 9,
        // which is KEYCODE_9.
        val dialog = (splash.supportFragmentManager.findFragmentByTag("PasswordDialog") as PasswordDialog).requireDialog()
        "0912".forEach { dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        // Submitting with that code makes the splash start SelfCheckActivity, which its shadow
        // records rather than launching.
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        AppHost.runFor(1500)
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(SelfCheckActivity::class.java.name, started.component?.className)

        // The self-check is built from the recorded intent, so it gets the same extras; its checks
        // are given eight seconds to finish.
        val check = Robolectric.buildActivity(SelfCheckActivity::class.java, started).setup().get()
        AppHost.runFor(8000)
        // Each row holds two text views, the label then the result, so chunked(2) pairs them; this
        // holds only while every row has exactly those two TextViews in that order.
        val rows = check.findViewById<View>(R.id.recyclerSelfCheck)!!.all(TextView::class.java).map { it.text.toString() }.chunked(2)
        assertEquals(
            listOf("Internet", "Ping CDN", "Ping DRM", "Ping SMS", "Ping EPG", "Last Bandwidth", "Storage"),
            rows.map { it[0] }
        )
        // Every check but the free space, which is the machine's, passes against this machine.
        assertEquals(List(6) { true }, rows.take(6).map { it[1].startsWith("✅") })
    }

    @Test
    fun thePasswordDialogComesBackWhenTheSplashIsRecreatedAndStillLeadsToTheSelfCheck() {
        box.logIn()
        ApiConfig.BASE_API_USER = "http://127.0.0.1:1/"
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppHost.runFor(3000)
        controller.get().findViewById<View>(R.id.bt_selfcheck)!!.performClick()
        AppHost.runFor(500)
        // After recreation the dialog is looked up again by tag on the new splash from
        // controller.get(), not on the destroyed one.
        controller.recreate()
        AppHost.runFor(500)
        val splash = controller.get()
        val dialog = (splash.supportFragmentManager.findFragmentByTag("PasswordDialog") as PasswordDialog).requireDialog()
        "0912".forEach { dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        AppHost.runFor(1500)
        assertEquals(SelfCheckActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun bootReachesTheBootReceiverAndTheListenerBroadcastsTheCountOfTheNotificationsItWatches() {
        // The package manager answers from the manifest; exactly one receiver, BootReceiver, takes
        // BOOT_COMPLETED.
        val boot = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED), 0)
        assertEquals(listOf(BootReceiver::class.java.name), boot.map { it.activityInfo.name })
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppHost.runFor(100)
        // Its body is empty: the boot starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        // Likewise only AndroidNotificationListener is declared for the notification listener
        // interface.
        val bound = app.packageManager.queryIntentServices(Intent(NotificationListenerService.SERVICE_INTERFACE), 0)
        assertEquals(listOf(AndroidNotificationListener::class.java.name), bound.map { it.serviceInfo.name })
        // create() alone starts no binding by the system, so the active notifications are handed
        // in through its shadow, one each from two packages.
        val service = Robolectric.buildService(AndroidNotificationListener::class.java).create()
        Shadow.extract<ShadowNotificationListenerService>(service.get()).apply {
            addActiveNotification("com.android.systemui", 1, Notification())
            addActiveNotification("org.example.weather", 2, Notification())
        }
        // startCommand makes the service broadcast its counts; the last broadcast with that action
        // is read, in case an earlier one was sent.
        service.startCommand(0, 1)
        val counts = shadowOf(app).broadcastIntents.last { it.action == "com.norberex.LOAD_SYSTEM_NOTIFICATION_COUNT" }
        // A default of -1 makes a missing extra fail the test rather than read as zero; of the two
        // notifications added, the counts report one, unread.
        assertEquals(listOf(1, 1, 0), listOf("SystemNotificationCount", "SystemNotificationUnReadCount", "SystemNotificationReadCount").map { counts.getIntExtra(it, -1) })
    }
}
