/*
 * Lets a record receive a session GUID through a setter.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface AugmentWithSession {

	void setSessionguid(String sessionguid);
}
