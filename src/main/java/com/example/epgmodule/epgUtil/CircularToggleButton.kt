package com.example.epgmodule.epgUtil

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.norberex.epgmodule.R

/**
 * A round on/off indicator: a filled yellow disc when toggleState is true, a white ring when it
 * is false. It only shows the state; whoever owns it flips toggleState.
 */
class CircularToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var toggleState: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val ringWidth = 2f * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = ringWidth }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // The ring's stroke is centred on the circle, so half of it is kept inside the bounds.
        val radius = (minOf(contentWidth, contentHeight) - ringWidth) / 2f
        if (radius <= 0f) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        if (toggleState) {
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(context, R.color.yellow)
        } else {
            paint.style = Paint.Style.STROKE
            paint.color = ContextCompat.getColor(context, R.color.white)
        }
        canvas.drawCircle(cx, cy, radius, paint)
    }
}
