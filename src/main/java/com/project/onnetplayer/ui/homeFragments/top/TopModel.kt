/*
 * Groups a list of channel entries under a header string and id.
 */
package com.project.onnetplayer.ui.homeFragments.top

import com.norberex.iptv.datamodule.database.modules.epg.EpgEntity

data class TopModel(
    val data: List<EpgEntity>,
    val header: String,
    val id: Int
)
