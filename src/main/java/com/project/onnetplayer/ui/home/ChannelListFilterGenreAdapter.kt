/*
 * Renders genre filter rows (name and image) and tracks two states per row. The selected row
 * starts at 0 and changes on click. The focused row follows view focus. applyUI paints each row
 * from these positions, with focus taking priority over selection. Focus and click listeners
 * update the positions and call notifyItemChanged on the old and new rows so they rebind and
 * repaint; clicks also report the row to the FilterListener with the genre constant. D-pad right
 * jumps to the channel list in HomeActivity, and center or enter acts as a click.
 */
package com.project.onnetplayer.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.FilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.iptv.datamodule.constants.AppConstants
import com.project.onnetplayer.R

import java.util.ArrayList

class ChannelListFilterGenreAdapter(
    private val dataList: ArrayList<MenuModel>,
    private val filterListener: FilterListener,
    private val context: Context
) : RecyclerView.Adapter<ChannelListFilterGenreAdapter.FilterViewHolder>() {

    /**
     * Defaults to the first row and can only be changed inside the adapter.
     */
    var selectedPosition = 0
        private set

    /**
     * NO_POSITION when no row has focus.
     */
    private var focusedPosition = RecyclerView.NO_POSITION
    /**
     * Keeps the previously focused row only so it can be repainted when focus moves.
     */
    private var lastFocusedPosition = RecyclerView.NO_POSITION
    private var lastSelectedPosition = RecyclerView.NO_POSITION

    // Reset implementation to restore default/initial state
    fun resetToDefault() {
        // Old positions are saved before resetting so their rows can be repainted afterwards.
        val oldSelected = selectedPosition
        val oldFocused = focusedPosition

        // Clear states back to defaults
        selectedPosition = 0 // first item default
        focusedPosition = RecyclerView.NO_POSITION
        lastFocusedPosition = RecyclerView.NO_POSITION
        lastSelectedPosition = RecyclerView.NO_POSITION

        // Refresh affected views (repaint backgrounds)
        if (oldSelected != 0) notifyItemChanged(oldSelected)
        // Skips the old focused row when it equals the old selection. For example, old selected 3
        // and old focused 5 repaint rows 3, 5 and 0.
        if (oldFocused != RecyclerView.NO_POSITION && oldFocused != oldSelected)
            notifyItemChanged(oldFocused)
        // Row 0 is always repainted because it is the selection again.
        notifyItemChanged(0) // default highlight
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_home, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val data = dataList[position]
        holder.filterTV.text = data.name
        val imageUrl = data.image
        Log.d("ChannelLogo", "Loading URL: $imageUrl")
        Glide.with(context).load(imageUrl)
            .placeholder(R.drawable.all_ic)
            .dontAnimate()
            .into(holder.filterIM)
        // Painting before the listeners are attached makes each rebind show the current focus and
        // selection at once.
        applyUI(holder, position)

        // Listeners are replaced on every bind and read adapterPosition when the event fires; data
        // is still the item captured at bind time.
        holder.filterLL.setOnFocusChangeListener { _, hasFocus ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
            Log.d("FOCUS", "FOCUS=$hasFocus pos=$pos name=${data.name}")
            if (hasFocus) {
                lastFocusedPosition = focusedPosition
                focusedPosition = pos
                if (lastFocusedPosition != RecyclerView.NO_POSITION)
                    // The notifications are posted, not called directly, so the rebind happens
                    // after this focus callback returns.
                    holder.itemView.post { notifyItemChanged(lastFocusedPosition) }
                holder.itemView.post { notifyItemChanged(pos) }
            } else {
                // Losing focus clears focusedPosition only if it still points here; if another row
                // already took focus, its value is kept.
                if (focusedPosition == pos) {
                    focusedPosition = RecyclerView.NO_POSITION
                    holder.itemView.post { notifyItemChanged(pos) }
                }
            }
        }

        holder.filterLL.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedPosition
            selectedPosition = pos
            // Both the old and new selected rows are repainted; clicking the selected row again
            // just notifies it twice.
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            filterListener.setOnClickListenerFilter(pos, data, AppConstants.CONST_FILER_GENRE)
        }

        holder.filterLL.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Returning true consumes the key, so the default rightward focus search does
                    // not run.
                    Log.d("FOCUS", "FORCE focus to channels from pos=$position")
                    (context as? HomeActivity)?.focusChannelsAtFirstItem()
                    true
                }
                // Down is consumed only on the last row, by bind-time position, so focus cannot
                // leave the list downward. With 5 rows, only row 4 swallows it.
                KeyEvent.KEYCODE_DPAD_DOWN -> position == itemCount - 1
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // Reuses the click listener so selection and the filter callback follow one
                    // path.
                    holder.filterLL.performClick()
                    true
                }
                else -> false
            }
        }



    }


    private fun applyUI(holder: FilterViewHolder, position: Int) {
        when {
            // Focus is checked first, so a row that is both focused and selected gets the yellow
            // style scaled up 5%.
            position == focusedPosition -> {
                holder.filterLL.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                holder.filterTV.setTextColor(Color.BLACK)
                holder.filterIM.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                holder.filterLL.scaleX = 1.05f
                holder.filterLL.scaleY = 1.05f
            }
            position == selectedPosition -> {
                holder.filterLL.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_grey))
                holder.filterTV.setTextColor(Color.WHITE)
                holder.filterIM.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                holder.filterLL.scaleX = 1f
                holder.filterLL.scaleY = 1f
            }
            else -> {
                holder.filterLL.setBackgroundColor(Color.BLACK)
                holder.filterTV.setTextColor(Color.WHITE)
                holder.filterIM.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                holder.filterLL.scaleX = 1f
                holder.filterLL.scaleY = 1f
            }
        }
    }

    override fun getItemCount() = dataList.size

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Child views are looked up once per holder and reused across binds.
         */
        val filterTV: TextView = itemView.findViewById(R.id.tv_name)
        val filterIM: ImageView = itemView.findViewById(R.id.im_image)
        val filterLL: LinearLayout = itemView.findViewById(R.id.ll_main_layout)
    }
}
