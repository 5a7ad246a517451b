/*
 * Holds a page's name, id, category list, total count and its created and updated Long timestamps.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class Data(
    val categoryList: List<Category>,
    val createdDate: Long,
    val id: String,
    val pageName: String,
    val totalCount: Int,
    val updatedDate: Long
)
