/*
 * Pairs two DaoSession objects in one holder, one of the shared commons package type and one of
 * this app's own model type, so a caller can pass both around together.
 */
package com.selrevel.mobitick.data.db.dao;

import com.selrevel.mobitick.data.db.model.DaoSession;

public class BridgingDaoSession {

    /**
     * Both sessions start null and are filled only through their setters, so a getter called
     * earlier returns null.
     */
    private com.selrevel.mobile.commons.data.db.model.DaoSession commonsDaoSession;

    private DaoSession appDaoSession;

    public com.selrevel.mobile.commons.data.db.model.DaoSession getCommonsDaoSession() {
        return commonsDaoSession;
    }

    public void setCommonsDaoSession(com.selrevel.mobile.commons.data.db.model.DaoSession commonsDaoSession) {
        this.commonsDaoSession = commonsDaoSession;
    }

    public DaoSession getAppDaoSession() {
        return appDaoSession;
    }

    public void setAppDaoSession(DaoSession appDaoSession) {
        this.appDaoSession = appDaoSession;
    }
}
