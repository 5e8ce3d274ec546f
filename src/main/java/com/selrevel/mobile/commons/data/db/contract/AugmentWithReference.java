/*
 * Lets a record expose a context and reference id and accept a reference GUID.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface AugmentWithReference {

	String getContext();
	Long getReferenceid();
	void setReferenceguid(String referenceguid);
}
