/*
 * Shows language menu entries as focusable rows with two text views, the name and the entry's char
 * value, and loads no image. Focus gains and clicks go to the BroadcasterFilterListener.
 * lastRememberedSelection keeps one selected row. A click rebinds the old and new selected rows,
 * and setSelection colors both text views for the focused, selected or plain state.
 */
package com.example.epgmodule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.epgUtil.BroadcasterFilterListener
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.R

class FilterLanguageAdapter(
    private val dataList: ArrayList<MenuModel>,
    private val filterListener: BroadcasterFilterListener,
    private val context: Context,
) : RecyclerView.Adapter<FilterLanguageAdapter.FilterViewHolder>() {
    /**
     * Index of the selected language row. It defaults to 0, so the first entry looks selected
     * until another row is clicked or resetSelection runs.
     */
    var lastRememberedSelection: Int = 0
    class FilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val filterTV: TextView = itemView.findViewById(R.id.tv_name)
        val filterTVCode: TextView = itemView.findViewById(R.id.tv_image)
        val filterLL: LinearLayout = itemView.findViewById(R.id.ll_main_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_language,parent,false))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.filterTV.text = dataList[position].name
        // The char field takes the place of an image here; the other adapters send the same field
        // to the listener on click.
        holder.filterTVCode.text = dataList[position].char

        holder.filterLL.setOnFocusChangeListener { view, focus -> onFocusChange(focus,holder,position) }
        holder.filterLL.setOnClickListener {
            filterListener.onBroadcasterSelected(
                dataList[position].id,
                dataList[position].name,
                dataList[position].char
            )
            // Keeping the old index before overwriting it lets both rows be rebound. For example,
            // moving from row 0 to row 2 notifies rows 0 and 2, and nothing else redraws.
            val oldPos = lastRememberedSelection
            lastRememberedSelection = position
            notifyItemChanged(oldPos)
            notifyItemChanged(lastRememberedSelection)
        }

        setSelection(position,holder,false)
    }
    /**
     * Focus takes priority, giving the yellow background with black text in both views. Otherwise
     * the selected row gets the transparent background and other rows get none, both with white
     * text.
     */
    private fun setSelection(position: Int, viewHolder: FilterViewHolder,hasFocus: Boolean){
        val itemSelected = lastRememberedSelection == position

        if (hasFocus) {
            viewHolder.filterLL.background = ContextCompat.getDrawable(context, R.drawable.bg_focus_yellow)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.black))
            viewHolder.filterTVCode.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        else if (itemSelected) {
            viewHolder.filterLL.background = ContextCompat.getDrawable(context, R.drawable.bg_transparent)
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewHolder.filterTVCode.setTextColor(ContextCompat.getColor(context, R.color.white))
        }else {
            viewHolder.filterLL.background = null
            viewHolder.filterTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewHolder.filterTVCode.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the mark to row 0 and rebinds the old row and row 0 so their looks update.
     */
    fun resetSelection() {
        val oldPos = lastRememberedSelection
        lastRememberedSelection = 0
        notifyItemChanged(oldPos)
        notifyItemChanged(lastRememberedSelection)
    }

    /**
     * The listener is told of a focus gain with the index and 0 before the row is painted focused.
     * A focus loss only repaints the row, without notifying the listener.
     */
    private fun onFocusChange(focus: Boolean,viewHolder: FilterViewHolder,position: Int){
        if (focus){
            filterListener.onFocusReceivedFilter(focus, position,0)
            setSelection(position,viewHolder,true)
        }else{
            setSelection(position,viewHolder,false)
        }
    }
}
