/*
 * Lets an item expose the GUID string that identifies it.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface ReferencedItem {

	String getGuid();
}
