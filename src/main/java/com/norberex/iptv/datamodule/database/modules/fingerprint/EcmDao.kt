/*
 * Room DAO for the ecm table, keyed by channel_id. Inserts replace an existing row, and getAll
 * streams the table as a Flow. The single-row lookup, which yields null for an unknown channel,
 * and both deletes block the calling thread.
 */
package com.norberex.iptv.datamodule.database.modules.fingerprint

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface EcmDao {

    /**
     * REPLACE makes an insert with an existing channel_id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: EcmEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(mediaList: List<EcmEntity>)

    @Query("SELECT * FROM ecm")
    fun getAll(): Flow<List<EcmEntity>>

    @Query("SELECT * FROM ecm WHERE channel_id = :channelIds")
    fun getEcmChannelById(channelIds: Int): EcmEntity?

    @Query("DELETE FROM ecm WHERE channel_id = :channelIds")
    fun delete(channelIds: Int)

    @Query("DELETE FROM ecm")
    fun deleteAll()
}
