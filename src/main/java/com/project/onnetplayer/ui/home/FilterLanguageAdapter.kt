/*
 * Backs a RecyclerView of language filters whose highlighting is driven by two positions. Focus
 * changes and clicks update focusedPosition and selectedPosition, then rebind the affected rows so
 * applyUI repaints them. Clicks also report the chosen model to the FilterListener with the
 * language filter code. D-pad down hands focus to HomeActivity's channel list, and Enter or center
 * acts as a click.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.iptv.datamodule.constants.AppConstants
import com.project.onnetplayer.R
import java.util.ArrayList

class FilterLanguageAdapter(
    private val dataList: ArrayList<MenuModel>,
    private val filterListener: FilterListener,
    private val context: Context
) : RecyclerView.Adapter<FilterLanguageAdapter.FilterViewHolder>() {

    /**
     * -1 means no row is focused; it never equals a valid position, so applyUI then falls through
     * to the selected or plain style.
     */
    private var focusedPosition = -1
    /**
     * Starts at the first item; readable from outside but changed only by clicks and
     * resetToDefault.
     */
    public var selectedPosition = 0
        private set
    private var lastFocusedPosition = -1
    private var lastSelectedPosition = -1

    fun resetToDefault() {
        val oldSelected = selectedPosition
        val oldFocused = focusedPosition

        selectedPosition = 0
        focusedPosition = -1
        lastFocusedPosition = -1
        lastSelectedPosition = -1

        // Only rows whose look changes are rebound: the old selection, the old focus if it was a
        // different row, and row 0 as the new selection.
        if (oldSelected != 0) notifyItemChanged(oldSelected)
        if (oldFocused != -1 && oldFocused != oldSelected) notifyItemChanged(oldFocused)
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_language_home, parent, false)
        return FilterViewHolder(view)
    }


    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val model = dataList[position]
        holder.filterTV.text = model.name
        holder.filterTVCode.text = model.char

        applyUI(holder, position)
        holder.filterLL.setOnFocusChangeListener { _, hasFocus ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnFocusChangeListener

            if (hasFocus) {
                lastFocusedPosition = focusedPosition
                focusedPosition = pos
                if (lastFocusedPosition != -1) {
                    // Rebinds are posted so they run after the focus callback returns rather than
                    // inside it.
                    holder.itemView.post { notifyItemChanged(lastFocusedPosition) }
                }
                holder.itemView.post { notifyItemChanged(pos) }
            } else if (focusedPosition == pos) {
                focusedPosition = -1
                holder.itemView.post { notifyItemChanged(pos) }
            }
        }

        holder.filterLL.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener

            val oldSelected = selectedPosition
            selectedPosition = pos

            // Both old and new rows are rebound; clicking the selected row again just rebinds it
            // twice.
            notifyItemChanged(oldSelected)
            notifyItemChanged(selectedPosition)

            filterListener.setOnClickListenerFilter(pos, model, AppConstants.CONST_FILER_LANGUAGE)
        }

        holder.filterLL.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                // Down is consumed even when the context is not HomeActivity, so focus then does
                // not move down.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (context as? HomeActivity)?.focusChannels()
                    true
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    holder.filterLL.performClick()
                    true
                }

                else -> false
            }
        }
    }
    private fun applyUI(holder: FilterViewHolder, position: Int) {
        when (position) {
            // Focus wins over selection: with focusedPosition and selectedPosition both 2, row 2
            // is drawn yellow and scaled to 1.05.
            focusedPosition -> {
                holder.filterLL.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                holder.filterTV.setTextColor(Color.BLACK)
                holder.filterTVCode.setTextColor(Color.BLACK)
                holder.filterTV.visibility = View.VISIBLE
                holder.filterLL.scaleX = 1.05f
                holder.filterLL.scaleY = 1.05f
            }
            selectedPosition -> {
                holder.filterLL.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_grey))
                holder.filterTV.setTextColor(Color.WHITE)
                holder.filterTVCode.setTextColor(Color.WHITE)
                holder.filterTV.visibility = View.VISIBLE
                holder.filterLL.scaleX = 1.0f
                holder.filterLL.scaleY = 1.0f
            }
            else -> {
                holder.filterLL.setBackgroundColor(Color.BLACK)
                holder.filterTV.setTextColor(Color.WHITE)
                holder.filterTVCode.setTextColor(Color.WHITE)
                holder.filterTV.visibility = View.GONE
                holder.filterLL.scaleX = 1.0f
                holder.filterLL.scaleY = 1.0f
            }
        }
    }


    override fun getItemCount(): Int = dataList.size

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterTV: TextView = itemView.findViewById(R.id.tv_name)
        val filterTVCode: TextView = itemView.findViewById(R.id.tv_image)
        val filterLL: LinearLayout = itemView.findViewById(R.id.ll_main_layout)
    }
}
