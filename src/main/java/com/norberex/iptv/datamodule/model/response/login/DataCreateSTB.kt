/*
 * Holds one device record as an immutable set of properties, with equals, hashCode, copy and
 * toString generated from them.
 */
package com.norberex.iptv.datamodule.model.response.login

/**
 * Every property is required and non-null; lcoCode, model and type are typed Any, so they accept
 * values of any shape.
 */
data class DataCreateSTB(
    val activationStatus: Int,
    val assignedFlag: Int,
    val blacklistStatus: Int,
    val createdBy: String,
    val createdDate: Long,
    val deviceMasterCode: String,
    val ethernetMac: String,
    val faultyStatus: Int,
    val id: Int,
    val lcoCode: Any,
    val lcoId: Int,
    val lcoName: String,
    val manufacturer: String,
    val model: Any,
    val modifiedBy: String,
    val networkType: String,
    val osVersion: String,
    val serialNo: String,
    val subId: Int,
    val swVersion: String,
    val totalStorage: Int,
    val type: Any,
    val updatedDate: Long,
    val usedStorage: Int,
    val warrentyDate: Long,
    val wifiMac: String
)
