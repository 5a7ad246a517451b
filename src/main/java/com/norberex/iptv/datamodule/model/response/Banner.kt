/*
 * Describes one banner entry by its numeric id, name and fname.
 */
package com.norberex.iptv.datamodule.model.response

data class Banner(
val fname: String,
val id: Int,
val name: String
)
