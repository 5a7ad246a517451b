/*
 * The start: runs the real app in its host, Robolectric, as a TV box would. It starts the back-end
 * stand-in, points the settings at it, creates the process (AppHost) and launches the manifest's
 * launcher activity through the real Application. Remote keys are read from standard input; after
 * each line it prints the screen and writes a PNG of it to target/start/. Run it with start/run.sh.
 */
package start

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.project.onnetplayer.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.server.BackEndStandIn
import java.io.File
import java.util.Collections
import java.util.WeakHashMap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = [BoxValueAnimator::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val screens = File("target/start").apply { mkdirs() }
    private var step = 0
    private val toasts = mutableListOf<String>()
    private var toastCount = 0
    private val seenToasts = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    @Test
    fun run() {
        val server = BackEndStandIn().start()
        server.pointApiConfig()
        AppHost.bootProcess()
        // Frames wait for the box's clock, as a display's do: by default Robolectric moves the clock
        // on by a frame for each frame asked, so an animation (the operator's ticker) ran whole
        // inside one step and was over before the screen was taken.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(launcher)
        // The splash waits for its video, or 12 s when none plays.
        settle(13000)
        println("Keys: UP DOWN LEFT RIGHT OK BACK 0-9 RED GREEN YELLOW BLUE MENU INFO CH+ CH- (several a line),")
        println("      'wait N' runs the box for N ms, 'sms' shows the OTPs the back end sent, 'quit' ends.")
        show()
        val input = System.`in`.bufferedReader()
        while (stack.isNotEmpty()) {
            print("> ")
            val line = input.readLine() ?: break
            val words = line.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            when {
                words.isEmpty() -> settle(500)
                words[0].equals("quit", true) -> break
                words[0].equals("sms", true) -> println(server.smsOutbox)
                words[0].equals("wait", true) -> settle(words.getOrNull(1)?.toLongOrNull() ?: 1000)
                else -> words.forEach { press(it) }
            }
            show()
        }
        server.stop()
    }

    /** Sends one remote key to the focused window, as the box's input system does (AppHost.press). */
    private fun press(word: String) {
        val code = KEYS[word.uppercase()] ?: KeyEvent.keyCodeFromString("KEYCODE_" + word.uppercase())
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            println("unknown key: $word"); return
        }
        AppHost.press(topWindow() ?: return, code)
        settle(700)
    }

    /** Lets the box run, following the activities started or finished meanwhile. */
    private fun settle(millis: Long) = AppHost.runFor(millis) { followActivities(); watchToasts() }

    /**
     * Notes the toasts shown meanwhile: the framework's (Robolectric keeps the latest) and the app's
     * own (AppToast puts layout_custom_toast over the window for a few seconds).
     */
    private fun watchToasts() {
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount()
            val toast = ShadowToast.getLatestToast()
            toasts += ShadowToast.getTextOfLatestToast()
                ?: toast.view?.findViewById<TextView>(R.id.toastText)?.text?.toString() ?: ""
        }
        val shown = stack.lastOrNull()?.get()?.window?.decorView?.findViewById<TextView>(R.id.toastText)
        if (shown != null && seenToasts.add(shown)) toasts += shown.text.toString()
    }

    private fun launch(intent: Intent) {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            println("(an activity outside the app was asked for: ${intent.action ?: intent})"); return
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    private fun followActivities() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val top = stack.lastOrNull()
            val started = top?.let { shadowOf(it.get()).peekNextStartedActivity() }
                ?: app.peekNextStartedActivity()
            if (started != null) {
                top?.let { shadowOf(it.get()).nextStartedActivity } ?: app.nextStartedActivity
                launch(started)
                continue
            }
            if (top != null && top.get().isFinishing) {
                stack.removeLast()
                top.pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                if (stack.isEmpty()) println("(the app closed)")
                continue
            }
            break
        }
    }

    /** The window keys go to: a showing dialog over the activity, else the activity's. */
    private fun topWindow(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?: stack.lastOrNull()?.get()?.window?.decorView

    /** Prints the foreground activity, its visible fragments, the focused view and the texts shown. */
    private fun show() {
        val activity = stack.lastOrNull()?.get() ?: return
        val root = topWindow() ?: return
        println("== ${activity.javaClass.simpleName}" + if (root !== activity.window.decorView) " (dialog)" else "")
        if (activity is FragmentActivity) {
            val shown = visible(activity.supportFragmentManager.fragments)
            if (shown.isNotEmpty()) println("fragments: ${shown.joinToString()}")
        }
        println("focus: ${root.findFocus()?.let { describe(it) } ?: "none"}")
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("texts: ${texts.joinToString(" | ")}")
        if (toasts.isNotEmpty()) println("toasts: ${toasts.joinToString(" | ")}")
        toasts.clear()
        println("screen: ${screenshot(root)}")
    }

    private fun visible(fragments: List<Fragment>): List<String> = fragments.filter { it.isVisible }
        .flatMap { listOf(it.javaClass.simpleName) + visible(it.childFragmentManager.fragments) }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        return "${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text"
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private fun screenshot(root: View): String {
        if (root.width == 0 || root.height == 0) return "(nothing laid out)"
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "screen-%03d.png".format(step++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private companion object {
        val KEYS = mapOf(
            "UP" to KeyEvent.KEYCODE_DPAD_UP, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN,
            "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "OK" to KeyEvent.KEYCODE_DPAD_CENTER, "BACK" to KeyEvent.KEYCODE_BACK,
            "RED" to KeyEvent.KEYCODE_PROG_RED, "GREEN" to KeyEvent.KEYCODE_PROG_GREEN,
            "YELLOW" to KeyEvent.KEYCODE_PROG_YELLOW, "BLUE" to KeyEvent.KEYCODE_PROG_BLUE,
            "CH+" to KeyEvent.KEYCODE_CHANNEL_UP, "CH-" to KeyEvent.KEYCODE_CHANNEL_DOWN,
            "INFO" to KeyEvent.KEYCODE_INFO, "MENU" to KeyEvent.KEYCODE_MENU, "GUIDE" to KeyEvent.KEYCODE_GUIDE
        ) + (0..9).associate { "$it" to KeyEvent.KEYCODE_0 + it }
    }
}

/**
 * The box's animators: Robolectric cuts an endless repeat down to one, for tests; on a box an
 * endless animation (the operator's ticker) repeats until it is ended.
 */
@Implements(ValueAnimator::class)
class BoxValueAnimator : ShadowValueAnimator() {
    @RealObject
    private lateinit var animator: ValueAnimator

    @Implementation
    override fun setRepeatCount(count: Int) = reflector(Animator::class.java, animator).setRepeatCount(count)

    @ForType(ValueAnimator::class)
    interface Animator {
        @Direct
        fun setRepeatCount(count: Int)
    }
}
