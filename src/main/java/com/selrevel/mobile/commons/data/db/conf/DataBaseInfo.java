package com.selrevel.mobile.commons.data.db.conf;

/**
 * Name and schema version of the app database, as DataBaseHelper opens it.
 */
public class DataBaseInfo {

    private String dbName;
    private int dbVersion;

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }
}
