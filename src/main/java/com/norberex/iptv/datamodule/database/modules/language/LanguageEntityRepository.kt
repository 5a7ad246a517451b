package com.norberex.iptv.datamodule.database.modules.language

import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the languagemedia table for LanguageEntityViewModel.
 */
class LanguageEntityRepository(private val languageDao: LanguageDao) {

    /**
     * All languages in sortOrder; the flow re-emits whenever the table changes.
     */
    val languageEntityList: Flow<List<LanguageEntity>> = languageDao.getAll()

    fun insertAll(languageList: List<LanguageEntity>) {
        languageDao.insertAll(languageList)
    }

    fun deleteAll() {
        languageDao.deleteAll()
    }
}
