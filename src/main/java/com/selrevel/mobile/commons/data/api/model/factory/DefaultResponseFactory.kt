/*
 * Builds DefaultResponse objects sharing the fixed result code "999999", either from caller-given
 * text or, for connection failures, from string resources read through the reasoner.
 */
package com.selrevel.mobile.commons.data.api.model.factory

import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.data.api.model.DefaultResponse
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner

object DefaultResponseFactory {

    @JvmStatic
    fun createDefaultResponse(type: String?, message: String?): DefaultResponse {
        return DefaultResponse().apply {
            result = "999999"
            // this.type names the property, since the parameter shadows it.
            this.type = type
            this.message = message
        }
    }

    @JvmStatic
    fun createConnectionErrorDefaultResponse(reasoner: AndroidResourceReasoner): DefaultResponse {
        return DefaultResponse().apply {
            result = "999999"
            type = reasoner.getString(R.string.server_error)
            message = reasoner.getString(R.string.server_connection_error)
        }
    }
}
