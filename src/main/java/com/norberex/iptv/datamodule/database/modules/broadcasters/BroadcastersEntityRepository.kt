package com.norberex.iptv.datamodule.database.modules.broadcasters

import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity

import kotlinx.coroutines.flow.Flow

/**
 * Repositories are responsible for providing data & working with data to the app & domain layer.
 */
class BroadcastersEntityRepository(private val broadcastersDao: BroadcastersDao) {

	/**
	 * All items from the database, obtained once at construction.
	 *
	 * @return [Flow] of List.
	 */
	val broadcastersEntityList: Flow<List<BroadcastersEntity>> = broadcastersDao.getAll()

	fun insert(broadcastersEntity: BroadcastersEntity) {
		broadcastersDao.insert(broadcastersEntity)
	}

	fun insertAll(broadcastersEntity: List<BroadcastersEntity>) {
		broadcastersDao.insertAll(broadcastersEntity)
	}

	/**
	 * The returned flow fails if no broadcaster has this id.
	 */
	fun itemById(mediaID: Int): Flow<BroadcastersEntity> {
		return broadcastersDao.get(mediaID)
	}

	/**
	 * Returns whole entities from getAll, the same data as broadcastersEntityList.
	 */
	fun getAllChannelIds(): Flow<List<BroadcastersEntity>> {
		return broadcastersDao.getAll()
	}

	fun deleteAll() {
		broadcastersDao.deleteAll()
	}

	/**
	 * Each read runs a blocking COUNT query on the calling thread; the value is never cached.
	 */
	val count: Int
		get() = broadcastersDao.count()
}
