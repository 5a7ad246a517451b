/*
 * Implements the ecm DAO on Room's SQLite driver API: every insert goes through one prepared
 * insert adapter, and each read or delete prepares its own SQL per call. One shared
 * CommonConverters instance turns the nested fingerprint config into text on insert and back into
 * an object on read. The blocking calls each take a connection from the database, with writes run
 * inside a transaction. getAll instead returns a Flow that runs its query again whenever the ecm
 * table changes.
 */
package com.norberex.iptv.datamodule.database.modules.fingerprint

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.norberex.iptv.datamodule.database.utils.CommonConverters

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class EcmDao_Impl(
    __db: RoomDatabase,
) : EcmDao {
  /**
   * Source of the connection for every query in this class; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Both the insert binding and both readers use this instance, so a config's text form must
   * survive the round trip through this pair of methods.
   */
  private val __commonConverters: CommonConverters = CommonConverters()

  private val __insertAdapterOfEcmEntity: EntityInsertAdapter<EcmEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfEcmEntity = object : EntityInsertAdapter<EcmEntity>() {
      // With OR REPLACE, a row whose channel_id primary key already exists is deleted and replaced
      // instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ecm` (`channel_id`,`display_type`,`fingerprint_config`,`fingerprint_type`,`id`) VALUES (?,?,?,?,?)"

      // Bind indexes start at 1 and follow the column list of the INSERT, and the Int fields are
      // widened to Long.
      protected override fun bind(statement: SQLiteStatement, entity: EcmEntity) {
        statement.bindLong(index = 1, value = entity.channel_id.toLong())
        statement.bindLong(index = 2, value = entity.display_type.toLong())
        val _tmp: String = __commonConverters.fromFingerprintConfig(entity.fingerprint_config)
        statement.bindText(index = 3, value = _tmp)
        statement.bindLong(index = 4, value = entity.fingerprint_type.toLong())
        statement.bindLong(index = 5, value = entity.id)
      }
    }
  }

  /**
   * The arguments mean not read-only and inside a transaction, so the insert either commits as a
   * whole or rolls back.
   */
  public override fun insert(media: EcmEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfEcmEntity.insert(_connection, media)
    }
  }

  /**
   * The whole list is written in one transaction, so if any row fails, none of the list is kept.
   * An empty list inserts nothing.
   */
  public override fun insertAll(mediaList: List<EcmEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfEcmEntity.insert(_connection, mediaList)
    }
  }

  public override fun getAll(): Flow<List<EcmEntity>> {
    val _sql: String = "SELECT * FROM ecm"
    // Passing "ecm" lets Room's invalidation tracker watch that table, so each change emits a
    // fresh full list. An empty table emits an empty list.
    return createFlow(__db, false, arrayOf("ecm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the order that SELECT * returns does not matter. A missing
        // column throws.
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfDisplayType: Int = getColumnIndexOrThrow(_stmt, "display_type")
        val _columnIndexOfFingerprintConfig: Int = getColumnIndexOrThrow(_stmt,
            "fingerprint_config")
        val _columnIndexOfFingerprintType: Int = getColumnIndexOrThrow(_stmt, "fingerprint_type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<EcmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EcmEntity
          val _tmpChannelId: Int
          // SQLite stores these as 64-bit integers, and toInt keeps only the low 32 bits of a
          // value outside the Int range.
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDisplayType: Int
          _tmpDisplayType = _stmt.getLong(_columnIndexOfDisplayType).toInt()
          val _tmpFingerprintConfig: EcmEntity.FingerprintConfig
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFingerprintConfig)
          _tmpFingerprintConfig = __commonConverters.toFingerprintConfig(_tmp)
          val _tmpFingerprintType: Int
          _tmpFingerprintType = _stmt.getLong(_columnIndexOfFingerprintType).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = EcmEntity(_tmpChannelId,_tmpDisplayType,_tmpFingerprintConfig,_tmpFingerprintType,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or the
        // converter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction. channel_id is the primary key, so at most one row
   * matches. step returns false when none does, which gives null.
   */
  public override fun getEcmChannelById(channelIds: Int): EcmEntity? {
    val _sql: String = "SELECT * FROM ecm WHERE channel_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelIds.toLong())
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfDisplayType: Int = getColumnIndexOrThrow(_stmt, "display_type")
        val _columnIndexOfFingerprintConfig: Int = getColumnIndexOrThrow(_stmt,
            "fingerprint_config")
        val _columnIndexOfFingerprintType: Int = getColumnIndexOrThrow(_stmt, "fingerprint_type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: EcmEntity?
        if (_stmt.step()) {
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDisplayType: Int
          _tmpDisplayType = _stmt.getLong(_columnIndexOfDisplayType).toInt()
          val _tmpFingerprintConfig: EcmEntity.FingerprintConfig
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFingerprintConfig)
          _tmpFingerprintConfig = __commonConverters.toFingerprintConfig(_tmp)
          val _tmpFingerprintType: Int
          _tmpFingerprintType = _stmt.getLong(_columnIndexOfFingerprintType).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result = EcmEntity(_tmpChannelId,_tmpDisplayType,_tmpFingerprintConfig,_tmpFingerprintType,_tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row for that channel if there is one. A channel with no row raises no error and
   * changes nothing.
   */
  public override fun delete(channelIds: Int) {
    val _sql: String = "DELETE FROM ecm WHERE channel_id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelIds.toLong())
        // A single step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM ecm"
    // Clears every channel's fingerprint config in one write transaction.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * CommonConverters is constructed inside this class, so this list asks for no converter to be
     * supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
