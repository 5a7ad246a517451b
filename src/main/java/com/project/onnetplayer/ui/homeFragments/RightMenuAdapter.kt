/*
 * Shows home-content entries as focusable quick-link rows, each with an image and a name, for
 * focus-driven navigation. Focus and click go to two separate callbacks. Gaining focus highlights
 * the row and reports it through onContentSelected, while a click reports it through
 * onContentClicked. Rows read itemList by position and never change it.
 */
package com.project.onnetplayer.ui.homeFragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norberex.iptv.datamodule.model.response.ResHomeContent
import com.project.onnetplayer.R

class RightMenuAdapter(
    context: Context,
    private val itemList: List<ResHomeContent.Category.Content>,
    private val onContentSelected: (ResHomeContent.Category.Content) -> Unit,
    private val onContentClicked: (ResHomeContent.Category.Content) -> Unit
) : RecyclerView.Adapter<RightMenuAdapter.ContentViewHolder>() {

    /**
     * llHome is the row container that receives focus and clicks, not the whole item view.
     */
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentImageView: ImageView = itemView.findViewById(R.id.image)
        val llHome: LinearLayout = itemView.findViewById(R.id.ll_home)
        val contentNameTextView: TextView = itemView.findViewById(R.id.tvHomeName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_link, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val content = itemList[position]
        // The item logo holds a drawable resource id as text
        holder.contentImageView.setBackgroundResource(content.itemLogo.toInt())


        // Set the content name
        holder.contentNameTextView.text = content.contentName

        // Each bind replaces this row's focus listener, so the callbacks act on the content now
        // bound to the recycled row.
        holder.llHome.setOnFocusChangeListener { view, b ->

            if(b){
                holder.llHome.setBackgroundResource(R.drawable.rounded_rectangle_yellow)
                onContentSelected(content)
            }else{
                // Losing focus resets the highlight to transparent, and no callback fires on this
                // side.
                holder.llHome.setBackgroundColor(holder.itemView.context.getColor(R.color.transparent))
            }

        }

        // Handle click events
        holder.llHome.setOnClickListener {
            onContentClicked(content)
        }
    }

    override fun getItemCount(): Int = itemList.size
}
