/*
 * Holds a driver declaration request; build fills only the three card fields from a scanned code
 * and leaves the device, client and mode fields to the caller.
 */
package com.selrevel.mobile.commons.data.api.model

class DriverDeclareRequest {
    var imei: String? = null
    var serialno: String? = null
    var phonenumber: String? = null
    var clientcode: String? = null
    var mode: Int? = null
    var nfcguid: String? = null
    var driverno: String? = null
    var servicecardno: String? = null

    companion object {
        fun build(qrcode: String): DriverDeclareRequest {
            // Splits on the literal two characters slash and n, so "a/nb/nc" gives nfcguid a,
            // driverno b and servicecardno c.
            val lst = qrcode.split("/n")
            val re = DriverDeclareRequest()
            // With fewer parts, reading the missing index throws, and fields assigned before it
            // keep their values.
            try {
                re.nfcguid = lst[0]
                re.driverno = lst[1]
                re.servicecardno = lst[2]
            } catch (e: Exception) {
                // missing parts stay unset
            }
            return re
        }
    }

}
