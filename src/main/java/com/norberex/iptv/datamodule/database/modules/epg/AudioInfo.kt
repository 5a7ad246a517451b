package com.norberex.iptv.datamodule.database.modules.epg

/**
 * One audio track of a channel in the EPG payload, stored as JSON inside epgmedia. No caller reads
 * its fields, so none are kept.
 */
class AudioInfo
