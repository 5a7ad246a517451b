package com.project.onnetplayer.ui.homeFragments

import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

/**
 * Holds the last channel lists loaded for the home screen sections.
 */
object HomeCache {
    /**
     * Each list stays null until assigned; nothing here clears it.
     */
    var recommendChannels: List<EpgEntity>? = null
    var sessionChannels: List<EpgEntity>? = null
    var hybridChannels: List<EpgEntity>? = null
}
