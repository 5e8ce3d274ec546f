/*
 * Creates an unsaved DeviceEntity for a location known only by its number: the number is kept, and
 * the fields set here get fixed texts, zero numbers, empty address lines and the current time as
 * last change.
 */
package com.selrevel.mobitick.data.db.model.factory;

import com.selrevel.mobitick.data.db.model.DeviceEntity;

import java.util.Date;

public abstract class DeviceEntityFactory {

    public static DeviceEntity createDeviceEntity(final String locationNo) {
        final DeviceEntity deviceEntity = new DeviceEntity();

        deviceEntity.setLocationguid("00000000-0000-0000-0000-000000000000");
        deviceEntity.setLocationno(locationNo);
        deviceEntity.setLocationname("Ad hoc Lokation");
        deviceEntity.setCustomername("Unbekannter Kunde");
        deviceEntity.setCustomerno(0);
        deviceEntity.setMembername("Unbekannte Filiale");
        deviceEntity.setMemberno(0L);
        deviceEntity.setSortorder(0);
        deviceEntity.setLastchange(new Date());
        // Empty strings rather than null, so ServiceTicketEntityFactory copies empty address lines
        // into tickets built from this device.
        deviceEntity.setAddress1("");
        deviceEntity.setAddress2("");
        deviceEntity.setAddress3("");

        return deviceEntity;
    }

}
