/*
 * Callback pair for focus changes on a position and for clicks that also carry the MenuModel.
 */
package com.example.epgmodule.epgFilters

import com.example.epgmodule.model.MenuModel

interface LangControlListener {
    fun onFocusReceivedLang( isFocused: Boolean, position: Int )
    fun setOnClickListenerLang( position: Int, menuModel: MenuModel )
}
