/*
 * Builds a StaffEntity for a driver slot from its index and name, with position 0.
 */
package com.selrevel.mobile.commons.data.db.model.factory;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;

public class StaffEntityFactory {

    public static StaffEntity createStaffEntityPlaceholder(int driverIndex, String drivername) {
        StaffEntity staffEntity = new StaffEntity();
        // The index is appended as decimal text to a fixed prefix, so different indexes give
        // different guids.
        staffEntity.setDriverguid("00000000-0000-0000-0000-00000000000" + driverIndex);
        staffEntity.setDriverindex(driverIndex);
        staffEntity.setPosition(0);
        staffEntity.setDrivername(drivername);
        return staffEntity;
    }
}
