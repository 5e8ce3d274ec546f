package com.selrevel.mobile.commons.data.db.model.base;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Base of master data whose table has no active flag. The server still sends ACTIVEFLAG with each
 * row, so the flag lives here for JSON only and is never stored.
 */
public abstract class BaseMasterDataEntity {

    private Integer activeflag;

    public BaseMasterDataEntity() {
    }

    /**
     * Any positive flag counts as active. Unboxes activeflag, so a row sent without the flag
     * throws NullPointerException, as in ContainerEntity and TimetableEntity.
     */
    @JsonIgnore
    public boolean isActive() {
        return activeflag > 0;
    }

    public Integer getActiveflag() {
        return activeflag;
    }

    public void setActiveflag(Integer activeflag) {
        this.activeflag = activeflag;
    }
}
