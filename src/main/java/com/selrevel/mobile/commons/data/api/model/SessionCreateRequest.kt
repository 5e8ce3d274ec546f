/*
 * Session creation request put together by its nested Builder, because the private constructor and
 * private setters block direct construction or edits. configureByRegistrationData copies the
 * register GUID, device GUID and client code from the registration payload. configureByContext
 * reads the IMEI, serial, phone number and app version name. setAppContext overrides the SYS
 * default. The configure calls can come in any order and each sets its own fields, so a repeated
 * call overwrites the same fields. Any field that is not configured stays null, except the
 * Build-derived values and appContext. build hands out the request it has accumulated and starts a
 * new one.
 */
package com.selrevel.mobile.commons.data.api.model

import android.content.Context
import android.os.Build

import com.selrevel.mobile.commons.data.api.enumeration.LoginContext
import com.selrevel.mobile.commons.registration.ItkRegistration
import com.selrevel.mobile.commons.util.getVersionName
import com.selrevel.mobile.commons.util.retrieveImei
import com.selrevel.mobile.commons.util.retrievePhoneNumber
import com.selrevel.mobile.commons.util.retrieveSerial

import java.util.UUID

class SessionCreateRequest private constructor() {

    var deviceGuid: UUID? = null
        private set
    var registerGuid: UUID? = null
        private set
    var serialNo: String? = null
        private set
    var clientCode: String? = null
        private set
    var appVersion: String? = null
        private set
    var imei: String? = null
        private set
    var phoneNumber: String? = null
        private set
    /**
     * These four values are read when the instance is created, so every request carries the
     * running device's manufacturer, model and OS release.
     */
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osName: String = "Android"
    val osVersion: String = Build.VERSION.RELEASE
    /**
     * Defaults to SYS unless setAppContext is called before build.
     */
    var appContext: LoginContext = LoginContext.SYS
        private set

    class Builder {
        /**
         * Mutable, so that build can swap in a fresh instance after handing out the current one.
         */
        private var requestToBuild = SessionCreateRequest()

        /**
         * Throws if the registration's mPayload is null, because each read asserts non-null.
         */
        fun configureByRegistrationData(itkRegistration: ItkRegistration): Builder {
            requestToBuild.registerGuid = itkRegistration.mPayload!!.registerGuid
            requestToBuild.deviceGuid = itkRegistration.mPayload!!.deviceGuid
            requestToBuild.clientCode = itkRegistration.mPayload!!.clientCode
            return this
        }

        fun configureByContext(context: Context): Builder {
            requestToBuild.imei = retrieveImei(context)
            requestToBuild.serialNo = retrieveSerial(context)
            requestToBuild.phoneNumber = retrievePhoneNumber(context)
            requestToBuild.appVersion = getVersionName(context)
            return this
        }

        fun setAppContext(loginContext: LoginContext): Builder {
            requestToBuild.appContext = loginContext
            return this
        }

        /**
         * After build returns, the Builder is reset, so a second build without new configure calls
         * yields a request with only defaults.
         */
        fun build(): SessionCreateRequest {
            val requestToReturn = requestToBuild
            // start over with a fresh request for the next build
            requestToBuild = SessionCreateRequest()
            return requestToReturn
        }
    }
}
