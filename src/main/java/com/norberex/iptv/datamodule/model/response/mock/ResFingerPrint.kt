package com.norberex.iptv.datamodule.model.response.mock

/**
 * The mock fingerprint list. No caller reads a field of it yet.
 */
class ResFingerPrint
