/*
 * Holds login details as immutable values; each property has a default, so STBData() needs no
 * arguments and copy() can replace single fields.
 */
package com.norberex.iptv.datamodule.model.response.login

data class STBData(
    val helpLineNumber: String="",
    val lcoCode: String="",
    val lcoMobile:String="",
    val lcoName:String="",
    val lcoId: String="",
    val mobileNo:String="",
    val status:Int=0,
    val stbId:Int=0,
    val subscriberCode: String="",
    val subscriberId:Int=0,
    val subscriberName: String="",
    val uuid:String = ""
)
