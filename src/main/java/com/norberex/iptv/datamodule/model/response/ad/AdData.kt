package com.norberex.iptv.datamodule.model.response.ad

/**
 * One static ad of ResStaticAd. No caller reads a field of it yet.
 */
class AdData
