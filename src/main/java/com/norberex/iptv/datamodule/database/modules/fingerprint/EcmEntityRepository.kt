package com.norberex.iptv.datamodule.database.modules.fingerprint

/**
 * Reads and writes the ecm table (one fingerprint config per channel) for EcmEntityViewModel.
 */
class EcmEntityRepository(private val ecmDao: EcmDao) {

    fun insert(ecmEntity: EcmEntity) {
        ecmDao.insert(ecmEntity)
    }

    fun getEcmByChannelId(channelId: Int): EcmEntity? = ecmDao.getEcmChannelById(channelId)

    fun deleteEntityById(channelId: Int) {
        ecmDao.delete(channelId)
    }

    fun deleteAll() {
        ecmDao.deleteAll()
    }
}
