package com.norberex.iptv.datamodule.model.response

/**
 * The CAS general settings. No caller reads a field of it yet.
 */
class ResGeneralSettings
