/*
 * Shows broadcaster menu entries as focusable rows, each with a name and a logo loaded by Glide.
 * Each bind attaches focus and click listeners that report to the BroadcasterFilterListener.
 * lastRememberedSelection holds one selected row across rebinds. A click moves that index and
 * rebinds the old and new rows, and setSelection paints every row as focused, selected or plain.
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

class FilterBroadcasterAdapter(
    private val dataList: ArrayList<MenuModel>,
    private val filterListener: BroadcasterFilterListener,
    private val context: Context,
) : RecyclerView.Adapter<FilterBroadcasterAdapter.FilterViewHolder>() {

    /**
     * Index of the row drawn as selected. It starts at 0, so the first row is marked before any
     * click, and assigning it directly does not redraw anything.
     */
    var lastRememberedSelection: Int = 0
    class FilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val filterTV: TextView = itemView.findViewById(R.id.tv_name)
        val ivImage: ImageView = itemView.findViewById(R.id.im_image)
        val filterLL: LinearLayout = itemView.findViewById(R.id.ll_main_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(LayoutInflater.from(parent.context)
            .inflate(com.norberex.epgmodule.R.layout.item_filter_broadcasters,parent,false))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.filterTV.text = dataList[position].name
        // The broadcaster icon shows while the logo loads and stays if loading fails; dontAnimate
        // skips the transition.
        Glide.with(context)
            .load(dataList.get(position).image)
            .placeholder(R.drawable.ic_broadcaster)
            .error(R.drawable.ic_broadcaster)
            .dontAnimate()
            .into(holder.ivImage)

        holder.filterLL.setOnFocusChangeListener { view, focus -> onFocusChange(focus,holder,position) }
        holder.filterLL.setOnClickListener {
            filterListener.onBroadcasterSelected(
                dataList[position].id,
                dataList[position].name,
                dataList[position].char
            )
            // Notifying both indexes rebinds the two rows, so the old row loses its selected look
            // and the new row gains it. For example, clicking row 3 while row 1 is selected
            // rebinds rows 1 and 3.
            val oldPos = lastRememberedSelection
            lastRememberedSelection = position
            notifyItemChanged(oldPos)
            notifyItemChanged(lastRememberedSelection)
        }

        // A fresh bind always paints the unfocused look; the focused look comes only from
        // onFocusChange.
        setSelection(position,holder,false)
    }
    /**
     * Focus wins over selection. With lastRememberedSelection at 2, a focused row gets the yellow
     * background, unfocused row 2 gets the transparent background, and row 5 gets none.
     */
    private fun setSelection(position: Int, viewHolder: FilterViewHolder,hasFocus: Boolean){
        val itemSelected = lastRememberedSelection == position

        if (hasFocus){
            viewHolder.filterLL.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_focus_yellow))
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, com.norberex.epgmodule.R.color.login_text))
        }else if (itemSelected) {
            viewHolder.filterLL.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_transparent))
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, com.norberex.epgmodule.R.color.white))
        }else{
            viewHolder.filterLL.setBackground(null)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, com.norberex.epgmodule.R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
    /**
     * When a row gains focus, the listener gets its index with 0 as the third argument before the
     * row is painted focused. When it loses focus, the row falls back to its selected or plain
     * look.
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
     * Puts the selected mark back on row 0 and rebinds the previous row and row 0, so only the
     * first row shows as selected.
     */
    fun resetSelection() {
        val oldPos = lastRememberedSelection
        lastRememberedSelection = 0
        notifyItemChanged(oldPos)
        notifyItemChanged(lastRememberedSelection)
    }

}
