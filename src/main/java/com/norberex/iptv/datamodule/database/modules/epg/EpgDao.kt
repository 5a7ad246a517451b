package com.norberex.iptv.datamodule.database.modules.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EpgDao {

    @Query("SELECT * FROM iptv_epg order by channel_name ASC LIMIT :limit OFFSET :offset")
    fun getAllPaged(limit: Int, offset: Int): Flow<List<EpgEntity>>

    @Query("SELECT * FROM iptv_epg order by channel_name ASC")
    fun getAll(): Flow<List<EpgEntity>>

    @Query("SELECT * FROM iptv_epg where channel_id IN (:channelIds) ORDER BY channel_name ASC")
    fun getChannelsByIds(channelIds: List<String>): List<EpgEntity>

    @Query("SELECT * FROM iptv_epg where channel_id =:channelId")
    fun getEpgEntity(channelId: String): EpgEntity?

    @Query("SELECT * FROM iptv_epg where (category_id IN (:channelIds) OR language_id IN (:channelLangIds)) ORDER BY channel_name ASC")
    fun getAllChannelWithCategoryAndLanguage(
        channelIds: List<Int>, channelLangIds: List<Int>
    ): List<EpgEntity>

    @Query("SELECT * FROM iptv_epg where category_id IN (:channelIds) ORDER BY channel_name ASC")
    fun getAllChannelWithCategoryId(channelIds: ArrayList<Int>): List<EpgEntity>

    /**
     * The one id list is tested against both category_id and language_id. The search text is
     * wrapped in %, so any substring matches, and an empty query matches every name.
     */
    @Query("SELECT * FROM iptv_epg where (category_id IN (:channelIds) OR language_id IN (:channelIds)) AND channel_name LIKE '%' || :query || '%' ORDER BY channel_name ASC")
    fun getAllChannelWithCategoryLanguageSearch(
        channelIds: List<Int>, query: String
    ): List<EpgEntity>

    @Query("SELECT * FROM iptv_epg where channel_id IN (:channelIds) ORDER BY channel_name ASC")
    fun getAllChannelWithChannelIds(channelIds: ArrayList<Int>): List<EpgEntity>

    @Query("SELECT * FROM iptv_epg where broadcaster_id IN (:channelIds) ORDER BY channel_name ASC")
    fun getAllChannelWithBroadcasters(channelIds: ArrayList<Int>): List<EpgEntity>

    /**
     * REPLACE deletes any row with the same channelId before inserting, so the new values fully
     * overwrite the old ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: EpgEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(mediaList: List<EpgEntity>)

    @Query("DELETE FROM iptv_epg")
    fun deleteAll()

    @Query("SELECT count(channel_id) FROM iptv_epg")
    fun count(): Int

    /**
     * No wildcards are added here, so the caller must put any % into queryData.
     */
    @Query("SELECT * FROM iptv_epg where channel_name like :queryData ORDER BY channel_name ASC")
    fun getChannelsByName(queryData: String): List<EpgEntity>

    @Query("select * from iptv_epg where lcn like :queryData order by channel_name")
    fun getChannelByLCN(queryData: String): List<EpgEntity>

    @Query("select * from iptv_epg ORDER by RANDOM()  limit 1")
    fun getRandom(): List<EpgEntity>

    /**
     * A missing channel and a null programList both give an empty list.
     */
    fun getProgramList(channelId: String): List<Program> {
        return getEpgEntity(channelId)?.programList ?: emptyList<Program>()
    }
}
