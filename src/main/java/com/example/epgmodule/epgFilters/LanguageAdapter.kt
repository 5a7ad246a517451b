/*
 * Shows a header row and then one row per language entry in a RecyclerView, colouring titles on
 * focus and marking one remembered selection. Position 0 is the header, and each later position p
 * binds dataSet[p-1]. Focus changes report the adapter position to langControlListener. A click
 * passes the data index and entry to that listener, then moves lastRememberedSelection and reports
 * the new position to onMenuPos. The colour calls rely on context, which is first set when a
 * holder is created.
 */
package com.example.epgmodule.epgFilters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.R

class LanguageAdapter(
    var dataSet: ArrayList<MenuModel>,
    private val onMenuPos: OnNavigation,
    private val langControlListener: LangControlListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds an adapter position, not a data index, so the default 1 marks dataSet[0] as selected.
     */
    var lastRememberedSelection = 1

    private val TYPE_ITEM = 1
    private val TYPE_PROFILE = 2
    /**
     * Reassigned on every onCreateViewHolder and read by onFocusChange and setSelection.
     */
    private lateinit var context: Context
    interface OnNavigation {
        fun currentLanguage(pos: Int, isFocus: Boolean)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.context
        if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_language, viewGroup, false)
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            return ItemViewHolder(view)
        } else if (viewType == TYPE_PROFILE) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_genre, viewGroup, false)
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            return ProfileViewHolder(view)
        }
        // Any view type other than the two constants falls back to a language row.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_language, viewGroup, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is ItemViewHolder) {
            // Shifts past the header row, e.g. position 3 binds dataSet[2].
            val i = position-1
            viewHolder.tvNavTitle.text = dataSet[i].name
            viewHolder.ivNavImage.text= dataSet[i].char

            viewHolder.itemView.setOnFocusChangeListener { _, focus ->
               onFocusChange(focus,viewHolder)
                langControlListener.onFocusReceivedLang(focus,position)
            }

            // The listener gets the data index i, while the selection tracking below keeps the
            // adapter position.
            viewHolder.itemView.setOnClickListener {
                val menu =dataSet[i]
                langControlListener.setOnClickListenerLang(i,menu)
                updateLastSelectedPosition(position)
                // Recolours the clicked row at once, because updateLastSelectedPosition refreshes
                // only the previously selected row.
                setSelection(position,viewHolder)
            }
            // Runs on every bind, so a recycled holder drops a highlight left over from an earlier
            // position.
            setSelection(position,viewHolder)
        } else if (viewHolder is ProfileViewHolder) {
            viewHolder.tvNavTitle.text = "Language"
            viewHolder.ivProfileImage.setImageResource(R.drawable.lang_logo)


            viewHolder.itemView.setOnFocusChangeListener { _, focus ->
                onFocusChange(focus,viewHolder)
                langControlListener.onFocusReceivedLang(focus,position)
            }
        }

    }

    /**
     * Negative positions fall through to the default type, which onCreateViewHolder treats as a
     * language row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position > 0) {
            return TYPE_ITEM
        } else if (position == 0) {
            return TYPE_PROFILE
        }
        return super.getItemViewType(position)
    }

    /**
     * Only language titles change colour; the header row keeps its colours on focus.
     */
    private fun onFocusChange(focus:Boolean,viewHolder: RecyclerView.ViewHolder){
        if(viewHolder is ItemViewHolder){
            if (focus) {
                viewHolder.tvNavTitle.setTextColor(ContextCompat.getColor(context, R.color.yellow))
            } else {
                viewHolder.tvNavTitle.setTextColor(ContextCompat.getColor(context, R.color.grey))
            }
        }else if (viewHolder is ProfileViewHolder){

        }
    }

    override fun getItemCount(): Int {
        // Adds one for the header, so an empty dataSet still shows the header row.
        return dataSet.size + 1
    }


     /**
      * Notifies the old position before overwriting it, so that row rebinds and setSelection
      * paints it grey.
      */
     fun updateLastSelectedPosition(position: Int) {
        notifyItemChanged(lastRememberedSelection)
        lastRememberedSelection = position
        onMenuPos.currentLanguage(position,false)
    }


    // if i = 0 then profile view
    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProfileImage: ImageView = view.findViewById(R.id.ivNavImage)
        val tvNavTitle: TextView = view.findViewById(R.id.tvNavTitle)
    }

    /**
     * Colours the character text, not the title, so focus and selection highlights stay
     * independent.
     */
    private fun setSelection(position: Int, viewHolder: RecyclerView.ViewHolder){
        if (viewHolder is ItemViewHolder){
            if (lastRememberedSelection == position) {
                viewHolder.ivNavImage.setTextColor(ContextCompat.getColor(context, R.color.yellow))
            } else {
                viewHolder.ivNavImage.setTextColor(ContextCompat.getColor(context, R.color.grey))
            }
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivNavImage: TextView = view.findViewById(R.id.ivNavImage)
        val tvNavTitle: TextView = view.findViewById(R.id.tvNavTitle)
    }
}
