/*
 * Fills a DriverLegitimationRequest from a tour instance, a staff member's driver record, and the
 * given stop, tour and location numbers. The driver number is read through the staff entity's
 * driverEntity.
 */
package com.selrevel.mobile.commons.data.api.model.factory

import com.selrevel.mobile.commons.data.api.model.DriverLegitimationRequest
import com.selrevel.mobile.commons.data.db.model.StaffEntity
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity

object DriverLegitimationRequestFactory {

    @JvmStatic
    fun createDriverLegitimationRequest(
            tourinstanceEntity: TourinstanceEntity,
            staffEntity: StaffEntity, stopNo: Long,
            tourNo: String, locationNo: String): DriverLegitimationRequest {
        return DriverLegitimationRequest().apply {
            driverNo = staffEntity.driverEntity.driverno
            // toInt then toString drops leading zeros, so "007" becomes "7"; toInt throws
            // NumberFormatException on non-numeric teamno.
            this.tourNo = tourinstanceEntity.teamno.toInt().toString()
            this.tourStopId = stopNo
            this.tourNo = tourNo
            this.locationNo = locationNo
        }
    }
}
