/*
 * Describes one row of the ecm table: a channel's display type, its fingerprint type and its
 * fingerprint settings.
 */
package com.norberex.iptv.datamodule.database.modules.fingerprint

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ecm")
data class EcmEntity(
    @PrimaryKey(autoGenerate = true) var channel_id: Int,
    val display_type:Int,
    val fingerprint_config:FingerprintConfig,
    val fingerprint_type: Int,
    val id:Long
){
    /**
     * Stored whole in a single text column through CommonConverters, not as columns of its own.
     */
    data class FingerprintConfig(
        val bg_color:Int,
        val content_identifier:Int,
        val covert_pattern :Int,
        val covert_type :Int,
        val duration:Int,
        val expiry:Long,
        val font_color:Int,
        val font_size:Int,
        val font_style:Int,
        val interval:Int,
        val left:Int,
        val location:Int,
        val repeat:Int,
        val top:Int,
    )
}
