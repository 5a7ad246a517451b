/*
 * Links an update id to its optional Artifact and Delivery details, each null by default.
 */
package com.norberex.iptv.datamodule.model.response.ota

data class Update(
    val update_id: String? = null,
    val artifact: Artifact? = null,
    val delivery: Delivery? = null
)
