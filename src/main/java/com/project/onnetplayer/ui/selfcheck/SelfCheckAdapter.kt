/*
 * Renders each SelfCheckResult as a row with a name and a status line. The status is green with a
 * check mark when status is true, and red with a cross otherwise. submitList replaces the whole
 * list.
 */
package com.project.onnetplayer.ui.selfcheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

class SelfCheckAdapter : RecyclerView.Adapter<SelfCheckAdapter.ViewHolder>() {

    private var items: List<SelfCheckResult> = emptyList()

    fun submitList(list: List<SelfCheckResult>) {
        // Stores the given list reference and rebinds every row, since no diff is computed.
        items = list
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvCheckName)
        val tvStatus: TextView = view.findViewById(R.id.tvCheckStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_self_check, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        holder.tvStatus.text = if (item.status) "✅ ${item.message}" else "❌ ${item.message}"
        // toInt turns the ARGB Long literal, such as opaque green 0xFF00FF00, into the signed Int
        // that setTextColor takes.
        holder.tvStatus.setTextColor(if (item.status) 0xFF00FF00.toInt() else 0xFFFF0000.toInt())
    }

    override fun getItemCount(): Int = items.size
}
