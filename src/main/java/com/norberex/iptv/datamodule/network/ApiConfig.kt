package com.norberex.iptv.datamodule.network

/**
 * These are mutable vars, so URLs and keys can be replaced at runtime. Only the home content URL
 * is a compile-time constant.
 */
object ApiConfig {
    var BASE_API = "https://drm.operator.example/"
    var BASE_EPG = "https://epg.operator.example/"
    /**
     * This URL ends in a slash after its path, so relative Retrofit paths go after
     * content-recommendations/.
     */
    var BASE_CONTENT_RECOMMEND = "http://203.0.113.10:8010/content-recommendations/"
    var BASE_SEARCH_RESULTS = "https://epg.operator.example/epg-es/"
    const val BASE_API_NEW_HOME_CONTENT = "https://ssc-sms.vendor.example/acms/v2.1/"
    // The on-demand catalogue that NetworkModule gives NewHomeContentApi.
    var BASE_API_HOME_CONTENT = "https://content.example/acms/v2.1/"
    var STAGING_EPG = "http://203.0.113.11:8075/"
    var BASE_API_LOGIN = "https://sms.operator.example/api/index.php/v1/"
    var BASE_API_LOCAL = "http://192.168.1.232"
    var BASE_API_BANNER = "https://admin.banners.example/api/YOUR_BANNER_TOKEN/"
    var BASE_API_ADFLEX = "https://adflex.operator.example/"
    var BASE_API_AD_DECISION =
        "https://adflex.vendor.example"
    // The VOD ad server that VideoPlayerActivity asks for its VMAP.
    var BASE_API_AD_VMAP = "https://adserver.example/"
    /** The CAS/DRM server whose reachable address HomeActivity hands to the CAS library. */
    var DRM_HOST = "drm.service.example"
    // The location and weather services of the home screen's weather line (outside servers).
    var GEO_API = "https://ipapi.co/json/"
    var GEO_API_FALLBACK = "http://ip-api.com/json/"
    var WEATHER_API = "https://api.openweathermap.org/"
    var WEATHER_ICONS = "https://openweathermap.org/"
    // What the network self-check (SelfCheckManager) downloads and pings.
    var SELF_CHECK_BANDWIDTH_URL = "http://203.0.113.10/testbw/test.txt"
    var SELF_CHECK_CDN_HOST = "cdn.streaming.example"
    var SELF_CHECK_DRM_HOST = "203.0.113.20"
    var SELF_CHECK_SMS_HOST = "selfcare.operator.example"
    var SELF_CHECK_EPG_HOST = "epg.operator.example"
    var API_KEY = "YOUR_API_KEY"
    var API_KEY_SMS = "YOUR_SMS_API_KEY"
    var BASE_API_USER = "https://drm.operator.example/"
    var BASE_API_UPDATE = "http://203.0.113.12:3031"
    var MOCK_API = "https://mock.vendor.example/"
    var BASE_API_OTA = "https://admin.operator.example/"
    /**
     * These two hold their own names as values.
     */
    var HEADER = "HEADER"
    var AUTHORISATION = "AUTHORISATION"
}
