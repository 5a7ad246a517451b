/*
 * Shows one custom toast-like view laid over an activity's window, with its text, icon tint and
 * placement set per call, then removes it after a delay. Every show first removes any earlier view
 * and cancels its pending hide, so at most one is on screen at a time. The shared toastView and
 * hideRunnable fields hold that state, and all changes run on the main thread through
 * runOnUiThread and a main-looper Handler.
 */
package com.project.onnetplayer.utils

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.project.onnetplayer.R

object AppToast {

    enum class Position {
        TOP,
        CENTER,
        BOTTOM,
        FULL_BOTTOM
    }

    /**
     * The view on screen now, or null when none is shown; forceRemove clears it.
     */
    private var toastView: View? = null
    /**
     * The pending delayed removal, kept so a later show can cancel it before it fires on the new
     * view.
     */
    private var hideRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    fun show(
        activity: Activity,
        message: String,
        iconRes: Int = R.drawable.all_ic,
        textColor: Int = R.color.yellow,
        position: Position = Position.BOTTOM,
        durationMillis: Long = 4000L
    ) {
        // Runs on the UI thread because it touches views and the shared fields.
        activity.runOnUiThread {

            // remove previous toast immediately
            forceRemove(activity)

            val inflater = LayoutInflater.from(activity)
            // attachToRoot is false, so the decor view only supplies inflation context; the view
            // is added later with its own params.
            toastView = inflater.inflate(
                R.layout.layout_custom_toast,
                activity.window.decorView as ViewGroup,
                false
            )

            val textView = toastView!!.findViewById<TextView>(R.id.toastText)
            val imageView = toastView!!.findViewById<ImageView>(R.id.toastIcon)

            textView.text = message
            textView.setTextColor(
                ContextCompat.getColor(activity, textColor)
            )

            imageView.setImageResource(iconRes)
            // The icon takes the same color as the text, and SRC_IN paints that color wherever the
            // icon is opaque.
            imageView.setColorFilter(
                ContextCompat.getColor(activity, textColor),
                PorterDuff.Mode.SRC_IN
            )

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            params.gravity = when (position) {
                Position.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                Position.CENTER -> Gravity.CENTER
                Position.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                Position.FULL_BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }

            // Margins are raw pixels, not dp: TOP sits 80 px below the top edge, BOTTOM 290 px
            // above the bottom edge and FULL_BOTTOM 40 px above it.
            params.topMargin =
                if (position == Position.TOP) 80 else 0

            params.bottomMargin = when (position) {
                Position.BOTTOM -> 290
                Position.FULL_BOTTOM -> 40
                else -> 0
            }

            // This cast assumes the decor view is a FrameLayout and throws if it is not.
            val decorView =
                activity.window.decorView as FrameLayout

            decorView.addView(toastView, params)

            // fade in
            toastView!!.alpha = 0f
            toastView!!.animate()
                .alpha(1f)
                .setDuration(200)
                .start()

            hideRunnable = Runnable {
                forceRemove(activity)
            }

            // With the default 4000 ms, forceRemove runs four seconds after the view is added,
            // unless another show cancels it first.
            handler.postDelayed(hideRunnable!!, durationMillis)
        }
    }

    /**
     * Cancels any pending hide, then detaches and drops the view; with nothing shown it only
     * clears fields. Errors during removal are ignored, so toastView is still reset.
     */
    private fun forceRemove(activity: Activity) {

        hideRunnable?.let {
            handler.removeCallbacks(it)
        }

        hideRunnable = null

        if (toastView != null) {
            try {
                val decorView =
                    toastView!!.parent as? ViewGroup

                decorView?.removeView(toastView)
            } catch (_: Exception) {
            }

            toastView = null
        }
    }
}
