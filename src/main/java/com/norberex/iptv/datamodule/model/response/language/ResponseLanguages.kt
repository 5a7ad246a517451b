package com.norberex.iptv.datamodule.model.response.language

import com.norberex.iptv.datamodule.database.modules.language.LanguageEntity
import com.norberex.iptv.datamodule.model.BaseApiResponse

/**
 * channelList holds languages, each with the ids of its channels, as ResponseCategories does for
 * categories.
 */
data class ResponseLanguages(
    var channelList: List<LanguageEntity> = listOf()
): BaseApiResponse()
