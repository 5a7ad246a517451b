/*
 * Holds one category with its content list, using the same field names and types as DefaultInfo,
 * including the four Any-typed fields.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class FeaturedInfo(
    val categoryId: Int,
    val categoryName: String,
    val categoryShape: Int,
    val contentList: List<Content>,
    val isNumbered: Boolean,
    val serviceName: Any,
    val src: Any,
    val srcMethod: Any,
    val srcRequestBody: Any,
    val state: Int,
    val viewAll: Boolean
)
