/*
 * Immutable set-top box description whose status flags, MAC addresses and versions are all plain
 * strings.
 */
package com.norberex.iptv.datamodule.model.request.login

data class ReqCreateStb(
    val activationStatus: String,
    val assignedFlag: String,
    val blacklistStatus: String,
    val deviceMasterCode: String,
    val ethernetMac: String,
    val faultyStatus: String,
    val manufacturer: String,
    val networkType: String,
    val osVersion: String,
    val serialNo: String,
    val subId: Int,
    val swVersion: String,
    val totalStorage: String,
    val usedStorage: String,
    val warrentyDate: String,
    val wifiMac: String
)
