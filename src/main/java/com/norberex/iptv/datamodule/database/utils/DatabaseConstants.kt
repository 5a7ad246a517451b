/*
 * Holds the database version number, the database file name and the table names as compile-time
 * constants shared across the data layer.
 */
package com.norberex.iptv.datamodule.database.utils

object DatabaseConstants {

    const val DATABASE_VERSION = 7

    const val DATABASE_NAME = "iptv_db"

    const val DB_TABLE_ECM = "ecm"

    const val DB_TABLE_EPG_MEDIA = "epgmedia"

    const val DB_TABLE_CATEGORY_MEDIA = "categorymedia"

    const val DB_TABLE_LANGUAGE_MEDIA = "languagemedia"

    const val DB_TABLE_BROADCASTERS = "broadcasters"
}
