package com.example.epgmodule.other

/**
 * What the guide asks of the activity that hosts it: tuning, favourites and focus.
 */
interface HomeActivitySupportInterface {
    /**
     * Tunes the player to the channel with this channel number (lcn).
     */
    fun changeChannelUsingNumber(lcn: String)

    /**
     * Adds the channel to the favourites, or removes it when it is one already. position is the
     * guide row, so the activity can have that row redrawn afterwards.
     */
    fun favouriteClick(channelId: Int, position: Int)

    /**
     * Moves focus out of the activity's top menu once the guide has content to take it.
     */
    fun clearTopFocus()
}
