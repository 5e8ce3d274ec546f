package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;

import java.util.List;

/**
 * Team select answer: the tour instance plus its staff (JSON STAFF). It is stored as a
 * TourinstanceEntity; the staff list is stored apart.
 */
public class TeamSelectResponse extends TourinstanceEntity {

    private List<StaffEntity> staff;

    public List<StaffEntity> getStaff() {
        return staff;
    }

    public void setStaff(List<StaffEntity> staff) {
        this.staff = staff;
    }
}
