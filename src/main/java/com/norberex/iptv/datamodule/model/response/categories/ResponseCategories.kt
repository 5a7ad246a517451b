/*
 * Wraps category records in the shared API response type, reusing the database layer's
 * CategoryEntity, with an empty default list.
 */
package com.norberex.iptv.datamodule.model.response.categories

import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.model.BaseApiResponse

data class ResponseCategories(
    var channelList: List<CategoryEntity> = listOf()
): BaseApiResponse()
