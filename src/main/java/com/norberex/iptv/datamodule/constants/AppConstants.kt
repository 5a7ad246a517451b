/*
 * Holds the app's fixed values in one singleton: keys for stored and passed data, menu item ids
 * and titles, view tags, key codes, delays, server settings and ad slot names. Most are
 * compile-time constants copied into each place that uses them. The few declared with get() or var
 * are read through the object at run time instead.
 */
package com.norberex.iptv.datamodule.constants

object AppConstants {

    const val STRING_ERROR_EXTRAS = "StringErrorExtras"
    const val IS_ALL_CHANNELS = "Is All Channels"
    /**
     * These are computed properties, so each getter returns its literal again on every read and
     * none can be reassigned. operatorID gives the same text as OPERATOR_ID, and genreLogoBaseURL
     * the same as CHANNEL_LOGO_PREFIX_GENRE.
     */
    val imageBaseURL: String
        get() = ""

    val operatorID: String
        get() = "ESTO"

    val genreLogoBaseURL: String
        get() = "https://epg.provider.example/bucket/images/"
    const val lruChannelsSize = 5

    /**
     * This always returns false, the same value held by the HIDE_FAV_GUIDE constant further down.
     */
    fun hideFavGuide(): Boolean = false


    //Recycler View Types
    const val CONST_APPS_ID = 106
    const val CONST_APPS_TITLE = "Apps"
    /**
     * Each menu id is paired with the title constant on the line after it.
     */
    const val CONST_SEARCH_ID = 101
    const val CONST_SEARCH_TITLE = "Search"
    const val CONST_SETTINGS_ID = 102
    const val CONST_SETTINGS_TITLE = "Settings"
    const val CONST_MAIL_ID = 103
    const val CONST_MAIL_TITLE = "Mail"
    const val CONST_HOME_ID = 104
    const val CONST_HOME_TITLE = "Home"
    const val CONST_GUIDE_ID = 105
    const val CONST_GUIDE_TITLE = "Guide"
    const val CONST_EXIT_ID = 107
    const val CONST_EXIT_TITLE = "Exit"

    const val CONST_TRENDING_ID = 107
    const val CONST_TRENDING_TITLE = "Trending"


    /**
     * These filter kind codes sit in a separate number range from the menu ids above.
     */
    const val CONST_FILER_LANGUAGE = 5001
    const val CONST_FILER_GENRE = 5002



    /**
     * These strings are key names, not values. Changing one changes the key under which any saved
     * or passed value is looked up.
     */
    const val LCO_NAME = "lco_name"
    const val LCO_ID = "lco_id"
    const val LCO_NUMBER = "lco_number"
    const val MOBILE_NUMBER = "mobile_number"
    const val SUBSCRIBER_NAME = "subscriber_name"
    const val LANDING_CHANNEL = "landing_channel"
    const val START_VIEW = "start_view"


    const val ONBOARDING_COMPLETED = "onboarding_completed"
    const val HELPLINE_NUMBER = "helpline_number"
    const val IS_ACTIVATED = "is_activated"


    const val STB_ID = "STB"
    const val STB_TYPE = "soft"

    /**
     * Redirection targets are compared as plain strings, so callers must use these exact values.
     */
    const val NO_REDIRECTION = "NONE"
    const val REDIRECTION_TO_LOGIN = "LOGIN"
    const val REDIRECTION_TO_HOME = "HOME"


    const val CHECK_IP = "10.120.120.30"
    const val SERVER_IP = "203.0.113.19"
    const val PORT = 8000

    const val OPERATOR_ID = "ESTO"


    const val DEVICE_TYPE = "TV"
    const val DEVICE_OS = "Android"
    const val REGION_ID = "Region Id"
    const val OPERATOR_CODE = "Operator Code"
    const val NETWORK_IP = "Network Ip"
    const val SUBSCRIBER_ID = "Subscriber"

    const val LCO_CODE = "lco_code"


    const val USER_NAME = "username"
    const val SUBSCRIBER_CODE = "STB_CODE"


    const val SERVICE_ID = "IPTV"

    const val BASIC_CONTROLLER_VIEW = "basic_controller_view"
    const val EPG_CHANNEL_VIEW = "epg_channel_view"
    const val CHANNEL_SEEK_VIEW = "channel_seek_view"
    const val FAVOURITE_CHANNEL_VIEW = "favourite_channel_view"
    const val KEYPAD_CHANNEL_VIEW = "keypad_channel_view"
    const val EPG_VIEW = "epg_view"
    const val EPG_DETAIL_VIEW = "epg_detail_view"

    const val MENU_KEY = 132

    const val COLOR_KEY_RED = 183
    const val COLOR_KEY_GREEN = 184
    const val COLOR_KEY_YELLOW = 185
    const val COLOR_KEY_BLUE = 186


    const val CANNEL_KEY_DOWN = 79
    const val CANNEL_KEY_UP = 75

    /**
     * These are var rather than const, so code can change them at run time and every later reader
     * of AppConstants sees the new value. ANIM_TIME below stays fixed.
     */
    var HIDE_TIME:Long = 10000
    var HIDE_TIME_NUMBER_CHANNEL_CHANGE:Long = 25000
    const val ANIM_TIME:Long = 1000

    // Do you want to hide favourite Genre guide
    const val HIDE_FAV_GUIDE = false






    // Fragment Tags
    const val FRAGMENT_SEARCH = "FRAG_SEARCH"

    const val CHANNEL_LOGO_PREFIX = ""


    const val CHANNEL_LOGO_PREFIX_GENRE = "https://epg.provider.example/bucket/images/"

    const val CURRENT_CHANNEL = "current-channel"

    const val FAV_LIST = "Fav_list"

    const val API_KEY ="YOUR_API_KEY"

    const val AD_HOME_OVERLAY  = "home-overlay"
    const val AD_HOME_BANNER  = "home-banner"
    const val AD_PLAYER_OVERLAY  = "player-overlay"




}
