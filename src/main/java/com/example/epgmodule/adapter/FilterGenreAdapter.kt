/*
 * Shows genre menu entries as focusable rows with a name and an icon fetched from a URL built on a
 * shared base address. Clicks and focus gains are passed to the BroadcasterFilterListener.
 * lastRememberedSelection keeps one selected row, and a click rebinds the previously selected row
 * and the new one. setSelection tints the icon together with the text, so the icon matches the
 * row's focused, selected or plain state.
 */
package com.example.epgmodule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.epgmodule.epgUtil.BroadcasterFilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.R
import com.norberex.iptv.datamodule.constants.AppConstants

class FilterGenreAdapter(
    private val dataList: ArrayList<MenuModel>,
    private val filterListener: BroadcasterFilterListener,
    private val context: Context,
) : RecyclerView.Adapter<FilterGenreAdapter.FilterViewHolder>() {
    /**
     * Selected row index. Its starting value 0 marks the first genre before any click, and
     * changing it from outside needs a matching notifyItemChanged to show.
     */
    var lastRememberedSelection: Int = 0
    class FilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val filterTV: TextView = itemView.findViewById(R.id.tv_name)
        val filterIM: ImageView = itemView.findViewById(R.id.im_image)
        val filterLL: LinearLayout = itemView.findViewById(R.id.ll_main_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter,parent,false))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.filterTV.text = dataList[position].name
        // The image field is appended to AppConstants.genreLogoBaseURL, so it is treated as a path
        // relative to that base. The genre logo is shown while loading and whenever the load
        // fails.
        Glide.with(context).load(AppConstants.genreLogoBaseURL+dataList[position].image).placeholder(R.drawable.genre_logo).error(R.drawable.genre_logo).dontAnimate().into(holder.filterIM)


        holder.filterLL.setOnFocusChangeListener { view, focus -> onFocusChange(focus,holder,position) }
        holder.filterLL.setOnClickListener {
            filterListener.onBroadcasterSelected(
                dataList[position].id,
                dataList[position].name,
                dataList[position].char
            )
            // Rebinding the old and the new index moves the highlight between rows. Clicking the
            // row that is already selected rebinds that single row twice and leaves the selection
            // unchanged.
            val oldPos = lastRememberedSelection
            lastRememberedSelection = position
            notifyItemChanged(oldPos)
            notifyItemChanged(lastRememberedSelection)
        }

        setSelection(position,holder,false)
    }

    /**
     * The icon gets a color filter alongside the text, black on the yellow focus background and
     * white otherwise. Plain rows use selector_filter_channels instead of no background. For
     * example, with row 0 selected, unfocused row 4 gets that selector and unfocused row 0 gets
     * the transparent background.
     */
    private fun setSelection(position: Int, viewHolder: FilterViewHolder,hasFocus: Boolean){
        val itemSelected = lastRememberedSelection == position

        if (hasFocus) {
            viewHolder.filterLL.background = ContextCompat.getDrawable(context, R.drawable.bg_focus_yellow)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.black))
            viewHolder.filterIM.setColorFilter(ContextCompat.getColor(context, R.color.black))
        }else if (itemSelected) {
            viewHolder.filterLL.background = ContextCompat.getDrawable(context, R.drawable.bg_transparent)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewHolder.filterIM.setColorFilter(ContextCompat.getColor(context, R.color.white))
        }else {
            viewHolder.filterLL.background = ContextCompat.getDrawable(context, R.drawable.selector_filter_channels)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewHolder.filterIM.setColorFilter(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A focus gain is reported to the listener with the row index and 0, then the row turns black
     * on yellow. A focus loss repaints it from lastRememberedSelection.
     */
    private fun onFocusChange(focus: Boolean,viewHolder: FilterViewHolder,position: Int){
        if (focus){
            filterListener.onFocusReceivedFilter(focus, position, 0)
            setSelection(position,viewHolder,true)
        }else{
            setSelection(position,viewHolder,false)
        }
    }

    /**
     * Returns the selection to the first genre by rebinding the old row and row 0.
     */
    fun resetSelection() {
        val oldPos = lastRememberedSelection
        lastRememberedSelection = 0
        notifyItemChanged(oldPos)
        notifyItemChanged(lastRememberedSelection)
    }

}
