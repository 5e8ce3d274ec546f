/*
 * Lets a record expose a GUID string that identifies it.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface Identification {

	String getIdentificationGuid();
}
