/*
 * Select request narrowed by a department identifier and the first driver's identifier, both
 * nullable UUIDs unset by default.
 */
package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.api.model.SelectRequest;

import java.util.UUID;

public class TeamSelectRequest extends SelectRequest {

    /**
     * Unlike TourInfoRequest, this request holds no team identifier.
     */
    private UUID departmentGuid;
    private UUID driver1Guid;

    public UUID getDriver1Guid() {
        return driver1Guid;
    }

    public void setDriver1Guid(UUID driver1Guid) {
        this.driver1Guid = driver1Guid;
    }

    public UUID getDepartmentGuid() {
        return departmentGuid;
    }

    public void setDepartmentGuid(UUID departmentGuid) {
        this.departmentGuid = departmentGuid;
    }

}
