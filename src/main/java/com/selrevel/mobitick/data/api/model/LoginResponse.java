/*
 * Login result carrying the driver fields inherited from DriverEntity plus a session identifier
 * and a reset flag.
 */
package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.db.model.DriverEntity;

import java.util.UUID;

public class LoginResponse extends DriverEntity {

    private UUID sessionGuid;
    private Integer resetFlag;

    public UUID getSessionGuid() {
        return sessionGuid;
    }

    public void setSessionGuid(UUID sessionGuid) {
        this.sessionGuid = sessionGuid;
    }

    /**
     * A missing flag is reported as 0, so unboxing the result never meets null; an unset response
     * yields 0, a set 1 yields 1.
     */
    public Integer getResetFlag() {
        return (resetFlag != null ? resetFlag.intValue() : 0);
    }

    public void setResetFlag(int resetFlag) {
        this.resetFlag = resetFlag;
    }

}
