/*
 * Wraps one updated string value in an immutable data class.
 */
package com.project.onnetplayer.ui.home.mqtt

data class DataUpdateEvent(val updatedData: String)
