/*
 * Implements EpgDao over Room's runtime helpers for the epgmedia table. Writes go through one
 * EntityInsertAdapter, which maps an EpgEntity onto 21 columns and uses CommonConverters to store
 * the audio and programme lists as text. Reads first build their SQL, with one placeholder for
 * each IN-list value. A read then either runs inside createFlow, which re-runs it whenever
 * epgmedia changes, or runs once through performBlocking on the calling thread. Every read ends in
 * queryList, which binds, steps through the rows and maps each one with readEpgEntity.
 */
package com.norberex.iptv.datamodule.database.modules.epg

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.norberex.iptv.datamodule.database.utils.CommonConverters

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the form of Room's generated DAOs (room-compiler is not run), against the
 * epgmedia table that AppDatabase_Impl creates.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EpgDao_Impl(
  __db: RoomDatabase,
) : EpgDao {
  /**
   * The database that every flow, read and write runs against.
   */
  private val __db: RoomDatabase

  /**
   * Works in both directions: bind writes the lists as text, and readEpgEntity parses them back
   * with the matching to-methods.
   */
  private val __commonConverters: CommonConverters = CommonConverters()

  private val __insertAdapterOfEpgEntity: EntityInsertAdapter<EpgEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfEpgEntity = object : EntityInsertAdapter<EpgEntity>() {
      // INSERT OR REPLACE: a row with an existing channelId is replaced whole.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `epgmedia` (`audioInfo`,`channelCategory`,`channelId`,`channelLanguage`,`categoryId`,`languageId`,`channelLogoUrl`,`ndtvChannelLogoUrl`,`customChannelLogoUrl`,`channelName`,`channelPlayUrl`,`multiCastUrl`,`unicastDashUrl`,`unicastHlsUrl`,`multiAudio`,`programList`,`audioQuality`,`billingStatus`,`lcn`,`price`,`videoQuality`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 21 follow the column order in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: EpgEntity) {
        // audioInfo is bound with bindText, while programList at index 16 goes through
        // bindNullableText, so only programList can be stored as NULL. readEpgEntity reads them
        // with text and nullableText to match.
        statement.bindText(1, __commonConverters.fromAudioInfoList(entity.audioInfo))
        statement.bindText(2, entity.channelCategory)
        statement.bindText(3, entity.channelId)
        statement.bindText(4, entity.channelLanguage)
        statement.bindText(5, entity.categoryId)
        statement.bindLong(6, entity.languageId.toLong())
        statement.bindText(7, entity.channelLogoUrl)
        statement.bindText(8, entity.ndtvChannelLogoUrl)
        statement.bindText(9, entity.customChannelLogoUrl)
        statement.bindText(10, entity.channelName)
        // The four stream URLs are optional; a null becomes SQL NULL and reads back as null.
        bindNullableText(statement, 11, entity.channelPlayUrl)
        bindNullableText(statement, 12, entity.multiCastUrl)
        bindNullableText(statement, 13, entity.unicastDashUrl)
        bindNullableText(statement, 14, entity.unicastHlsUrl)
        // The flag is stored as 1 or 0, and readEpgEntity treats any nonzero value as true.
        statement.bindLong(15, if (entity.multiAudio) 1L else 0L)
        bindNullableText(statement, 16, __commonConverters.fromProgramList(entity.programList))
        bindNullableText(statement, 17, entity.audioQuality)
        bindNullableText(statement, 18, entity.billingStatus)
        statement.bindLong(19, entity.lcn.toLong())
        statement.bindText(20, entity.price)
        bindNullableText(statement, 21, entity.videoQuality)
      }
    }
  }

  /**
   * limit and offset fill the two placeholders in that order; with limit 20 and offset 40 the flow
   * emits the 41st to 60th channels by name.
   */
  public override fun getAllPaged(limit: Int, offset: Int): Flow<List<EpgEntity>> {
    val _sql: String = "SELECT * FROM epgmedia order by channelName ASC LIMIT ? OFFSET ?"
    // false runs the query outside a transaction, and the table list tells Room which changes
    // re-trigger the flow.
    return createFlow(__db, false, arrayOf("epgmedia")) { _connection ->
      queryList(_connection, _sql) { _stmt ->
        _stmt.bindLong(1, limit.toLong())
        _stmt.bindLong(2, offset.toLong())
      }
    }
  }

  public override fun getAll(): Flow<List<EpgEntity>> {
    val _sql: String = "SELECT * FROM epgmedia order by channelName ASC"
    return createFlow(__db, false, arrayOf("epgmedia")) { _connection ->
      queryList(_connection, _sql) {}
    }
  }

  /**
   * Each id binds as text at slots 1 to n; three ids produce IN (?,?,?).
   */
  public override fun getChannelsByIds(channelIds: List<String>): List<EpgEntity> =
      blockingList(listQuery("SELECT * FROM epgmedia where channelId IN (", channelIds.size,
      ") ORDER BY channelName ASC")) { _stmt ->
    channelIds.forEachIndexed { _index, _item -> _stmt.bindText(_index + 1, _item) }
  }

  public override fun getEpgEntity(channelId: String): EpgEntity? =
      blockingList("SELECT * FROM epgmedia where channelId =?") { _stmt ->
    _stmt.bindText(1, channelId)
  }.firstOrNull()

  /**
   * channelIds are matched against categoryId and channelLangIds against languageId; a row that
   * matches either list is returned.
   */
  public override fun getAllChannelWithCategoryAndLanguage(channelIds: List<Int>,
      channelLangIds: List<Int>): List<EpgEntity> {
    val _sql: String = "SELECT * FROM epgmedia where (categoryId IN (" +
        placeholders(channelIds.size) + ") OR languageId IN (" + placeholders(channelLangIds.size) +
        ")) ORDER BY channelName ASC"
    // Category ids bind first and language ids follow them: with 2 category ids and 3 language
    // ids, they bind at 1-2 and 3-5.
    return blockingList(_sql) { _stmt ->
      bindInts(_stmt, 1, channelIds)
      bindInts(_stmt, 1 + channelIds.size, channelLangIds)
    }
  }

  public override fun getAllChannelWithCategoryId(channelIds: ArrayList<Int>): List<EpgEntity> =
      channelsIn(channelIds)

  public override fun getAllChannelWithCategoryLanguageSearch(channelIds: List<Int>,
      query: String): List<EpgEntity> {
    val _sql: String = listQuery("SELECT * FROM epgmedia where channelId IN (", channelIds.size,
        ") AND channelName LIKE '%' || ? || '%' ORDER BY channelName ASC")
    // The search text takes the slot after the last id and is wrapped in % on both sides, so "new"
    // matches any name that contains it.
    return blockingList(_sql) { _stmt ->
      bindInts(_stmt, 1, channelIds)
      _stmt.bindText(channelIds.size + 1, query)
    }
  }

  public override fun getAllChannelWithChannelIds(channelIds: ArrayList<Int>): List<EpgEntity> =
      channelsIn(channelIds)

  public override fun getAllChannelWithBroadcasters(channelIds: ArrayList<Int>): List<EpgEntity> =
      channelsIn(channelIds)

  /**
   * Runs read-write inside a transaction, and insertAll does the same, so a failing row rolls back
   * the whole list.
   */
  public override fun insert(media: EpgEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfEpgEntity.insert(_connection, media)
  }

  public override fun insertAll(mediaList: List<EpgEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfEpgEntity.insert(_connection, mediaList)
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM epgmedia"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * count(channelId) skips rows whose channelId is NULL.
   */
  public override fun count(): Int {
    val _sql: String = "SELECT count(channelId) FROM epgmedia"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * queryData is the whole LIKE pattern, so any % wildcards must come from the caller; without
   * them it matches the full name, ignoring ASCII case.
   */
  public override fun getChannelsByName(queryData: String): List<EpgEntity> =
      blockingList("SELECT * FROM epgmedia where channelName like ? ORDER BY channelName ASC") {
      _stmt ->
    _stmt.bindText(1, queryData)
  }

  /**
   * Under LIKE, SQLite compares the integer lcn as text, so the pattern "10%" matches 10, 101 and
   * 1005.
   */
  public override fun getChannelByLCN(queryData: String): List<EpgEntity> =
      blockingList("select * from epgmedia where lcn like ? order by channelName") { _stmt ->
    _stmt.bindText(1, queryData)
  }

  /**
   * Yields a list of at most one row, which is empty when the table is empty.
   */
  public override fun getRandom(): List<EpgEntity> =
      blockingList("select * from epgmedia ORDER by RANDOM()  limit 1") {}

  // The three channel-id queries share one statement: channelId IN (ids) by channel name.
  private fun channelsIn(channelIds: List<Int>): List<EpgEntity> =
      blockingList(listQuery("SELECT * FROM epgmedia where channelId IN (", channelIds.size,
      ") ORDER BY channelName ASC")) { _stmt ->
    bindInts(_stmt, 1, channelIds)
  }

  /**
   * Read-only and outside a transaction; it blocks the calling thread until the list is built.
   */
  private fun blockingList(_sql: String, bind: (SQLiteStatement) -> Unit): List<EpgEntity> =
      performBlocking(__db, true, false) { _connection ->
    queryList(_connection, _sql, bind)
  }

  /**
   * bind runs before the first step, and the finally closes the statement even when binding or
   * mapping throws.
   */
  private fun queryList(_connection: SQLiteConnection, _sql: String,
      bind: (SQLiteStatement) -> Unit): List<EpgEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _result: MutableList<EpgEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(readEpgEntity(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Reads the current row by column name, so SELECT * column order does not matter.
  private fun readEpgEntity(_stmt: SQLiteStatement): EpgEntity {
    fun text(name: String): String = _stmt.getText(getColumnIndexOrThrow(_stmt, name))
    fun nullableText(name: String): String? = getColumnIndexOrThrow(_stmt, name).let {
      if (_stmt.isNull(it)) null else _stmt.getText(it)
    }
    // Reads the 64-bit value and keeps its low 32 bits; the boolean multiAudio is read through
    // this helper too.
    fun int(name: String): Int = _stmt.getLong(getColumnIndexOrThrow(_stmt, name)).toInt()
    // The arguments are positional, so their order must follow EpgEntity's constructor.
    return EpgEntity(
        __commonConverters.toAudioInfoList(text("audioInfo")),
        text("channelCategory"),
        text("channelId"),
        text("channelLanguage"),
        text("categoryId"),
        int("languageId"),
        text("channelLogoUrl"),
        text("ndtvChannelLogoUrl"),
        text("customChannelLogoUrl"),
        text("channelName"),
        nullableText("channelPlayUrl"),
        nullableText("multiCastUrl"),
        nullableText("unicastDashUrl"),
        nullableText("unicastHlsUrl"),
        int("multiAudio") != 0,
        __commonConverters.toProgramList(nullableText("programList")),
        nullableText("audioQuality"),
        nullableText("billingStatus"),
        int("lcn"),
        text("price"),
        nullableText("videoQuality"))
  }

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  /**
   * first is the 1-based slot of the first value: first 3 with [7, 9] binds 7 at slot 3 and 9 at
   * slot 4.
   */
  private fun bindInts(statement: SQLiteStatement, first: Int, values: List<Int>) {
    values.forEachIndexed { _index, _item -> statement.bindLong(first + _index, _item.toLong()) }
  }

  private fun placeholders(count: Int): String =
      StringBuilder().also { appendPlaceholders(it, count) }.toString()

  /**
   * listQuery(head, 2, tail) returns head + "?,?" + tail.
   */
  private fun listQuery(head: String, count: Int, tail: String): String =
      head + placeholders(count) + tail

  public companion object {
    /**
     * Empty because CommonConverters is built directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
