/*
 * Turns a DriverDeclareResponse into a DriverEntity, or returns null when the response lacks any
 * of driverguid, driverno, familyname, firstname, position or lastchange.
 */
package com.selrevel.mobile.commons.data.db.model.factory;

import com.selrevel.mobile.commons.data.api.model.DriverDeclareResponse;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;

public abstract class DriverEntityFactory {

    public static DriverEntity createFromDeclareResponse(DriverDeclareResponse response) {
        DriverEntity driverEntity = null;
        try {
            // The entity is created first; a null response fails inside the try and null is
            // returned.
            driverEntity = new DriverEntity();
            // Each required field is checked just before it is copied. The first null one ends the
            // method with null and drops the entity built so far.
            if (response.getDriverguid() == null) return null;
            driverEntity.setDriverguid(response.getDriverguid());
            if (response.getDriverno() == null) return null;
            driverEntity.setDriverno(response.getDriverno());
            if (response.getFamilyname() == null) return null;
            driverEntity.setFamilyname(response.getFamilyname());
            if (response.getFirstname() == null) return null;
            driverEntity.setFirstname(response.getFirstname());
            // Service card number, department, NFC guid, pin hash and pictures are optional and
            // are copied even when null.
            driverEntity.setServicecardno(response.getServicecardno());
            driverEntity.setDepartmentguid(response.getDepartmentguid());
            driverEntity.setDepartmentno(response.getDepartmentno());
            driverEntity.setNfcguid(response.getNfcguid());
            if (response.getPosition() == null) return null;
            driverEntity.setPosition(response.getPosition());
            driverEntity.setPinhash(response.getPinhash());
            driverEntity.setDriverpicture(response.getDriverpicture());
            driverEntity.setServicecardpicture(response.getServicecardpicture());
            if (response.getLastchange() == null) {
                return null;
            } else {
                driverEntity.setLastchange(response.getLastchange());
            }
        } catch (Exception exc) {
            // a partly filled entity is not returned
            return null;
        }
        // Reached only when all six required fields were present.
        return driverEntity;
    }
}
