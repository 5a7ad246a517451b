/*
 * Root request object, holding one required instance of each part plus an id and a request time
 * kept as text.
 */
package com.norberex.iptv.datamodule.model.request.ota

data class OtaRequest(
    val request_id: String,
    val request_time_utc: String,
    val tenant: Tenant,
    val app: App,
    val platform: Platform,
    val device: Device,
    val runtime: Runtime,
    val current_install: CurrentInstall
)
