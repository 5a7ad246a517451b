/*
 * Implements BroadcastersDao on a RoomDatabase. Both insert methods share one insert adapter. It
 * binds each entity into an INSERT OR REPLACE statement and turns channelIds into text through
 * CommonConverters. get and getAll wrap their queries in createFlow, which watches the
 * broadcasters table and re-runs the query when the table changes. insert, insertAll, count and
 * deleteAll run through performBlocking on the calling thread. Every read path prepares a
 * statement, finds columns by name, builds BroadcastersEntity objects and closes the statement in
 * a finally block.
 */
package com.norberex.iptv.datamodule.database.modules.broadcasters

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.norberex.iptv.datamodule.database.utils.CommonConverters
import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class BroadcastersDao_Impl(
  __db: RoomDatabase,
) : BroadcastersDao {
  private val __db: RoomDatabase

  /**
   * A single instance is used in both directions: it encodes channelIds when binding and decodes
   * them when reading rows back.
   */
  private val __commonConverters: CommonConverters = CommonConverters()

  /**
   * Built once in init and reused by insert and insertAll, so both share the same SQL and binding
   * rules.
   */
  private val __insertAdapterOfBroadcastersEntity: EntityInsertAdapter<BroadcastersEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBroadcastersEntity = object : EntityInsertAdapter<BroadcastersEntity>() {
      // INSERT OR REPLACE matches OnConflictStrategy.REPLACE: if a new row hits a uniqueness
      // conflict, SQLite deletes the existing row and writes the new one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `broadcasters` (`broadcasterId`,`broadcasterName`,`broadcasterNameAlias`,`broadcasterLogo`,`channelCount`,`channelIds`) VALUES (?,?,?,?,?,?)"

      // Placeholder indices start at 1 and follow the column order in the INSERT text. Changing
      // one list without the other would put values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: BroadcastersEntity) {
        statement.bindLong(1, entity.broadcasterId.toLong())
        statement.bindText(2, entity.broadcasterName)
        statement.bindText(3, entity.broadcasterNameAlias)
        statement.bindText(4, entity.broadcasterLogo)
        statement.bindLong(5, entity.channelCount.toLong())
        // If the converter returns null, the column is bound as SQL NULL instead of text.
        val _tmp: String? = __commonConverters.fromChannelIds(entity.channelIds)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
      }
    }
  }

  /**
   * The arguments are isReadOnly = false and inTransaction = true: this is a write, it runs inside
   * a transaction, and the caller is blocked until it finishes.
   */
  public override fun insert(broadcastersEntity: BroadcastersEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfBroadcastersEntity.insert(_connection, broadcastersEntity)
  }

  /**
   * The whole list goes through one adapter call inside one transaction, so the batch is applied
   * together rather than row by row.
   */
  public override fun insertAll(broadcastersList: List<BroadcastersEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfBroadcastersEntity.insert(_connection, broadcastersList)
  }

  public override fun `get`(id: Int): Flow<BroadcastersEntity> {
    val _sql: String = "SELECT * FROM broadcasters WHERE broadcasterId = ? LIMIT 1"
    // Passing the table name lets the Flow emit again whenever broadcasters is changed, for
    // example after insertAll or deleteAll.
    return createFlow(__db, false, arrayOf("broadcasters")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Column positions are looked up by name before stepping. If a column is missing, an
        // exception is thrown instead of data being read from the wrong index.
        val _columnIndexOfBroadcasterId: Int = getColumnIndexOrThrow(_stmt, "broadcasterId")
        val _columnIndexOfBroadcasterName: Int = getColumnIndexOrThrow(_stmt, "broadcasterName")
        val _columnIndexOfBroadcasterNameAlias: Int = getColumnIndexOrThrow(_stmt,
            "broadcasterNameAlias")
        val _columnIndexOfBroadcasterLogo: Int = getColumnIndexOrThrow(_stmt, "broadcasterLogo")
        val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
        val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
        val _result: BroadcastersEntity
        if (_stmt.step()) {
          val _tmpBroadcasterId: Int
          _tmpBroadcasterId = _stmt.getLong(_columnIndexOfBroadcasterId).toInt()
          val _tmpBroadcasterName: String
          _tmpBroadcasterName = _stmt.getText(_columnIndexOfBroadcasterName)
          val _tmpBroadcasterNameAlias: String
          _tmpBroadcasterNameAlias = _stmt.getText(_columnIndexOfBroadcasterNameAlias)
          val _tmpBroadcasterLogo: String
          _tmpBroadcasterLogo = _stmt.getText(_columnIndexOfBroadcasterLogo)
          val _tmpChannelCount: Int
          _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
          val _tmpChannelIds: List<Int>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfChannelIds)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfChannelIds)
          }
          _tmpChannelIds = __commonConverters.toChannelIds(_tmp) ?: throw
              IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          _result =
              BroadcastersEntity(_tmpBroadcasterId,_tmpBroadcasterName,_tmpBroadcasterNameAlias,_tmpBroadcasterLogo,_tmpChannelCount,_tmpChannelIds)
        } else {
          // For example, get(42) when no row has broadcasterId 42 throws here, inside the flow, so
          // collectors receive an exception instead of a value.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity'.")
        }
        return@createFlow _result
      } finally {
        // Closing in finally releases the statement whether mapping succeeded or threw.
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<BroadcastersEntity>> {
    val _sql: String = "SELECT * FROM broadcasters"
    return createFlow(__db, false, arrayOf("broadcasters")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfBroadcasterId: Int = getColumnIndexOrThrow(_stmt, "broadcasterId")
        val _columnIndexOfBroadcasterName: Int = getColumnIndexOrThrow(_stmt, "broadcasterName")
        val _columnIndexOfBroadcasterNameAlias: Int = getColumnIndexOrThrow(_stmt,
            "broadcasterNameAlias")
        val _columnIndexOfBroadcasterLogo: Int = getColumnIndexOrThrow(_stmt, "broadcasterLogo")
        val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
        val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
        val _result: MutableList<BroadcastersEntity> = mutableListOf()
        // An empty table skips the loop and emits an empty list, not an error.
        while (_stmt.step()) {
          val _item: BroadcastersEntity
          val _tmpBroadcasterId: Int
          _tmpBroadcasterId = _stmt.getLong(_columnIndexOfBroadcasterId).toInt()
          val _tmpBroadcasterName: String
          _tmpBroadcasterName = _stmt.getText(_columnIndexOfBroadcasterName)
          val _tmpBroadcasterNameAlias: String
          _tmpBroadcasterNameAlias = _stmt.getText(_columnIndexOfBroadcasterNameAlias)
          val _tmpBroadcasterLogo: String
          _tmpBroadcasterLogo = _stmt.getText(_columnIndexOfBroadcasterLogo)
          val _tmpChannelCount: Int
          _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
          val _tmpChannelIds: List<Int>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfChannelIds)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfChannelIds)
          }
          // A single row whose channelIds cannot be converted aborts the whole list, so no partial
          // result is emitted.
          _tmpChannelIds = __commonConverters.toChannelIds(_tmp) ?: throw
              IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          _item =
              BroadcastersEntity(_tmpBroadcasterId,_tmpBroadcasterName,_tmpBroadcasterNameAlias,_tmpBroadcasterLogo,_tmpChannelCount,_tmpChannelIds)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM broadcasters"
    // isReadOnly = true, inTransaction = false: a single read that needs no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even when the table is empty, for example 0. The else branch
        // only sets 0 if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One step runs the DELETE. It runs in a transaction, and any observing Flows from get or getAll
   * re-query afterwards.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM broadcasters"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: CommonConverters is created directly in a field of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
