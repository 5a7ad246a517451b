package com.norberex.iptv.datamodule.network

/**
 * The update service at ApiConfig.BASE_API_UPDATE. DataModule.Network.update() builds it; no call
 * is declared on it yet.
 */
interface UpdateRestApi
