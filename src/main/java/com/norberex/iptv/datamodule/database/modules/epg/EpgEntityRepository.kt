/*
 * Gives the rest of the program one place to reach EpgDao, and most methods forward straight to
 * it. The two combined filters do extra work here. They split their ID lists into fixed-size
 * chunks, run one query per chunk and merge the rows in memory. Merged results are sorted by name
 * only within each chunk, not across chunks.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import kotlinx.coroutines.flow.Flow

class EpgEntityRepository(private val epgDao: EpgDao) {

    fun getPagedEpgMedia(limit: Int, offset: Int): Flow<List<EpgEntity>> = epgDao.getAllPaged(limit, offset)

    /**
     * Built once when the repository is created; Room runs the query only when the Flow is
     * collected.
     */
    val mediaEntityList: Flow<List<EpgEntity>> = epgDao.getAll()

    fun insert(epgEntity: EpgEntity) {
        epgDao.insert(epgEntity)
    }

    fun insertAll(mediaEntityList: List<EpgEntity>) {
        epgDao.insertAll(mediaEntityList)
    }

    fun deleteAll() {
        epgDao.deleteAll()
    }

    fun getRandom(): List<EpgEntity> {
        return epgDao.getRandom()
    }

    fun getChannelWithCategoryId(categoryIds: ArrayList<Int>): List<EpgEntity> {
        return epgDao.getAllChannelWithCategoryId(categoryIds)
    }

    fun getChannelWithChannelId(channelIds: ArrayList<Int>): List<EpgEntity> {
        return epgDao.getAllChannelWithChannelIds(channelIds)
    }

    fun getCount(): Int {
        return epgDao.count()
    }

    fun getChannelByName(channelName: String): List<EpgEntity> {
        return epgDao.getChannelsByName(channelName)
    }

    fun getChannelByLCN(lcn: String): List<EpgEntity> {
        return epgDao.getChannelByLCN(lcn)
    }

    fun getAllChannelWithBroadcasters(channelIds: ArrayList<Int>): List<EpgEntity> {
        return epgDao.getAllChannelWithBroadcasters(channelIds)
    }

    fun getAllChannelWithCategoryLanguageSearch(
        categoryIds: List<Int>, languageIds: List<Int>, query: String
    ): List<EpgEntity> {
        // Only ids in both lists count: categories [1, 2, 3] and languages [2, 3, 4] leave [2, 3],
        // in category order and without duplicates. This also keeps the chunks below from
        // overlapping.
        val uniqueIds = (categoryIds.intersect(languageIds.toSet())).toList()
        // Returning early skips the query when the lists share no id.
        if (uniqueIds.isEmpty()) return emptyList()

        val chunkSize = 900
        val results = mutableListOf<EpgEntity>()

        // 2000 shared ids make chunks of 900, 900 and 200, so three queries.
        uniqueIds.chunked(chunkSize).forEach { chunk ->
            results.addAll(epgDao.getAllChannelWithCategoryLanguageSearch(chunk, query))
        }
        return results
    }

    fun getChannelWithCategoryAndLanguage(categoryIds: ArrayList<Int>, languageIds: ArrayList<Int>): List<EpgEntity>{
        val result = mutableListOf<EpgEntity>()

        val categoryChunks = categoryIds.chunked(500)
        val languageChunks = languageIds.chunked(500).ifEmpty { listOf(emptyList()) }

        // Every category chunk runs against every language chunk, so 1200 categories and 600
        // languages make 3 × 2 = 6 queries. Rows matched by several pairs are returned once. An
        // empty language list runs each category chunk once; an empty category list runs no query.
        categoryChunks.forEach { categories ->
            languageChunks.forEach { languages ->
                result.addAll(epgDao.getAllChannelWithCategoryAndLanguage(categories, languages))
            }
        }

        // distinct compares whole entities by their data class fields and keeps each first
        // occurrence in place.
        return result.distinct()
    }

    fun getProgramList(channelId: String): List<Program>{
        return epgDao.getProgramList(channelId)
    }

    fun getChannelsFromIds(channelIds: List<String>): List<EpgEntity>{
        return epgDao.getChannelsByIds(channelIds)
    }

    fun getChannelById(channelId: String): EpgEntity? {
        return epgDao.getEpgEntity(channelId)
    }
}
