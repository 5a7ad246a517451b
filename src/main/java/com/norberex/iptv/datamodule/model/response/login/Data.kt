/*
 * Holds a login response payload in which every field has a default, so a Data can be built from
 * any subset of values.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.google.gson.JsonElement

/**
 * When not supplied, status is 0; message is kept as a JsonElement, so it can hold a string,
 * object or array.
 */
data class Data(
    val subscriberId:String? = null,
    val operator_id:String? = null,
    val stbid:String? = null,
    val token:String?= null,
    val name:String? = null,
    val username:String? = null,
    val mobile_no:String? = null,
    val email:String? = null,
    val access_token:String? = null,
    val subscriber_id:String? = null,
    val message:JsonElement? = null,
    val status:Int = 0
)
