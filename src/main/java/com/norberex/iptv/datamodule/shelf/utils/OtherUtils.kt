package com.norberex.iptv.datamodule.shelf.utils

import android.util.Log
import com.norberex.iptv.datamodule.shelf.Error
import okhttp3.ResponseBody
import org.json.JSONObject

object OtherUtils {

    // Reads the "error" field of an error response body, falling back to a generic message
    fun optimiseErrorMsg(errorBody: ResponseBody?, code: Int = -1): String {
        // Kept when the body is null, or when it is not JSON or has no "error" field, because
        // those failures land in the catch.
        var errorMessage = Error.UNEXPECTED
        if (errorBody != null) {
            try {
                // string() consumes the body, so it cannot be read again.
                errorMessage = JSONObject(errorBody.string()).getString("error")
                errorMessage = checkNetworkError(errorMessage)
            } catch (ce: Exception) {
                Log.d("optimiseErrorMsgException", ce.localizedMessage ?: "")
            }
        }
        Log.d("optimiseErrorMsg", errorMessage)
        return errorMessage
    }


    fun checkNetworkError(message: String): String {
        // The match is case-sensitive and replaces the whole message.
        return if (message.contains("timeout"))
            " You may be experiencing a poor internet connectivity or something unexpected has happened!!"
        else message
    }
}
