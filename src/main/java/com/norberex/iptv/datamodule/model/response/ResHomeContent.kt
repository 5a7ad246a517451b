package com.norberex.iptv.datamodule.model.response

/**
 * The home screen's content tiles, grouped by category. Each tile names the app it opens
 * (packageName), its label, its logo (a drawable id as text) and its kind ("Home Item",
 * "Providers").
 */
class ResHomeContent {
    class Category {
        data class Content(
            val packageName: String,
            val contentName: String,
            val itemLogo: String,
            val contentType: String
        )
    }
}
