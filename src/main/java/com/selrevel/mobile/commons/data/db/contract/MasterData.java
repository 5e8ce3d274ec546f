/*
 * Lets a master-data record expose its last-change time and an active flag.
 */
package com.selrevel.mobile.commons.data.db.contract;

import java.util.Date;

public interface MasterData {
	
	Date getLastchange();

	boolean isActive();
}
