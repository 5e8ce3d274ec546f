/*
 * Device message request that reuses the registration fields from RegisterRequest and adds
 * free-text information and a client code.
 */
package com.selrevel.mobile.commons.data.api.model

import android.content.Context
import android.os.Build

import com.selrevel.mobile.commons.util.getVersionName
import com.selrevel.mobile.commons.util.retrieveSerial

class MessageDeviceRequest : RegisterRequest() {

    var information: String? = null
    var clientCode: String? = null

    companion object {
        /**
         * Unlike RegisterRequest.build, this sets neither phoneNumber nor imei, and clientCode
         * stays null until the caller assigns it.
         */
        fun build(context: Context, projectCode: String?, info: String?): MessageDeviceRequest {
            val sessionRequest = MessageDeviceRequest()
            sessionRequest.serial = retrieveSerial(context)
            sessionRequest.manufacturer = Build.MANUFACTURER
            sessionRequest.model = Build.MODEL
            sessionRequest.osName = "Android"
            sessionRequest.osVersion = Build.VERSION.RELEASE
            sessionRequest.projectCode = projectCode
            sessionRequest.projectVer = getVersionName(context)
            sessionRequest.information = info
            return sessionRequest
        }
    }
}
