/*
 * Request to legitimate a driver for a tour; build copies the driver number and derives the tour
 * number from the tour instance, and leaves the stop, location and short code fields null.
 */
package com.selrevel.mobile.commons.data.api.model

import com.selrevel.mobile.commons.data.db.model.DriverEntity
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity

class DriverLegitimationRequest {
    var driverNo: String? = null
    var tourStopId: Long? = null
    var tourNo: String? = null
    var locationNo: String? = null
    var shortCode: String? = null

    companion object {
        fun build(tourinstanceEntity: TourinstanceEntity, driverEntity: DriverEntity): DriverLegitimationRequest {
            val legitimationRequest = DriverLegitimationRequest()
            legitimationRequest.driverNo = driverEntity.driverno
            // teamno must be non-null and numeric, or this throws; the round trip through Int
            // drops leading zeros, so "007" becomes "7".
            legitimationRequest.tourNo = tourinstanceEntity.teamno!!.toInt().toString()

            return legitimationRequest
        }
    }
}
