/*
 * Lets a record carry local and server version numbers, expose an id, and supply an SQL data
 * string.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface Versioning {

    Integer getLocalversion();
    Integer getServerversion();

    void setServerversion(Integer serverversion);

    void setLocalversion(Integer localversion);

    Object getId();

    String getSQLData();

}
