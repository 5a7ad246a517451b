/*
 * Shows channels as cards in a RecyclerView: a collapsed card shows the channel image and number,
 * and a focused card widens into a poster with the current program's name and time range.
 * onBindViewHolder picks the current program from the channel's in-memory list, or asks the
 * database when there is none, and then resets the holder to collapsed. Focus changes go through
 * ChannelViewHolder.onFocusChanged, which swaps the border drawable and either schedules expand
 * after a short delay or collapses at once. expand and collapse share collapsedWidth and one
 * animator, so each cancels whatever width animation is running. Taps pass the bound EpgEntity to
 * the constructor's callback.
 */
package com.project.onnetplayer.ui.homeFragments

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.norberex.iptv.datamodule.DataModule
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.epg.Program
import com.project.onnetplayer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecentChannelsAdapter(
    private val channelList: List<EpgEntity>,
    private val onChannelSelected: (EpgEntity) -> Unit
) : RecyclerView.Adapter<RecentChannelsAdapter.ChannelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channelList[position]

        Glide.with(holder.ivRecentApps.context)
            .load("${channel.channelLogoUrl}")
            .error(R.drawable.placeholder_ic)
            .placeholder(R.drawable.placeholder_ic)
            .into(holder.ivRecentApps)

        // Load general channel logo
        Glide.with(holder.ivChannelLogoMini.context)
            .load(channel.customChannelLogoUrl)
            .error(R.drawable.brand_logo)
            .into(holder.ivChannelLogoMini)

        // Epoch seconds, the unit formatDuration expects for program start and end times, since it
        // multiplies them by 1000.
        val currentMillis = System.currentTimeMillis() / 1000
        // Takes the program whose inclusive start–end range contains now, otherwise the first
        // program in the list; it is null only when programList is null or empty. Example: with
        // programs 100–200 and 200–300 at now=200, the first is chosen because both bounds are
        // inclusive.
        var currentProgram: Program? = channel.programList?.let { programs ->
            programs.firstOrNull { it.startTime <= currentMillis && currentMillis <= it.endTime }
                ?: programs.firstOrNull()
        }

        // The database is queried only when no in-memory program exists; until its callback runs,
        // the card shows the channel name and an empty time range from the default binding below.
        if (currentProgram == null) {
            DataModule.Database.epgEntityViewModel.getCurrentProgramListFromDB(channel.channelId) { programs ->
                val program = programs?.firstOrNull { it.startTime <= currentMillis && currentMillis <= it.endTime }
                    ?: programs?.firstOrNull()
                if (program != null) {
                    // post moves the view updates onto the main thread, whichever thread delivers
                    // the callback.
                    holder.itemView.post {
                        // A recycled holder may now show another channel, or have no position (-1
                        // makes getOrNull return null), so a late result for the old channel is
                        // dropped.
                        if (channelList.getOrNull(holder.adapterPosition)?.channelId != channel.channelId) return@post
                        holder.tvProgramName.text = formatDuration(program.startTime, program.endTime)
                        holder.tvChannelNameExpanded.text = program.programName ?: channel.channelName
                        
                        Glide.with(holder.ivProgramPoster.context)
                            .load(program.programLogoUrl?.takeIf { it.isNotEmpty() } ?: channel.customChannelLogoUrl)
                            .error(R.drawable.brand_logo)
                            .centerCrop()
                            .into(holder.ivProgramPoster)
                    }
                }
            }
        }

        // Initial binding with default info
        val posterUrl = currentProgram?.programLogoUrl?.takeIf { it.isNotEmpty() } ?: channel.customChannelLogoUrl
        Glide.with(holder.ivProgramPoster.context)
            .load(posterUrl)
            .error(R.drawable.brand_logo)
            .centerCrop()
            .into(holder.ivProgramPoster)

        holder.tvChannelNameExpanded.text = currentProgram?.programName ?: channel.channelName
        // With no program both times are 0, which makes formatDuration return an empty string.
        holder.tvProgramName.text = formatDuration(currentProgram?.startTime ?: 0, currentProgram?.endTime ?: 0)

        holder.tvChannelNumber.text = channel.lcn.toString()
        holder.tvChannelName.text = channel.channelName

        // Listeners are set again on every bind so they capture the channel now at this position.
        holder.itemView.setOnClickListener { onChannelSelected(channel) }
        holder.itemView.setOnFocusChangeListener { _, hasFocus -> holder.onFocusChanged(hasFocus) }


        // Ensure initial state is collapsed (also triggered when recycled)
        holder.collapse(animate = false)
    }

    override fun getItemCount(): Int = channelList.size

    /**
     * Holders are reused across positions, so collapsedWidth and any pending expand callback
     * outlive a single bind.
     */
    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivRecentApps: ImageView = itemView.findViewById(R.id.iv_recent_apps)
        val ivProgramPoster: ShapeableImageView = itemView.findViewById(R.id.iv_program_poster)
        val tvChannelNameExpanded: TextView = itemView.findViewById(R.id.tv_channel_name_expanded)
        val tvProgramName: TextView = itemView.findViewById(R.id.tv_program_name)
        val tvChannelNumber: TextView = itemView.findViewById(R.id.tv_channel_number)
        val tvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
        val imLock: ImageView = itemView.findViewById(R.id.im_lock)
        val ivChannelLogoMini: ImageView = itemView.findViewById(R.id.iv_channel_logo_mini)
        private val itemRoot: FrameLayout = itemView.findViewById(R.id.item_root)
        private val expandedInfo: View = itemView.findViewById(R.id.expanded_info)
        private val focusBorder: View = itemView.findViewById(R.id.focus_border)

        /**
         * Bound to the main looper so expandRunnable touches views on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Focus may have moved away during the delay, so expansion happens only if the item is
         * still focused.
         */
        private val expandRunnable = Runnable {
            if (itemView.isFocused) expand(true)
        }

        fun onFocusChanged(hasFocus: Boolean) {
            // Clears any expand still pending from an earlier focus gain, so quickly passing over
            // an item never expands it.
            handler.removeCallbacks(expandRunnable)
            
            if (hasFocus) {
                focusBorder.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_card_border_focused)
            } else {
                focusBorder.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_card_border_normal)
            }

            if (hasFocus) {
                // A 100 ms delay keeps items from expanding while focus is moving quickly across
                // the row.
                handler.postDelayed(expandRunnable, 100)
            } else {
                expandAnimator?.cancel()
                collapse(true)
            }
        }

        private fun showFocusBorder() {
            val borderDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = itemView.context.resources.getDimension(com.intuit.sdp.R.dimen._5sdp)
                setStroke(
                    (itemView.context.resources.displayMetrics.density * 2.5f).toInt(),
                    ContextCompat.getColor(itemView.context, R.color.yellow)
                )
                setColor(android.graphics.Color.TRANSPARENT)
            }
            focusBorder.background = borderDrawable
            focusBorder.visibility = View.VISIBLE
        }

        /**
         * 0 means the collapsed width is not yet known; once set it is the base for expand and the
         * target for collapse, and it is kept for the life of the holder.
         */
        private var collapsedWidth = 0
        private var expandAnimator: ValueAnimator? = null

        fun expand(animate: Boolean) {
            // itemRoot.width is 0 until the view has been laid out; expand then returns without
            // changing anything.
            if (collapsedWidth == 0) {
                collapsedWidth = itemRoot.width
            }
            if (collapsedWidth == 0) return

            // Example: a collapsed width of 100 px gives an expanded width of 260 px.
            val targetWidth = (collapsedWidth * 2.6).toInt()
            
            ivRecentApps.visibility = View.GONE
            ivProgramPoster.visibility = View.VISIBLE
            expandedInfo.visibility = View.VISIBLE
            ivChannelLogoMini.visibility = View.GONE
            tvChannelName.visibility = View.VISIBLE
            
            // Moves the channel number from the card's centre to sit after the mini logo,
            // vertically centred; assigning layoutParams back requests a new layout.
            val numParams = tvChannelNumber.layoutParams as RelativeLayout.LayoutParams
            numParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            numParams.addRule(RelativeLayout.END_OF, R.id.iv_channel_logo_mini)
            numParams.addRule(RelativeLayout.CENTER_VERTICAL)
            tvChannelNumber.layoutParams = numParams

            expandAnimator?.cancel()
            if (animate) {
                // Each frame writes the animated width into the layout params; reassigning them is
                // what makes the width take effect.
                expandAnimator = ValueAnimator.ofInt(collapsedWidth, targetWidth).apply {
                    duration = 50
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        itemRoot.layoutParams = itemRoot.layoutParams.apply { width = value }
                    }
                    start()
                }
            } else {
                itemRoot.layoutParams = itemRoot.layoutParams.apply { width = targetWidth }
            }
            
            // Raising elevation lets the widened card draw above its neighbours;
            // invalidateItemDecorations makes the list recompute decoration offsets for the new
            // size.
            itemView.elevation = 10f
            (itemView.parent as? RecyclerView)?.invalidateItemDecorations()
        }

        fun collapse(animate: Boolean) {
            // currentWidth is the measured width, the start point of the collapse animation;
            // actualWidth is the requested width, which can be a negative constant such as
            // MATCH_PARENT or WRAP_CONTENT, so only positive values are used.
            val currentWidth = itemRoot.width
            val actualWidth = itemRoot.layoutParams.width
            
            // Only update collapsedWidth if it's currently 0 and we just got a valid layoutParams width
            if (collapsedWidth <= 0 && actualWidth > 0) {
                collapsedWidth = actualWidth
            }
            
            // Use current non-zero collapsedWidth or fallback to 45sdp
            val targetWidth = if (collapsedWidth > 0) {
                collapsedWidth
            } else {
                itemView.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._45sdp)
            }
            
            ivRecentApps.visibility = View.VISIBLE
            ivProgramPoster.visibility = View.GONE
            expandedInfo.visibility = View.GONE
            ivChannelLogoMini.visibility = View.GONE
            tvChannelName.visibility = View.GONE
            
            val numParams = tvChannelNumber.layoutParams as RelativeLayout.LayoutParams
            numParams.removeRule(RelativeLayout.END_OF)
            numParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            numParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            tvChannelNumber.layoutParams = numParams

            expandAnimator?.cancel()
            // On bind animate is false, so the width snaps; an animation runs only when the
            // measured width differs from the target.
            if (animate && currentWidth != targetWidth) {
                expandAnimator = ValueAnimator.ofInt(currentWidth, targetWidth).apply {
                    duration = 160
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        itemRoot.layoutParams = itemRoot.layoutParams.apply { width = value }
                    }
                    start()
                }
            } else {
                itemRoot.layoutParams = itemRoot.layoutParams.apply { width = targetWidth }
            }
            
            // Elevation goes back to 0 so a collapsed card no longer draws above its neighbours.
            itemView.elevation = 0f
            (itemView.parent as? RecyclerView)?.invalidateItemDecorations()
        }
    }

    /**
     * Times are epoch seconds formatted in the default time zone and locale; if either value is 0
     * the result is empty. Example: 21:00 to 21:30 gives "9pm - 9:30pm".
     */
    private fun formatDuration(start: Int, end: Int): String {
        fun formatTime(seconds: Int): String {
            val date = Date(seconds * 1000L)
            // This first format only reads the minutes, which decide whether the minute field is
            // omitted on the hour.
            val calendar = SimpleDateFormat("mm", Locale.getDefault())
            val minutes = calendar.format(date)
            val pattern = if (minutes == "00") "ha" else "h:mma"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            // Lowercasing turns AM/PM markers such as "PM" into "pm".
            return sdf.format(date).lowercase()
        }
        return if (start != 0 && end != 0) {
            "${formatTime(start)} - ${formatTime(end)}"
        } else ""
    }
}
