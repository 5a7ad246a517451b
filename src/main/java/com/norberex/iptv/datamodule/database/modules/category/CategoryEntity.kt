/*
 * Defines a categorymedia row keyed by categoryId: channelIds goes through CommonConverters and
 * may be null, and sortOrder defaults to 0 and can be changed.
 */
package com.norberex.iptv.datamodule.database.modules.category

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.norberex.iptv.datamodule.database.utils.CommonConverters

@Entity(tableName = "categorymedia")
data class CategoryEntity(
    @PrimaryKey val categoryId: Int,
    val categoryName: String,
    val channelCount: Int,
    @TypeConverters(CommonConverters::class)
    val channelIds: List<Int>?,
    val categoryLogoUrl: String,
    var sortOrder: Int = 0
)
