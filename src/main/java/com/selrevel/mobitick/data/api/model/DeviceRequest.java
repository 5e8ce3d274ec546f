/*
 * Select request narrowed by a location number, held as a nullable string that stays null until
 * set.
 */
package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.api.model.SelectRequest;

public class DeviceRequest extends SelectRequest {

    private String locationNo;

    public String getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(String locationNo) {
        this.locationNo = locationNo;
    }

}
