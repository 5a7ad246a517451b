/*
 * Groups one category's name with its content items for a display section.
 */
package com.norberex.iptv.datamodule.network.viewmodel

import com.norberex.iptv.datamodule.model.response.onDemandScreen.Content

data class CategorySection(
    val categoryName: String,
    val contentList: List<Content>
)
