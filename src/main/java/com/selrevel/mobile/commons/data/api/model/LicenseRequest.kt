/*
 * License request carrying the device serial and IMEI; build reads both from the given Context
 * through the shared util helpers and sets no other state.
 */
package com.selrevel.mobile.commons.data.api.model

import com.selrevel.mobile.commons.util.retrieveImei
import com.selrevel.mobile.commons.util.retrieveSerial
import android.content.Context


class LicenseRequest {

    var serial: String? = null
    var imei: String? = null

    companion object {

        fun build(context: Context, nfcData: String?): LicenseRequest {
            val reqVal = LicenseRequest()
            reqVal.serial = retrieveSerial(context)
            reqVal.imei = retrieveImei(context)
            return reqVal
        }
    }
}
