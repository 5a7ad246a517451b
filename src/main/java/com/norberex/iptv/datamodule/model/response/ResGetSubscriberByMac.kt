package com.norberex.iptv.datamodule.model.response

/**
 * The subscriber that a box belongs to, looked up by MAC. No caller reads a field of it yet.
 */
class ResGetSubscriberByMac
