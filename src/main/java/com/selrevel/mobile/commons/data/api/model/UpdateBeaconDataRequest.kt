/*
 * Builds the body of a beacon update for a vehicle. The private constructor and private setters
 * mean instances come only from the two companion factories. Session and department GUIDs come
 * from the syncing manager's preliminary session data, and the register GUID from the registration
 * payload. The vehicle and beacon GUIDs are parsed from strings, while beaconType is never set
 * here and stays null.
 */
package com.selrevel.mobile.commons.data.api.model

import com.selrevel.mobile.commons.data.ItkSyncingDataManager
import com.selrevel.mobile.commons.registration.ItkRegistration
import java.util.UUID

class UpdateBeaconDataRequest {

    //Properties:

    var sessionGuid: UUID? = null
        private set
    var departmentGuid: UUID? = null
        private set
    var registerGuid: UUID? = null
        private set
    var vehicleGuid: UUID? = null
        private set
    var beaconGuid: UUID? = null
        private set
    var beaconType: Int? = null
        private set
    var beaconMode: Int? = null
        private set


    //Constructor:

    private constructor() {
    }


    //Methods:

    companion object {

        // A delete is an update without beacon and with mode 0
        @JvmStatic
        fun createDeleteFromRegistrationAndSession(
                syncingDataManager: ItkSyncingDataManager,
                itkRegistration: ItkRegistration, vehicleGuid: String?): UpdateBeaconDataRequest {
            // Passes a null beacon and mode 0, so the resulting request carries no beacon GUID.
            return createUpdateFromRegistrationAndSession(syncingDataManager, itkRegistration, vehicleGuid, null, 0)
        }

        @JvmStatic
        fun createUpdateFromRegistrationAndSession(
                syncingDataManager: ItkSyncingDataManager, itkRegistration: ItkRegistration, vehicleGuid: String?, beaconGuid: String?, beaconMode: Int?): UpdateBeaconDataRequest {
            val updateBeaconDataRequest = UpdateBeaconDataRequest()
            // UUID.fromString throws on a null or malformed string, so the preliminary session
            // data must be filled before calling.
            updateBeaconDataRequest.sessionGuid = UUID.fromString(syncingDataManager.getmPreliminarySessionData().sessionguid)
            updateBeaconDataRequest.departmentGuid = UUID.fromString(syncingDataManager.getmPreliminarySessionData().departmentguid)
            // The !! throws NullPointerException when the registration has no payload.
            updateBeaconDataRequest.registerGuid = itkRegistration.mPayload!!.registerGuid
            // Although the parameter is nullable, a null vehicleGuid makes fromString throw.
            updateBeaconDataRequest.vehicleGuid = UUID.fromString(vehicleGuid)
            // Only the beacon GUID is null-guarded, so deletes can pass null here without
            // throwing.
            updateBeaconDataRequest.beaconGuid = (if (beaconGuid != null) UUID.fromString(beaconGuid) else null)
            updateBeaconDataRequest.beaconMode = beaconMode
            return updateBeaconDataRequest
        }
    }
}
