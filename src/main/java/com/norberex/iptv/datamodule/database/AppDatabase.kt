/*
 * Defines the Room database over five entity tables and hands out one shared instance through
 * getInstance. Callers get the instance first, then use its DAO accessors. Room generates the
 * implementations. The companion builds the database once, applying the 2-to-3 migration and
 * otherwise falling back to dropping data.
 */
package com.norberex.iptv.datamodule.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norberex.iptv.datamodule.database.modules.broadcasters.BroadcastersDao
import com.norberex.iptv.datamodule.model.response.broadcasters.BroadcastersEntity
import com.norberex.iptv.datamodule.database.modules.category.CategoryDao
import com.norberex.iptv.datamodule.database.modules.category.CategoryEntity
import com.norberex.iptv.datamodule.database.modules.epg.EpgDao
import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmDao
import com.norberex.iptv.datamodule.database.modules.fingerprint.EcmEntity
import com.norberex.iptv.datamodule.database.modules.language.LanguageDao
import com.norberex.iptv.datamodule.database.modules.language.LanguageEntity

/**
 * Raising version needs a matching Migration; without one, the destructive fallback below clears
 * the stored data.
 */
@Database(
    entities = [
        BroadcastersEntity::class,
        CategoryEntity::class,
        EpgEntity::class,
        LanguageEntity::class,
        EcmEntity::class
    ],
    version = 3
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun broadcastersDao(): BroadcastersDao

    abstract fun categoryDao(): CategoryDao

    abstract fun epgDao(): EpgDao

    abstract fun languageDao(): LanguageDao

    abstract fun ecmDao(): EcmDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked read skips locking once the database is built. The second check inside the
         * lock stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * An upgrade from version 2 runs MIGRATION_2_3 and keeps its rows. Any other older version
         * has no path, so Room drops and recreates all tables. The empty callback adds no
         * behaviour.
         */
        private fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "iptv_db"
            )
                .addMigrations(MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {})
                .build()

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL needs a DEFAULT so that rows already in epgmedia receive a value. Room
                // then checks the table against the version 3 schema.
                database.execSQL("ALTER TABLE epgmedia ADD COLUMN ndtvChannelLogoUrl TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
