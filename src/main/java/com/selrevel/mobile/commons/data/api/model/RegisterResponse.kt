package com.selrevel.mobile.commons.data.api.model

/**
 * A non-null result marks an error, told by message. Otherwise data holds the Base64 payload and
 * sign its Base64 signature.
 */
class RegisterResponse {
    var result: String? = null
    var message: String? = null
    var data: String? = null
    var sign: String? = null
}
