/*
 * Implements LanguageDao on top of Room's RoomDatabase. Writes go through one insert adapter on a
 * writable, transactional connection, and reads map rows of table languagemedia back to
 * LanguageEntity objects. The channelIds column is the only one that passes through
 * CommonConverters: it is turned into text on insert and parsed back on read by the same converter
 * instance. get and getAll return Flows built by createFlow, which run their query when collected
 * and again whenever languagemedia changes, so the inserts and deleteAll here trigger fresh
 * emissions. count and deleteAll run blocking on the calling thread.
 */
package com.norberex.iptv.datamodule.database.modules.language

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.norberex.iptv.datamodule.database.utils.CommonConverters
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * One CommonConverters instance is created per DAO and used both when binding inserts and when
 * reading rows, so the encoding and decoding of channelIds stay paired.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "DEPRECATION_ERROR", "UNCHECKED_CAST", "USELESS_CAST", "NAME_SHADOWING", "UNUSED_VARIABLE")
class LanguageDao_Impl(
    private val db: RoomDatabase,
) : LanguageDao {
    private val commonConverters: CommonConverters = CommonConverters()

    /**
     * INSERT OR REPLACE means a row whose languageId already exists is replaced rather than
     * rejected. For example, inserting id 5 twice leaves one row holding the second entity's
     * values.
     */
    private val insertAdapterOfLanguageEntity: EntityInsertAdapter<LanguageEntity> = object : EntityInsertAdapter<LanguageEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `languagemedia` (`channelCount`,`channelIds`,`languageId`,`languageName`,`languageCode`,`sortOrder`) VALUES (?,?,?,?,?,?)"

        // Bind positions 1 to 6 follow the column list in createQuery, so reordering one requires
        // reordering the other the same way.
        protected override fun bind(statement: SQLiteStatement, entity: LanguageEntity) {
            statement.bindLong(1, entity.channelCount.toLong())
            val _tmp = commonConverters.fromChannelIds(entity.channelIds)
            // A null converter result is stored as SQL NULL; reads later reject such a row if
            // toChannelIds also yields null for it.
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp)
            }
            statement.bindLong(3, entity.languageId.toLong())
            statement.bindText(4, entity.languageName)
            statement.bindText(5, entity.languageCode)
            statement.bindLong(6, entity.sortOrder.toLong())
        }
    }

    /**
     * Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true)
     * and blocks the caller until the write finishes.
     */
    public override fun insert(languageEntity: LanguageEntity): Unit = performBlocking(db, false, true) { _connection ->
        insertAdapterOfLanguageEntity.insert(_connection, languageEntity)
    }

    /**
     * The whole list is written inside the one transaction opened by performBlocking. Because of
     * REPLACE, duplicate languageIds within the list end up holding the later entry's values.
     */
    public override fun insertAll(languageList: List<LanguageEntity>): Unit = performBlocking(db, false, true) { _connection ->
        insertAdapterOfLanguageEntity.insert(_connection, languageList)
    }

    /**
     * The returned Flow fails with IllegalStateException when no row matches id. This can also
     * happen mid-collection: the query reruns on each table change, so a later deleteAll makes the
     * next run find no row.
     */
    public override fun get(id: Int): Flow<LanguageEntity> {
        val _sql: String = "SELECT * FROM languagemedia WHERE languageId = ? LIMIT 1"
        return createFlow(db, false, arrayOf("languagemedia")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                // Indexes are looked up by name because SELECT * does not fix column order; a
                // missing column throws.
                val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
                val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
                val _columnIndexOfLanguageId: Int = getColumnIndexOrThrow(_stmt, "languageId")
                val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
                val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _result: LanguageEntity
                if (_stmt.step()) {
                    val _tmpChannelCount: Int
                    _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
                    val _tmpChannelIds: List<Int>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfChannelIds)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfChannelIds)
                    }
                    _tmpChannelIds = commonConverters.toChannelIds(_tmp)
                    // LanguageEntity.channelIds is non-nullable, so a row whose channelIds decodes
                    // to null cannot be built and reading fails instead.
                    if (_tmpChannelIds == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                    }
                    val _tmpLanguageId: Int
                    _tmpLanguageId = _stmt.getLong(_columnIndexOfLanguageId).toInt()
                    val _tmpLanguageName: String
                    _tmpLanguageName = _stmt.getText(_columnIndexOfLanguageName)
                    val _tmpLanguageCode: String
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    val _tmpSortOrder: Int
                    _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    _result = LanguageEntity(
                        channelCount = _tmpChannelCount,
                        channelIds = _tmpChannelIds,
                        languageId = _tmpLanguageId,
                        languageName = _tmpLanguageName,
                        languageCode = _tmpLanguageCode,
                        sortOrder = _tmpSortOrder,
                    )
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.norberex.iptv.datamodule.database.modules.language.LanguageEntity'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the whole table sorted by sortOrder ascending; for example, rows with sortOrder 2, 0,
     * 1 come out as 0, 1, 2. Rows sharing a sortOrder have no guaranteed relative order, and an
     * empty table emits an empty list rather than failing.
     */
    public override fun getAll(): Flow<List<LanguageEntity>> {
        val _sql: String = "SELECT * FROM languagemedia ORDER BY sortOrder ASC"
        return createFlow(db, false, arrayOf("languagemedia")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channelCount")
                val _columnIndexOfChannelIds: Int = getColumnIndexOrThrow(_stmt, "channelIds")
                val _columnIndexOfLanguageId: Int = getColumnIndexOrThrow(_stmt, "languageId")
                val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
                val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _result: MutableList<LanguageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LanguageEntity
                    val _tmpChannelCount: Int
                    _tmpChannelCount = _stmt.getLong(_columnIndexOfChannelCount).toInt()
                    val _tmpChannelIds: List<Int>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfChannelIds)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfChannelIds)
                    }
                    _tmpChannelIds = commonConverters.toChannelIds(_tmp)
                    if (_tmpChannelIds == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                    }
                    val _tmpLanguageId: Int
                    _tmpLanguageId = _stmt.getLong(_columnIndexOfLanguageId).toInt()
                    val _tmpLanguageName: String
                    _tmpLanguageName = _stmt.getText(_columnIndexOfLanguageName)
                    val _tmpLanguageCode: String
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    val _tmpSortOrder: Int
                    _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    _item = LanguageEntity(
                        channelCount = _tmpChannelCount,
                        channelIds = _tmpChannelIds,
                        languageId = _tmpLanguageId,
                        languageName = _tmpLanguageName,
                        languageCode = _tmpLanguageCode,
                        sortOrder = _tmpSortOrder,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads on a read-only connection without a transaction. COUNT(*) returns one row even for an
     * empty table, giving 0; the else branch also yields 0 if no row came back.
     */
    public override fun count(): Int {
        val _sql: String = "SELECT COUNT(*) FROM languagemedia"
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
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
     * step executes the DELETE, which removes every row. Any get or getAll flow being collected
     * then reruns: getAll emits an empty list and get fails.
     */
    public override fun deleteAll() {
        val _sql: String = "DELETE FROM languagemedia"
        performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns an empty list; the converter this class needs is created directly in its constructor
     * rather than supplied to it.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
