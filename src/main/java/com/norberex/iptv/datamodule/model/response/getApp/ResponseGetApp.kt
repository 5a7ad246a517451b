package com.norberex.iptv.datamodule.model.response.getApp

/**
 * The app and STB type answer. No caller reads a field of it yet.
 */
class ResponseGetApp
