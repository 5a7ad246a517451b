/*
 * Gives the abstract AppDatabase a concrete Room database over five tables: epgmedia,
 * categorymedia, languagemedia, ecm and broadcasters. It also hands out one lazily built DAO for
 * each table group, each DAO built with this instance. When Room opens the file it uses the
 * delegate from createOpenDelegate: createAllTables builds the schema on a fresh file, onOpen
 * attaches invalidation tracking, and onValidateSchema checks each live table against the expected
 * column layout. The same five table names are repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table change must be made
 * in every one of them and the version raised.
 */
package com.norberex.iptv.datamodule.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersDao
import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersDao_Impl
import com.norberex.iptv.datamodule.database.modules.category.CategoryDao
import com.norberex.iptv.datamodule.database.modules.category.CategoryDao_Impl
import com.norberex.iptv.datamodule.database.modules.epg.EpgDao
import com.norberex.iptv.datamodule.database.modules.epg.EpgDao_Impl
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmDao
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmDao_Impl
import com.norberex.iptv.datamodule.database.modules.language.LanguageDao
import com.norberex.iptv.datamodule.database.modules.language.LanguageDao_Impl

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created on first access and then reused for the life of this object; Kotlin's
   * default lazy is synchronized, so two threads calling an accessor at once still get one shared
   * instance.
   */
  private val _epgDao: Lazy<EpgDao> = lazy {
    EpgDao_Impl(this)
  }

  private val _ecmDao: Lazy<EcmDao> = lazy {
    EcmDao_Impl(this)
  }

  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  private val _languageDao: Lazy<LanguageDao> = lazy {
    LanguageDao_Impl(this)
  }

  private val _broadcastersDao: Lazy<BroadcastersDao> = lazy {
    BroadcastersDao_Impl(this)
  }

  /**
   * Room uses the returned callbacks to create, open, migrate and validate the database file;
   * nothing here is cached, so each call builds a new delegate object.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, then the identity hash and the legacy identity hash;
    // the first hash must be the exact string createAllTables writes into room_master_table, and
    // both must change together with version 7 whenever a table definition below changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "d21e79cddbacf1eb73bafbda01d105bf", "77f0d3a0ff524ef05b96cd72d09d663e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // channelId is the TEXT primary key, so a second row with the same id conflicts instead of
        // adding a duplicate; the nullable columns here must stay notNull false in
        // onValidateSchema, and every NOT NULL column must be given a value on insert since none
        // has a default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `epgmedia` (`audioInfo` TEXT NOT NULL, `channelCategory` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelLanguage` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `channelLogoUrl` TEXT NOT NULL, `ndtvChannelLogoUrl` TEXT NOT NULL, `customChannelLogoUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `channelPlayUrl` TEXT, `multiCastUrl` TEXT, `unicastDashUrl` TEXT, `unicastHlsUrl` TEXT, `multiAudio` INTEGER NOT NULL, `programList` TEXT, `audioQuality` TEXT, `billingStatus` TEXT, `lcn` INTEGER NOT NULL, `price` TEXT NOT NULL, `videoQuality` TEXT, PRIMARY KEY(`channelId`))")
        // Keyed by an INTEGER categoryId; channelIds is the only column in this table that may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categorymedia` (`categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `channelIds` TEXT, `categoryLogoUrl` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
        // Unlike categorymedia, channelIds here is NOT NULL, and languageId is the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `languagemedia` (`channelCount` INTEGER NOT NULL, `channelIds` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `languageName` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`languageId`))")
        // Column names are snake_case, and the key is channel_id rather than id, so the table
        // holds at most one row per channel while id may repeat.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ecm` (`channel_id` INTEGER NOT NULL, `display_type` INTEGER NOT NULL, `fingerprint_config` TEXT NOT NULL, `fingerprint_type` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // Every column is NOT NULL and broadcasterId is the sole key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `broadcasters` (`broadcasterId` INTEGER NOT NULL, `broadcasterName` TEXT NOT NULL, `broadcasterNameAlias` TEXT NOT NULL, `broadcasterLogo` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `channelIds` TEXT NOT NULL, PRIMARY KEY(`broadcasterId`))")
        // Room reads this bookkeeping table on later opens to compare the stored identity hash
        // with the one passed to the delegate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row key is a fixed value and INSERT OR REPLACE overwrites it, so the table always
        // holds a single row carrying the current hash, even after a drop-and-recreate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd21e79cddbacf1eb73bafbda01d105bf')")
      }

      // Room calls this when it falls back to a destructive migration and then runs
      // createAllTables; room_master_table is not dropped, so its row is simply replaced by the
      // INSERT OR REPLACE there.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `epgmedia`")
        connection.execSQL("DROP TABLE IF EXISTS `categorymedia`")
        connection.execSQL("DROP TABLE IF EXISTS `languagemedia`")
        connection.execSQL("DROP TABLE IF EXISTS `ecm`")
        connection.execSQL("DROP TABLE IF EXISTS `broadcasters`")
      }

      // No rows are seeded, so a new database starts with all five tables empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that DAO writes to the tracked tables can notify observers
        // registered through the invalidation tracker.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Drops Room's full-text-search sync triggers before migration steps run so they cannot
        // fire on tables being altered; none of the current tables is an FTS table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one, and returns at
      // the first mismatch with both layouts in the message; only when all five match does it
      // reach the valid result at the end.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsEpgmedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are column name, declared type, notNull, primary-key position (0 means not
        // part of the key), default value and origin; each must agree exactly with the CREATE
        // statement in createAllTables.
        _columnsEpgmedia.put("audioInfo", TableInfo.Column("audioInfo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("channelCategory", TableInfo.Column("channelCategory", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks channelId as the first and only key column, matching PRIMARY
        // KEY(`channelId`).
        _columnsEpgmedia.put("channelId", TableInfo.Column("channelId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("channelLanguage", TableInfo.Column("channelLanguage", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("languageId", TableInfo.Column("languageId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("channelLogoUrl", TableInfo.Column("channelLogoUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("ndtvChannelLogoUrl", TableInfo.Column("ndtvChannelLogoUrl", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("customChannelLogoUrl", TableInfo.Column("customChannelLogoUrl",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false: this column and the other stream URLs may hold SQL NULL, as in the CREATE
        // statement.
        _columnsEpgmedia.put("channelPlayUrl", TableInfo.Column("channelPlayUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("multiCastUrl", TableInfo.Column("multiCastUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("unicastDashUrl", TableInfo.Column("unicastDashUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("unicastHlsUrl", TableInfo.Column("unicastHlsUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("multiAudio", TableInfo.Column("multiAudio", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("programList", TableInfo.Column("programList", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("audioQuality", TableInfo.Column("audioQuality", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("billingStatus", TableInfo.Column("billingStatus", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("lcn", TableInfo.Column("lcn", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpgmedia.put("videoQuality", TableInfo.Column("videoQuality", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, so the expected table declares no foreign keys and no indices;
        // adding an index to the schema without adding it here would fail validation.
        val _foreignKeysEpgmedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEpgmedia: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEpgmedia: TableInfo = TableInfo("epgmedia", _columnsEpgmedia, _foreignKeysEpgmedia,
            _indicesEpgmedia)
        // Reads the table's current columns, foreign keys and indices from the open connection.
        val _existingEpgmedia: TableInfo = read(connection, "epgmedia")
        // Any difference in name, type, nullability or key position makes the two TableInfo values
        // unequal; for example, declaring channelPlayUrl NOT NULL in createAllTables while it
        // stays notNull false here would fail this check.
        if (!_infoEpgmedia.equals(_existingEpgmedia)) {
          // trimMargin strips each line up to its leading |, so the message names the table and
          // entity class, then prints the expected layout and the found layout on separate lines.
          return ValidationResult(false, """
              |epgmedia(com.norberex.iptv.datamodule.database.modules.epg.EpgEntity).
              | Expected:
              |""".trimMargin() + _infoEpgmedia + """
              |
              | Found:
              |""".trimMargin() + _existingEpgmedia)
        }
        // Same check for categorymedia, where categoryId is an INTEGER key, unlike the TEXT
        // categoryId column in epgmedia.
        val _columnsCategorymedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategorymedia.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorymedia.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorymedia.put("channelCount", TableInfo.Column("channelCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // The only notNull false column in this table, matching the nullable channelIds in its
        // CREATE statement.
        _columnsCategorymedia.put("channelIds", TableInfo.Column("channelIds", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorymedia.put("categoryLogoUrl", TableInfo.Column("categoryLogoUrl", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorymedia.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategorymedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategorymedia: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategorymedia: TableInfo = TableInfo("categorymedia", _columnsCategorymedia,
            _foreignKeysCategorymedia, _indicesCategorymedia)
        val _existingCategorymedia: TableInfo = read(connection, "categorymedia")
        if (!_infoCategorymedia.equals(_existingCategorymedia)) {
          return ValidationResult(false, """
              |categorymedia(com.norberex.iptv.datamodule.database.modules.category.CategoryEntity).
              | Expected:
              |""".trimMargin() + _infoCategorymedia + """
              |
              | Found:
              |""".trimMargin() + _existingCategorymedia)
        }
        // Same check for languagemedia; channelIds is notNull true here, unlike in categorymedia.
        val _columnsLanguagemedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanguagemedia.put("channelCount", TableInfo.Column("channelCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguagemedia.put("channelIds", TableInfo.Column("channelIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // languageId carries key position 1, matching PRIMARY KEY(`languageId`).
        _columnsLanguagemedia.put("languageId", TableInfo.Column("languageId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguagemedia.put("languageName", TableInfo.Column("languageName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguagemedia.put("languageCode", TableInfo.Column("languageCode", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguagemedia.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguagemedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanguagemedia: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLanguagemedia: TableInfo = TableInfo("languagemedia", _columnsLanguagemedia,
            _foreignKeysLanguagemedia, _indicesLanguagemedia)
        val _existingLanguagemedia: TableInfo = read(connection, "languagemedia")
        if (!_infoLanguagemedia.equals(_existingLanguagemedia)) {
          return ValidationResult(false, """
              |languagemedia(com.norberex.iptv.datamodule.database.modules.language.LanguageEntity).
              | Expected:
              |""".trimMargin() + _infoLanguagemedia + """
              |
              | Found:
              |""".trimMargin() + _existingLanguagemedia)
        }
        // Same check for ecm, using the snake_case names from its CREATE statement.
        val _columnsEcm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEcm.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEcm.put("display_type", TableInfo.Column("display_type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEcm.put("fingerprint_config", TableInfo.Column("fingerprint_config", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEcm.put("fingerprint_type", TableInfo.Column("fingerprint_type", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // id is position 0, not part of the key; channel_id above is the key.
        _columnsEcm.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEcm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEcm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEcm: TableInfo = TableInfo("ecm", _columnsEcm, _foreignKeysEcm, _indicesEcm)
        val _existingEcm: TableInfo = read(connection, "ecm")
        if (!_infoEcm.equals(_existingEcm)) {
          return ValidationResult(false, """
              |ecm(com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity).
              | Expected:
              |""".trimMargin() + _infoEcm + """
              |
              | Found:
              |""".trimMargin() + _existingEcm)
        }
        // Same check for broadcasters, the last table; every column here is notNull true.
        val _columnsBroadcasters: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBroadcasters.put("broadcasterId", TableInfo.Column("broadcasterId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBroadcasters.put("broadcasterName", TableInfo.Column("broadcasterName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBroadcasters.put("broadcasterNameAlias",
            TableInfo.Column("broadcasterNameAlias", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBroadcasters.put("broadcasterLogo", TableInfo.Column("broadcasterLogo", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBroadcasters.put("channelCount", TableInfo.Column("channelCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBroadcasters.put("channelIds", TableInfo.Column("channelIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBroadcasters: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBroadcasters: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBroadcasters: TableInfo = TableInfo("broadcasters", _columnsBroadcasters,
            _foreignKeysBroadcasters, _indicesBroadcasters)
        val _existingBroadcasters: TableInfo = read(connection, "broadcasters")
        if (!_infoBroadcasters.equals(_existingBroadcasters)) {
          return ValidationResult(false, """
              |broadcasters(com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity).
              | Expected:
              |""".trimMargin() + _infoBroadcasters + """
              |
              | Found:
              |""".trimMargin() + _existingBroadcasters)
        }
        // Reached only after all five tables matched their expected layouts.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty, so there are no shadow tables or views to map; the tracker watches
   * exactly the five listed table names.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A write to any listed table invalidates queries observing it; a new table left off this list
    // would never trigger observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "epgmedia", "categorymedia",
        "languagemedia", "ecm", "broadcasters")
  }

  public override fun clearAllTables() {
    // Deletes all rows from the five tables but keeps their definitions; the first argument is
    // false because no table declares foreign keys, so no foreign-key handling is needed during
    // the clear.
    super.performClear(false, "epgmedia", "categorymedia", "languagemedia", "ecm", "broadcasters")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * at build time that every converter those DAOs need was supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(EpgDao::class, EpgDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EcmDao::class, EcmDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LanguageDao::class, LanguageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BroadcastersDao::class, BroadcastersDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns an empty list, so upgrading an older file to version 7 depends on migrations
       * supplied when the database is built, or on a destructive fallback.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // The list stays empty whatever specs are passed in, since there are no auto-migrations to
    // build from them.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the same DAO instance on every call, creating it from its lazy field on
   * the first call.
   */
  public override fun epgDao(): EpgDao = _epgDao.value

  public override fun ecmDao(): EcmDao = _ecmDao.value

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun languageDao(): LanguageDao = _languageDao.value

  public override fun broadcastersDao(): BroadcastersDao = _broadcastersDao.value
}
