/*
 * Reads and writes the epgmedia table through Room, which builds each SQL body from its
 * annotation. The two Flow queries return a stream that emits again whenever the table changes.
 * The other queries return their rows directly to the calling thread. Most lists are sorted by
 * channelName, and getProgramList is the only method with a body, built on getEpgEntity.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EpgDao {

    /**
     * Pages are taken from the name ordering, so limit 20 with offset 40 yields the 41st to 60th
     * channel by name.
     */
    @Query("SELECT * FROM epgmedia order by channelName ASC LIMIT :limit OFFSET :offset")
    fun getAllPaged(limit: Int, offset: Int): Flow<List<EpgEntity>>

    @Query("SELECT * FROM epgmedia order by channelName ASC")
    fun getAll(): Flow<List<EpgEntity>>

    @Query("SELECT * FROM epgmedia where channelId IN (:channelIds) ORDER BY channelName ASC")
    fun getChannelsByIds(channelIds: List<String>): List<EpgEntity>

    @Query("SELECT * FROM epgmedia where channelId =:channelId")
    fun getEpgEntity(channelId: String): EpgEntity?

    @Query("SELECT * FROM epgmedia where (categoryId IN (:channelIds) OR languageId IN (:channelLangIds)) ORDER BY channelName ASC")
    fun getAllChannelWithCategoryAndLanguage(
        channelIds: List<Int>, channelLangIds: List<Int>
    ): List<EpgEntity>

    @Query("SELECT * FROM epgmedia where channelId IN (:channelIds) ORDER BY channelName ASC")
    fun getAllChannelWithCategoryId(channelIds: ArrayList<Int>): List<EpgEntity>

    /**
     * channelIds are the channels common to the chosen genre and language. The search text is
     * wrapped in %, so any substring matches, and an empty query matches every name.
     */
    @Query("SELECT * FROM epgmedia where channelId IN (:channelIds) AND channelName LIKE '%' || :query || '%' ORDER BY channelName ASC")
    fun getAllChannelWithCategoryLanguageSearch(
        channelIds: List<Int>, query: String
    ): List<EpgEntity>

    @Query("SELECT * FROM epgmedia where channelId IN (:channelIds) ORDER BY channelName ASC")
    fun getAllChannelWithChannelIds(channelIds: ArrayList<Int>): List<EpgEntity>

    /**
     * channelIds are the channels that the chosen broadcasters hold (broadcasters.channelIds).
     */
    @Query("SELECT * FROM epgmedia where channelId IN (:channelIds) ORDER BY channelName ASC")
    fun getAllChannelWithBroadcasters(channelIds: ArrayList<Int>): List<EpgEntity>

    /**
     * With REPLACE, a row whose channelId already exists is deleted and the new one is written in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: EpgEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(mediaList: List<EpgEntity>)

    @Query("DELETE FROM epgmedia")
    fun deleteAll()

    @Query("SELECT count(channelId) FROM epgmedia")
    fun count(): Int

    /**
     * queryData goes into LIKE as given, so the caller must add any % wildcards; without them only
     * a whole-name match counts.
     */
    @Query("SELECT * FROM epgmedia where channelName like :queryData ORDER BY channelName ASC")
    fun getChannelsByName(queryData: String): List<EpgEntity>

    @Query("select * from epgmedia where lcn like :queryData order by channelName")
    fun getChannelByLCN(queryData: String): List<EpgEntity>

    /**
     * Yields a list of at most one row, and an empty list when the table is empty.
     */
    @Query("select * from epgmedia ORDER by RANDOM()  limit 1")
    fun getRandom(): List<EpgEntity>

    /**
     * Yields an empty list both when no row has this channelId and when that row's programList is
     * null.
     */
    fun getProgramList(channelId: String): List<Program> {
        return getEpgEntity(channelId)?.programList ?: emptyList<Program>()
    }
}
