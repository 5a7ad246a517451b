/*
 * Holds the app's fixed error texts and error codes as compile-time constants in one object.
 * Message texts come in families per data source (CAT, EPG, LAN, DRM_STATUS, DRM_INFO), with one
 * text for each of four kinds of fault: connection, failure, unexpected and bad payload. The codes
 * mostly come in pairs of a general code and a timeout code. Every member is a const val, so the
 * compiler copies its value into each call site, and an edited value reaches only code that is
 * recompiled.
 */
package com.norberex.iptv.datamodule.shelf

object Error {
    /**
     * Has the same text as UNHANDLED_DRM_STATUS, but the two are separate constants, so editing
     * one leaves the other unchanged.
     */
    const val UNHANDLED_API_STATUS: String = "An unexpected api status code has been received"
    /**
     * OtherUtils.optimiseErrorMsg returns this when the error body is null or its JSON yields no
     * "error" string. The embedded \n splits the text over two lines wherever it is shown as it
     * is.
     */
    const val UNEXPECTED : String = "We're very sorry, but something unexpected has happened. \n The details of this problem have been logged !!"

    const val FAILED_REQUEST: String = "That was something unexpected !"

    const val INTERNAL_SERVER_ERROR = "Internal server error!!"
    /**
     * Only some of the source messages carry an "ERR nnnn" prefix. LAN texts use 3001 to 3004 and
     * DRM_INFO texts 5001 to 5004, in the order connect, unexpected, payload, failure. DRM_STATUS
     * has only 4001 and 4002, EPG only 1001, and CAT none.
     */
    const val FAILURE_CAT: String = "We're very sorry, but something unexpected has happened"
    const val FAILURE_EPG: String = "Failed to process EPG data"
    const val FAILURE_LAN: String = "ERR 3004: We're very sorry, but something unexpected has happened"
    /**
     * Has the same wording as FAILURE_CAT and carries no ERR code, unlike FAILURE_DRM_INFO.
     */
    const val FAILURE_DRM_STATUS: String = "We're very sorry, but something unexpected has happened"
    const val FAILURE_DRM_INFO: String = "ERR 5004: We're very sorry, but something unexpected has happened"


    const val UNABLE_TO_CONNECT_CAT : String = "Unable to connect to Brightline network"
    const val UNABLE_TO_CONNECT_EPG :String = "ERR 1001: Unable to connect to Brightline network"
    const val UNABLE_TO_CONNECT_LAN :String = "ERR 3001: Unable to connect to Brightline network"
    const val UNABLE_TO_CONNECT_DRM_STATUS : String = "ERR 4001: Please check your internet connectivity"
    const val UNABLE_TO_CONNECT_DRM_INFO : String = "ERR 5001: Unable to connect to Brightline network"

    const val UNEXPECTED_CAT : String = "That was something unexpected"
    const val UNEXPECTED_EPG : String = "An unexpected error occurred while processing EPG data"
    const val UNEXPECTED_LAN : String = "ERR 3002: That was something unexpected !"
    const val UNEXPECTED_DRM_STATUS : String = "ERR 4002: That was something unexpected !"
    const val UNEXPECTED_DRM_INFO : String = "ERR 5002: That was something unexpected !"

    const val UNEXPECTED_DRM_INFO_PAYLOAD: String = "ERR 5003: That was something unexpected payload/response!"
    const val UNEXPECTED_API_PAYLOAD : String = "Unexpected payload/response"
    const val UNEXPECTED_CAT_PAYLOAD : String = "That was something unexpected payload/response!"
    const val UNEXPECTED_DRM_STATUS_PAYLOAD : String = "That was something unexpected payload/response"
    const val UNEXPECTED_LAN_PAYLOAD : String = "ERR 3003: That was something unexpected payload/response!"
    const val UNEXPECTED_EPG_PAYLOAD : String = "Received an unexpected EPG payload"
    /**
     * The four device-state texts (unregistered, blacklisted, deactivated, not whitelisted) carry
     * no ERR code.
     */
    const val UNEXPECTED_UNREGISTERED : String = "The device is not registered"
    const val UNEXPECTED_BLACKLISTED : String = "The device is blacklisted. Please contact the operator"
    const val UNEXPECTED_STB_STAT_DEACTIVATED : String = "The device is deactivated"
    const val UNEXPECTED_STB_STAT_INVALID : String = "The device is not whitelisted"

    // Common error message
    const val ERR_MSG_NO_NETWORK: String = "Network error. Please try again."
    const val ERR_MSG_TIMEOUT: String = "Request timed out. Please try again."
    const val ERR_MSG_UNABLE_TO_REACH_SERVER: String = "Unable to reach the server. Please check your internet connection or try again later."
    /**
     * Has the same wording as UNABLE_TO_CONNECT_CAT, and editing one does not change the other.
     */
    const val ERR_MSG_UNABLE_TO_REACH_ESTO: String = "Unable to connect to Brightline network"
    const val ERR_MSG_SOMETHING_WENT_WRONG: String = "Something went wrong. Please try again."
    const val VPN_CONNECTED: String = "Please make sure you are not connected to a VPN."

    const val UNHANDLED_DRM_STATUS  = "An unexpected api status code has been received"

    // Application specific errors
    const val ERROR_CODE_QR_LOGIN: Int = 5002
    /**
     * The QR login pair mixes types: the general code is the Int 5002, while this timeout code is
     * a String, so callers handle the two differently.
     */
    const val ERROR_CODE_TIMEOUT_QR_LOGIN: String = "S-QL-4002"
    const val ERROR_CODE_CREATE_SOFT_STB: Int = 5005
    const val ERROR_CODE_GET_STB_DATA: Int = 5004
    const val ERROR_CODE_LANDING_BANNER: Int = 5016
    const val ERROR_CODE_ENTITLEMENT: Int = 5015
    const val ERROR_CODE_OTA_API: Int = 5006

    const val ERROR_CODE_FAV_LIST: Int = 5018
    const val ERROR_CODE_BANNER: Int = 5014
    const val ERROR_CODE_STB_INFO: Int = 5021

    /**
     * Each Int timeout code matches its general code in the last three digits, with 4 in place of
     * the leading 5. For example, GET_STB_DATA is 5004 and TIMEOUT_GET_STB_DATA is 4004.
     */
    const val ERROR_CODE_TIMEOUT_GET_STB_DATA: Int = 4004
    const val ERROR_CODE_TIMEOUT_LANDING_BANNER: Int = 4016
    const val ERROR_CODE_TIMEOUT_ENTITLEMENT: Int = 4015
    const val ERROR_CODE_TIMEOUT_CREATE_SOFT_STB: Int = 4005
    const val ERROR_CODE_TIMEOUT_OTA_API: Int = 4006
    const val ERROR_CODE_TIMEOUT_FAV_LIST: Int = 4018
    const val ERROR_CODE_TIMEOUT_BANNER: Int = 4014
    const val ERROR_CODE_TIMEOUT_STB_INFO: Int = 4021

    const val ERROR_CODE_STATIC_AD: Int = 5024
    const val ERROR_CODE_TIMEOUT_STATIC_AD: Int = 4024
    const val ERROR_CODE_GEO_LOCATION: Int = 5022
    const val ERROR_CODE_TIMEOUT_GEO_LOCATION: Int = 4022
    const val ERROR_CODE_EPG_LANGUAGE: Int = 5023
    const val ERROR_CODE_TIMEOUT_EPG_LANGUAGE: Int = 4023
    const val ERROR_CODE_ADD_FAV: Int = 5019
    const val ERROR_CODE_TIMEOUT_ADD_FAV: Int = 4019
    const val ERROR_CODE_REMOVE_FAV: Int = 5020
    const val ERROR_CODE_TIMEOUT_REMOVE_FAV: Int = 4020

    const val ERROR_CODE_MAIL_SERVICE: Int = 5017
    const val ERROR_CODE_TIMEOUT_MAIL_SERVICE: Int = 4017

    /**
     * Each String code has a letter prefix, a short tag and a number. Its timeout variant keeps
     * the prefix, the tag and the last three digits, but starts the number with 4 instead of 5, as
     * in S-GO-5000 and S-GO-4000.
     */
    const val ERROR_CODE_GENERATE_OTP: String = "S-GO-5000"
    const val ERROR_CODE_TIMEOUT_GENERATE_OTP: String = "S-GO-4000"

    const val ERROR_CODE_VERIFY_OTP: String = "S-VO-5001"
    const val ERROR_CODE_TIMEOUT_VERIFY_OTP: String = "S-VO-4001"

    const val ERROR_CODE_VERIFY_SOFT_STB: String = "S-VS-5003"
    const val ERROR_CODE_TIMEOUT_VERIFY_SOFT_STB: String = "S-VS-4003"


    const val ERROR_CODE_SEND_DEVICE_ID: String = "S-SDI-5026"

    const val ERROR_CODE_STB_STATUS: String = "D-SS-5008"
    const val ERROR_CODE_TIMEOUT_STB_STATUS: String = "D-SS-4008"

    const val ERROR_CODE_SUBSCRIBER_INFO_BY_MAC: String = "S-SI-5025"
    const val ERROR_CODE_TIMEOUT_SUBSCRIBER_INFO_BY_MAC: String = "S-SI-4025"

    const val ERROR_CODE_STB_INFO_BY_MAC: String = "D-SI-5007"
    const val ERROR_CODE_TIMEOUT_STB_INFO_BY_MAC: String = "D-SI-4007"

    /**
     * Taken together, the general codes 5000 to 5026 are split between the Int and String groups
     * with no number used twice. For example, 5007 to 5013 are strings here, while 5004 to 5006
     * and 5014 to 5024 are Ints.
     */
    const val ERROR_CODE_CATEGORY: String = "E-GC-5011"
    const val ERROR_CODE_TIMEOUT_CATEGORY: String = "E-GC-4011"

    const val ERROR_CODE_EPG: String = "E-GE-5010"
    const val ERROR_CODE_TIMEOUT_EPG: String = "E-GE-4010"

    const val ERROR_CODE_LANGUAGE: String = "E-GL-5012"
    const val ERROR_CODE_TIMEOUT_LANGUAGE: String = "E-GL-4012"

    const val ERROR_CODE_CHANNEL_LIST: String = "E-CL-5009"
    const val ERROR_CODE_TIMEOUT_CHANNEL_LIST: String = "E-CL-4009"


    const val ERROR_CODE_LANDING_CHANNEL: String = "E-LC-5013"
    const val ERROR_CODE_TIMEOUT_LANDING_CHANNEL: String = "E-LC-4013"


}
