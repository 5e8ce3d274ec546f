/*
 * Registration data returned for a device: GUIDs, service URIs, validity date, client code,
 * feature list, authorization and device identity.
 */
package com.selrevel.mobile.commons.data.api.model

import java.util.Date
import java.util.UUID

class RegisterDataPayload {
    var registerGuid: UUID? = null
    var deviceGuid: UUID? = null
    var uri: String? = null
    var updateUri: String? = null
    var updateBetaUri: String? = null
    var testUri: String? = null
    var validUntil: Date? = null
    var projectVer: String? = null
    var clientCode: String? = null
    var features: MutableList<Feature>? = null
    var authorization: String? = null
    var imei: String? = null
    var serial: String? = null
    var phoneNumber: String? = null

    /**
     * True only when all ten listed fields are non-null; updateBetaUri, testUri, features and
     * phoneNumber may be null, so a payload lacking only testUri still passes, while one lacking
     * serial fails.
     */
    val isDataIntegrityValid: Boolean
        get() = registerGuid != null
                && deviceGuid != null
                && uri != null
                && updateUri != null
                && validUntil != null
                && projectVer != null
                && clientCode != null
                && authorization != null
                && imei != null
                && serial != null
}
