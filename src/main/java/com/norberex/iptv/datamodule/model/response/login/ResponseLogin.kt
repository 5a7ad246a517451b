/*
 * Login response where data defaults to a new DataLogin() and the integer status defaults to 0.
 */
package com.norberex.iptv.datamodule.model.response.login

import com.norberex.iptv.datamodule.model.response.BaseResponse

class ResponseLogin(
    val data: DataLogin? = DataLogin(),
    val status: Int? = 0
) : BaseResponse()
