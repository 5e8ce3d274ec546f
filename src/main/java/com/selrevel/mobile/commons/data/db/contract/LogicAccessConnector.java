/*
 * Gives a record's location GUID and number plus its tour and stop numbers.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface LogicAccessConnector {

	String getLocationguid();
	
	String getLocationNo();

	Integer getTourNo();
	
	Integer getStopNo();
}
