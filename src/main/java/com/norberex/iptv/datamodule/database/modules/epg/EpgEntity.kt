/*
 * Describes one channel row of the epgmedia table, keyed by a caller-supplied channelId, with its
 * stream and logo URLs, audio and video details and its stored program list.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

/**
 * channelId is not generated, so under the DAO's REPLACE strategy an entity with an existing id
 * replaces the old row; Room stores the list fields only through type converters.
 */
@Entity(tableName = "epgmedia")
data class EpgEntity(
    val audioInfo: List<AudioInfo>,
    val channelCategory: String,
    @PrimaryKey(autoGenerate = false)
    @NotNull
    val channelId: String,
    val channelLanguage: String,
    @ColumnInfo(name = "categoryId") val categoryId: String,
    @ColumnInfo(name = "languageId") val languageId: Int,
    val channelLogoUrl: String,
    @ColumnInfo(name = "ndtvChannelLogoUrl")  val ndtvChannelLogoUrl: String="",
    @ColumnInfo(name = "customChannelLogoUrl") val customChannelLogoUrl: String="",
    val channelName: String,
    val channelPlayUrl: String?,
    val multiCastUrl: String?,
    val unicastDashUrl: String?,
    val unicastHlsUrl: String?,
    val multiAudio: Boolean,
    val programList: List<Program>?,
    val audioQuality: String?,
    val billingStatus: String?,
    val lcn: Int,
    val price: String="",
    val videoQuality: String?
)
