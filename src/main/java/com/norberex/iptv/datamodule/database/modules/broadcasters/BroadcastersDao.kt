/*
 * Room data-access contract for the broadcasters table. Inserts overwrite rows that conflict on a
 * key. get and getAll return Flows that can be observed, while count and deleteAll are plain calls
 * that return once the work is done.
 */
package com.norberex.iptv.datamodule.database.modules.broadcasters

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface BroadcastersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(broadcastersEntity: BroadcastersEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(broadcastersList: List<BroadcastersEntity>)

    /**
     * The Flow is non-nullable, so an id with no row cannot be emitted as null; the implementation
     * throws instead.
     */
    @Query("SELECT * FROM broadcasters WHERE broadcasterId = :id LIMIT 1")
    fun get(id: Int): Flow<BroadcastersEntity>

    @Query("SELECT * FROM broadcasters")
    fun getAll(): Flow<List<BroadcastersEntity>>

    @Query("SELECT COUNT(*) FROM broadcasters")
    fun count(): Int

    @Query("DELETE FROM broadcasters")
    fun deleteAll()
}
