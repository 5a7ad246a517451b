/*
 * Shows a header row followed by one row per MenuModel in dataSet, and loads each row's image with
 * Glide from AppConstants.imageBaseURL joined to the entry's image path. Adapter positions run one
 * ahead of dataSet indices because position 0 is the header. A focus change recolors a genre title
 * and is reported to GenreControlListener with the adapter position. A click reports the dataSet
 * index and entry, moves lastRememberedSelection, notifies OnNavigation and tints the row's image.
 * The row whose position equals lastRememberedSelection gets a yellow image tint, and every other
 * genre row gets grey.
 */
package com.example.epgmodule.epgFilters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.epgmodule.model.MenuModel
import com.norberex.epgmodule.R
import com.norberex.iptv.datamodule.constants.AppConstants

class GenreAdapter(
    var dataSet: ArrayList<MenuModel>,
    private val onMenuPos: OnNavigation,
    private val genreControlListener: GenreControlListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    /**
     * Holds an adapter position, not a dataSet index; 1 is the first genre row because 0 is the
     * header.
     */
    var lastRememberedSelection = 1
    private val TYPE_ITEM = 1
    private val TYPE_PROFILE = 2

    interface OnNavigation {
        fun currentGenre(pos: Int, isFocus: Boolean)
    }

    /**
     * Each branch inflates the same item_genre layout and lets it take focus in touch mode too;
     * only the holder class differs, and that decides how onBindViewHolder binds the row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here and used by onBindViewHolder, onFocusChange and setSelection, so those
        // must not run before a holder has been created.
        context = viewGroup.context

        if (viewType == TYPE_ITEM) {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_genre, viewGroup, false)
                    .apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
            return ItemViewHolder(view)
        } else if (viewType == TYPE_PROFILE) {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_genre, viewGroup, false)
                    .apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
            return ProfileViewHolder(view)
        }
        // Reached only for a view type other than the two above.
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_genre, viewGroup, false)
                .apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ItemViewHolder) {
            // Position 0 is the header, so genres are shifted by one
            val genrePosition = position - 1
            // Set data and listeners
            viewHolder.tvNavTitle.text = dataSet[genrePosition].name
            // For example, adapter position 3 binds dataSet[2]; while loading, and if the load
            // fails, genre_logo is shown.
            Glide.with(context).load(AppConstants.imageBaseURL + dataSet[genrePosition].image)
                .placeholder(R.drawable.genre_logo).error(R.drawable.genre_logo).dontAnimate()
                .into(viewHolder.ivNavImage)
            viewHolder.itemView.setOnFocusChangeListener { _, hasFocus ->
                onFocusChange(hasFocus, viewHolder)
                // The listener gets the adapter position, header included, while the click
                // callback below gets the dataSet index.
                genreControlListener.onFocusReceived(hasFocus, position)
            }
            viewHolder.itemView.setOnClickListener {
                // Sends genrePosition, so a click on adapter position 3 passes index 2 together
                // with dataSet[2].
                genreControlListener.setOnClickListener(genrePosition, dataSet[genrePosition])
                // Must run before setSelection: it stores this position as selected, so
                // setSelection then tints this row yellow, and the earlier selected row is rebound
                // through notifyItemChanged and turns grey.
                updateLastSelectedPosition(position)
                setSelection(position, viewHolder)
            }
            // Reapplied on every bind so that a recycled holder does not keep the tint from its
            // previous position.
            setSelection(position, viewHolder)
        } else if (viewHolder is ProfileViewHolder) {
            // The header has fixed text and a fixed icon and no click listener, but its focus
            // changes are still reported.
            viewHolder.tvNavTitle.text = "Genre"
            viewHolder.ivProfileImage.setImageResource(R.drawable.genre_logo)
            viewHolder.itemView.setOnFocusChangeListener { _, hasFocus ->
                onFocusChange(hasFocus, viewHolder)
                genreControlListener.onFocusReceived(hasFocus, position)
            }
        }

    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header and every later position is a genre row.
        return if (position > 0) TYPE_ITEM
        else if (position == 0) TYPE_PROFILE
        else super.getItemViewType(position)
    }

    /**
     * Only genre rows change text color on focus; header rows get no styling here.
     */
    private fun onFocusChange(
        focus: Boolean,
        viewHolder: RecyclerView.ViewHolder,
    ) {

        if (viewHolder is ItemViewHolder) {
            if (focus) {
                viewHolder.tvNavTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.yellow
                    )
                )
            } else {
                viewHolder.tvNavTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey
                    )
                )
            }
        } else if (viewHolder is ProfileViewHolder) {

        }
    }

    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProfileImage: ImageView = view.findViewById(R.id.ivNavImage)
        val tvNavTitle: TextView = view.findViewById(R.id.tvNavTitle)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivNavImage: ImageView = view.findViewById(R.id.ivNavImage)
        val tvNavTitle: TextView = view.findViewById(R.id.tvNavTitle)
    }

    /**
     * One more than dataSet for the header, so an empty dataSet still shows the header row.
     */
    override fun getItemCount() = dataSet.size + 1

    /**
     * Takes an adapter position; OnNavigation receives that same position with isFocus false.
     */
    fun updateLastSelectedPosition(position: Int) {
        notifyItemChanged(lastRememberedSelection)
        lastRememberedSelection = position
        onMenuPos.currentGenre(position, false)
    }

    /**
     * SRC_IN keeps the image's shape but fills its opaque pixels with the chosen color.
     */
    private fun setSelection(position: Int, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ItemViewHolder) {
            if (lastRememberedSelection == position) {
                viewHolder.ivNavImage.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.yellow
                    ), PorterDuff.Mode.SRC_IN
                )

            } else {
                viewHolder.ivNavImage.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.grey
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

}
