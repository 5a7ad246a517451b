/*
 * Callbacks GenreAdapter fires: focus with the adapter position, and click with the dataSet index
 * and its entry.
 */
package com.example.epgmodule.epgFilters

import com.example.epgmodule.model.MenuModel

interface GenreControlListener {
    fun onFocusReceived( isFocused: Boolean, position: Int )
    fun setOnClickListener( position: Int, menuModel: MenuModel )
}
