/*
 * Lists CategoryEntity rows by their categoryName and passes the whole clicked entity to
 * onCategorySelected.
 */
package com.project.onnetplayer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.project.onnetplayer.R

class CategoryAdapter(private val categoryList: List<CategoryEntity>,
                      private val onCategorySelected: (CategoryEntity) -> Unit) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        // Captured per bind so the click listener below reports this position's entity, even after
        // the view is reused for another row.
        val genre_name = categoryList[position]

        holder.categoryNameTextView.text = categoryList[position].categoryName

        holder.itemView.setOnClickListener {
            onCategorySelected(genre_name)
        }



    }

    /**
     * No method here changes the list after construction; an empty list shows no rows.
     */
    override fun getItemCount(): Int = categoryList.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryNameTextView: TextView = itemView.findViewById(R.id.categoryNameTextView)
    }
}
