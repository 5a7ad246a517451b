/*
 * Shows an array of key labels as RecyclerView cells. Ordinary keys show their text, while the
 * special labels CLEAR and ENTER show an icon instead. Every cell passes its raw label to addText
 * on click, including CLEAR and ENTER. The listener must therefore recognise those two labels
 * itself.
 */
package com.project.onnetplayer.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

class KeypadAdapter(private val data: Array<String>, private val onKeypadActionListener: OnKeypadActionListener) :
    RecyclerView.Adapter<KeypadAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeypadItem: TextView = itemView.findViewById(R.id.tv_keypad_item)
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        /**
         * This keeps the drawable the layout gave the image view when the holder is created,
         * before any bind replaces it. It lets CLEAR get its own icon back in a cell that earlier
         * showed ENTER.
         */
        val clearImage = ivImage.drawable
        val llKeypadItem: LinearLayout = itemView.findViewById(R.id.ll_serach_keypad_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_keypad, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each branch sets the visibility of both views, because a recycled holder keeps the state
     * left by its previous label.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // CLEAR and ENTER show an icon instead of text; ENTER sets its drawable here, and
        // CLEAR restores the image from the layout.
        if(data[position].equals("CLEAR")){
            holder.tvKeypadItem.visibility = View.GONE
            holder.ivImage.visibility = View.VISIBLE
            holder.ivImage.setImageDrawable(holder.clearImage)
        }else if(data[position].equals("ENTER")){
            holder.tvKeypadItem.visibility = View.GONE
            holder.ivImage.visibility = View.VISIBLE
            holder.ivImage.setImageResource(R.drawable.baseline_keyboard_return_24)
        }else{
            holder.tvKeypadItem.visibility = View.VISIBLE
            holder.ivImage.visibility = View.GONE
            holder.tvKeypadItem.text = data[position]
        }
        // The label is looked up with the position captured at this bind. For example, a cell
        // bound at position 3 reports data[3].
        holder.llKeypadItem.setOnClickListener {
            onKeypadActionListener.addText(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnKeypadActionListener{
        fun addText(text:String)
    }
}
