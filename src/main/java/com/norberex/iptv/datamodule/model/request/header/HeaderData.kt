/*
 * Bundles a fixed set of immutable, non-null values into one object; it defines no logic of its
 * own.
 */
package com.norberex.iptv.datamodule.model.request.header

/**
 * All 23 constructor parameters are required, with no defaults; groupId and operatorCode are Int,
 * the rest String, and copy() changes single values.
 */
data class HeaderData(
    val appVersion: String,
    val authToken: String,
    val clientId: String,
    val deviceId: String,
    val deviceImei: String,
    val deviceModel: String,
    val deviceOs: String,
    val deviceType: String,
    val franchiseId: String,
    val api_key: String,
    val groupId: Int,
    val location: String,
    val macAddress: String,
    val operatorCode: Int,
    val networkType: String,
    val operatorId: String,
    val osVersion: String,
    val profileId: String,
    val resolution: String,
    val serviceId:String,
    val subscriberId: String,
    val stbType:String,
    val manufacturerName:String)
