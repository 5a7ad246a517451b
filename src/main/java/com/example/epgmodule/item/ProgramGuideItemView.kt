package com.example.epgmodule.item

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.example.epgmodule.row.ProgramGuideRowGridView
import com.example.epgmodule.support.ProgramGuideSchedule
import com.norberex.epgmodule.R
import com.norberex.epgmodule.databinding.ProgramguideItemProgramBinding

/**
 * One cell of a guide row: the programme's title, and a progress bar while it is on air. A gap
 * shows that there is no programme information. Focus and clicks go to the row it sits in.
 */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProgramguideItemProgramBinding.inflate(LayoutInflater.from(context), this)

    private val itemPadding = resources.getDimensionPixelSize(R.dimen.programguide_item_padding)

    internal var schedule: ProgramGuideSchedule<*>? = null
        private set

    init {
        setOnClickListener { (parent as? ProgramGuideRowGridView)?.onItemClicked(this) }
    }

    internal fun setSchedule(schedule: ProgramGuideSchedule<*>, widthPx: Int) {
        this.schedule = schedule
        layoutParams = layoutParams.apply { width = widthPx }
        setBackgroundResource(
            if (schedule.isGap) R.drawable.programguide_gap_item_background
            else R.drawable.programguide_item_program_background
        )
        binding.title.text =
            schedule.displayTitle ?: context.getString(R.string.programguide_title_no_program)
        binding.title.setPadding(itemPadding, 0, itemPadding, 0)

        val now = System.currentTimeMillis()
        if (!schedule.isGap && now >= schedule.startsAtMillis && now < schedule.endsAtMillis) {
            binding.progress.visibility = View.VISIBLE
            binding.progress.progress =
                ((now - schedule.startsAtMillis) * 100 / (schedule.endsAtMillis - schedule.startsAtMillis)).toInt()
        } else {
            binding.progress.visibility = View.GONE
        }
        updateTitleColor()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateTitleColor()
        if (gainFocus) {
            (parent as? ProgramGuideRowGridView)?.onItemFocused(this, direction)
        }
    }

    /**
     * When the cell begins left of the row's visible edge, the title starts at that edge instead,
     * so it stays readable however far the cell is scrolled.
     */
    internal fun updateVisibleArea() {
        val hidden = (-left).coerceIn(0, (width - 2 * itemPadding).coerceAtLeast(0))
        if (binding.title.paddingLeft != itemPadding + hidden) {
            binding.title.setPadding(itemPadding + hidden, 0, itemPadding, 0)
        }
    }

    /**
     * Dark on the yellow focused cell; dimmed once the programme has ended; light otherwise.
     */
    private fun updateTitleColor() {
        val schedule = schedule ?: return
        val color = when {
            isFocused -> R.color.programguide_title_text_color_focused
            schedule.endsAtMillis <= System.currentTimeMillis() -> R.color.programguide_title_text_color_in_past
            else -> R.color.programguide_title_text_color_default
        }
        binding.title.setTextColor(ContextCompat.getColor(context, color))
    }
}
