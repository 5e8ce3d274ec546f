package com.selrevel.mobile.commons.data.api.model

/**
 * Error answer of the server (read with the plain mapper). The factories set result "999999" for
 * errors raised on the device.
 */
class DefaultResponse {
    var result: String? = null
    var type: String? = null
    var message: String? = null
}
