/*
 * Holds one status flag with no default, so every instance must supply it.
 */
package com.norberex.iptv.datamodule.model.response.login

data class VerifySTBData(
    val status: Boolean
)
