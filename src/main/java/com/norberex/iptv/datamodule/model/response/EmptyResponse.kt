/*
 * Holds one nullable response value of any type, which is null unless supplied.
 */
package com.norberex.iptv.datamodule.model.response

data class EmptyResponse(
    val response: Any? = null
)
