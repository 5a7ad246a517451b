/*
 * Defines one languagemedia row, keyed by languageId, so re-inserting an id replaces it; sortOrder
 * defaults to 0.
 */
package com.norberex.iptv.datamodule.database.modules.language

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "languagemedia")
data class LanguageEntity(
    val channelCount: Int,
    val channelIds: List<Int>,
    @PrimaryKey @ColumnInfo val languageId: Int,
    val languageName: String,
    val languageCode: String,
    var sortOrder: Int = 0
)
