package com.norberex.iptv.datamodule.model.response

import com.norberex.iptv.datamodule.model.BaseApiResponse

/**
 * Base of the SMS login answers; it carries the same statusCode and message as BaseApiResponse.
 */
open class BaseResponse : BaseApiResponse()
