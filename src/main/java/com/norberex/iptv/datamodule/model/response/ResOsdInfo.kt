package com.norberex.iptv.datamodule.model.response

/**
 * Extends ArrayList so a bare list of on-screen messages is the whole response, as ResBouquets
 * does. startTime is in epoch milliseconds and duration in milliseconds.
 */
class ResOsdInfo : ArrayList<ResOsdInfo.ResOsdInfoItem>() {
    data class ResOsdInfoItem(
        val id: Int = 0,
        val readFlag: Boolean = false,
        val revoke: Boolean = false,
        val osdConfiguration: OsdConfiguration = OsdConfiguration(),
        val osdMessage: OsdMessage = OsdMessage()
    ) {
        /**
         * Colours and font size are the codes that fingerprint Utils maps to resources.
         * scrolling 1 is a ticker, forced 1 hides the close button, polarization 0 is the top.
         */
        data class OsdConfiguration(
            val startTime: Long = 0,
            val duration: Int = 0,
            val scrolling: Int = 0,
            val forced: Int = 0,
            val polarization: Int = 0,
            val marque: Int = 0,
            val bgColour: Int = 0,
            val fontColour: Int = 0,
            val fontSize: Int = 0,
            val transparency: Int = 0,
            val contentIdentifier: Int = 0
        )

        data class OsdMessage(
            val title: String = "",
            val message: String = ""
        )
    }
}
