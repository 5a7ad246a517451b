/*
 * Room DAO for the categorymedia table, keyed by categoryId. Inserts replace existing rows. get
 * and getAll return Flows that Room re-emits whenever the table changes. count and deleteAll run
 * synchronously on the calling thread.
 */
package com.norberex.iptv.datamodule.database.modules.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {

    /**
     * REPLACE makes an insert with an existing categoryId overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categoryEntity: CategoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(categoryList: List<CategoryEntity>)

    @Query("SELECT * FROM categorymedia WHERE categoryId = :id LIMIT 1")
    fun get(id: Int): Flow<CategoryEntity>

    @Query("SELECT * FROM categorymedia ORDER BY sortOrder ASC")
    fun getAll(): Flow<List<CategoryEntity>>

    @Query("SELECT COUNT(*) FROM categorymedia")
    fun count(): Int

    @Query("DELETE FROM categorymedia")
    fun deleteAll()
}
