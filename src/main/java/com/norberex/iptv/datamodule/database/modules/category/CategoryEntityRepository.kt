package com.norberex.iptv.datamodule.database.modules.category

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Reads and writes the categorymedia table for CategoryEntityViewModel.
 */
class CategoryEntityRepository(private val categoryDao: CategoryDao) {

    /**
     * All categories in sortOrder; the flow re-emits whenever the table changes.
     */
    val categoryEntityList: Flow<List<CategoryEntity>> = categoryDao.getAll()

    /**
     * The same rows as categoryEntityList; callers read each category's channelIds from it.
     */
    val allChannelIds: Flow<List<CategoryEntity>> = categoryDao.getAll()

    fun insert(categoryEntity: CategoryEntity) {
        categoryDao.insert(categoryEntity)
    }

    fun insertAll(categoryList: List<CategoryEntity>) {
        categoryDao.insertAll(categoryList)
    }

    /**
     * The count query blocks, so it runs on Dispatchers.IO.
     */
    suspend fun getTotalCount(): Int = withContext(Dispatchers.IO) { categoryDao.count() }

    fun itemById(id: Int): Flow<CategoryEntity> = categoryDao.get(id)

    fun deleteAll() {
        categoryDao.deleteAll()
    }
}
