/*
 * Stores and reads category rows of the categorymedia table through Room. Writes go through one
 * insert adapter that replaces any row with the same categoryId. get and getAll return Flows that
 * rerun their query whenever categorymedia changes, so any insert or deleteAll makes them emit
 * again. count and deleteAll are one-shot blocking statements. channelIds is only ever converted
 * between a list and a nullable text column by the shared CommonConverters instance.
 */
package com.norberex.iptv.datamodule.database.modules.category

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.norberex.iptv.datamodule.database.utils.CommonConverters

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class CategoryDao_Impl(
  __db: RoomDatabase,
) : CategoryDao {
  private val __db: RoomDatabase

  /**
   * One converter instance serves both ways: binding channelIds in the adapter, and reading them
   * back in get and getAll.
   */
  private val __commonConverters: CommonConverters = CommonConverters()

  /**
   * Built once in init and reused by insert and insertAll, so both use the same statement and
   * binding.
   */
  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      // INSERT OR REPLACE makes a row with an existing categoryId replace the stored one instead
      // of failing. Inserting category 3 twice leaves exactly one row with id 3, holding the
      // second values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `categorymedia` (`categoryId`,`categoryName`,`channelCount`,`channelIds`,`categoryLogoUrl`,`sortOrder`) VALUES (?,?,?,?,?,?)"

      // Binds the six placeholders in the order of the column list. Any change to that list must
      // move these indexes with it.
      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindLong(1, entity.categoryId.toLong())
        statement.bindText(2, entity.categoryName)
        statement.bindLong(3, entity.channelCount.toLong())
        // If channelIds is null, or the converter returns null, the column is stored as SQL NULL
        // rather than as text.
        val _tmp: String? = __commonConverters.fromChannelIds(entity.channelIds)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.categoryLogoUrl)
        statement.bindLong(6, entity.sortOrder.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction and blocks the calling thread until the row
   * is written.
   */
  public override fun insert(categoryEntity: CategoryEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categoryEntity)
  }

  /**
   * The whole list is written in one transaction, so a failure part way commits none of its rows.
   * An empty list writes nothing.
   */
  public override fun insertAll(categoryList: List<CategoryEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categoryList)
  }

  /**
   * Emits the category with this id, then emits again each time categorymedia is modified.
   */
  public override fun get(id: Int): Flow<CategoryEntity> {
    val _sql: String = "SELECT * FROM categorymedia WHERE categoryId = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("categorymedia")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are looked up by name because the query uses SELECT *. A missing column throws.
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
        val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
        val _columnIndexOfCategoryLogoUrl: Int = getColumnIndexOrThrow(_stmt, "categoryLogoUrl")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: CategoryEntity
        if (_stmt.step()) {
          val _tmpCategoryId: Int
          // Integer columns are read as Long and narrowed to Int, so a stored value above
          // Int.MAX_VALUE wraps.
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpCategoryName: String
          _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          val _tmpChannelCount: Int
          _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
          val _tmpChannelIds: String?
          if (_stmt.isNull(_columnIndexOfChannelIds)) {
            _tmpChannelIds = null
          } else {
            _tmpChannelIds = _stmt.getText(_columnIndexOfChannelIds)
          }
          val _tmpChannelIds_1: List<Int>? = __commonConverters.toChannelIds(_tmpChannelIds)
          val _tmpCategoryLogoUrl: String
          _tmpCategoryLogoUrl = _stmt.getText(_columnIndexOfCategoryLogoUrl)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _result = CategoryEntity(_tmpCategoryId,_tmpCategoryName,_tmpChannelCount,_tmpChannelIds_1,_tmpCategoryLogoUrl,_tmpSortOrder)
        } else {
          // With no matching row, for example after deleteAll, this throws IllegalStateException
          // and the flow fails for its collector instead of emitting.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.norberex.iptv.datamodule.database.modules.category.CategoryEntity'.")
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<CategoryEntity>> {
    // Rows come back by ascending sortOrder. Rows that share a sortOrder have no guaranteed
    // relative order.
    val _sql: String = "SELECT * FROM categorymedia ORDER BY sortOrder ASC"
    return createFlow(__db, false, arrayOf("categorymedia")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
        val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
        val _columnIndexOfCategoryLogoUrl: Int = getColumnIndexOrThrow(_stmt, "categoryLogoUrl")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<CategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoryEntity
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpCategoryName: String
          _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          val _tmpChannelCount: Int
          _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
          val _tmpChannelIds: String?
          if (_stmt.isNull(_columnIndexOfChannelIds)) {
            _tmpChannelIds = null
          } else {
            _tmpChannelIds = _stmt.getText(_columnIndexOfChannelIds)
          }
          val _tmpChannelIds_1: List<Int>? = __commonConverters.toChannelIds(_tmpChannelIds)
          val _tmpCategoryLogoUrl: String
          _tmpCategoryLogoUrl = _stmt.getText(_columnIndexOfCategoryLogoUrl)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = CategoryEntity(_tmpCategoryId,_tmpCategoryName,_tmpChannelCount,_tmpChannelIds_1,_tmpCategoryLogoUrl,_tmpSortOrder)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM categorymedia"
    // Read-only and outside a transaction, because it only reads one value.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even for an empty table, and that row holds 0. The else branch
        // only covers a statement that yields no row.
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

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM categorymedia"
    // Removes every row in one write transaction. Collectors of getAll are then notified and
    // receive an empty list.
    return performBlocking(__db, false, true) { _connection ->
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
     * Returns no classes, because the only converter used here is created directly as
     * __commonConverters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
