/*
 * Room DAO for the languagemedia table, keyed by languageId. Inserts replace existing rows. get
 * and getAll return Flows that Room re-emits whenever the table changes. count and deleteAll run
 * synchronously on the calling thread.
 */
package com.norberex.iptv.datamodule.database.modules.language

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface LanguageDao {

    /**
     * REPLACE makes an insert with an existing languageId overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(languageEntity: LanguageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(languageList: List<LanguageEntity>)

    @Query("SELECT * FROM languagemedia WHERE languageId = :id LIMIT 1")
    fun get(id: Int): Flow<LanguageEntity>

    @Query("SELECT * FROM languagemedia ORDER BY sortOrder ASC")
    fun getAll(): Flow<List<LanguageEntity>>

    @Query("SELECT COUNT(*) FROM languagemedia")
    fun count(): Int

    @Query("DELETE FROM languagemedia")
    fun deleteAll()
}
