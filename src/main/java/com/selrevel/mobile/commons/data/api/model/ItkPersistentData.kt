/*
 * Device identity and public key, plus a payload and signature pair each for mobiTour and
 * mobiTick.
 */
package com.selrevel.mobile.commons.data.api.model

class ItkPersistentData {
    var imei: String? = null
    var serial: String? = null
    var phoneNumber: String? = null
    var publicKey: String? = null

    var mobiTourPayload: String? = null
    var mobiTourSignature: String? = null
    var mobiTickPayload: String? = null
    var mobiTickSignature: String? = null
}
