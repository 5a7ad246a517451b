/*
 * Holds one category with its content list; serviceName, src, srcMethod and srcRequestBody are
 * typed Any and must be cast before use.
 */
package com.norberex.iptv.datamodule.model.response.onDemandScreen

data class DefaultInfo(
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
