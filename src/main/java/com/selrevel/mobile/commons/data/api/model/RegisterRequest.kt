/*
 * Device registration request; build fills it from the Context and android.os.Build so that every
 * registration sends the same hardware and app details.
 */
package com.selrevel.mobile.commons.data.api.model

import android.content.Context
import android.os.Build

import com.selrevel.mobile.commons.util.getVersionName
import com.selrevel.mobile.commons.util.retrievePhoneNumber
import com.selrevel.mobile.commons.util.retrieveSerial

/**
 * Open so that MessageDeviceRequest can inherit these fields and add its own.
 */
open class RegisterRequest {

    var serial: String? = null
    var phoneNumber: String? = null
    var imei: String? = null
    var macAddr: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var projectCode: String? = null
    var projectVer: String? = null

    companion object {
        /**
         * Reads the serial, phone number and app version name through the util helpers and takes
         * the manufacturer, model and OS release from Build; imei and macAddr stay null.
         */
        fun build(context: Context, projectCode: String?): RegisterRequest {
            val sessionRequest = RegisterRequest()
            sessionRequest.serial = retrieveSerial(context)
            sessionRequest.phoneNumber = retrievePhoneNumber(context)
            sessionRequest.manufacturer = Build.MANUFACTURER
            sessionRequest.model = Build.MODEL
            // The OS name is always the fixed string "Android", not read from the device.
            sessionRequest.osName = "Android"
            sessionRequest.osVersion = Build.VERSION.RELEASE
            sessionRequest.projectCode = projectCode
            sessionRequest.projectVer = getVersionName(context)
            return sessionRequest
        }
    }
}
