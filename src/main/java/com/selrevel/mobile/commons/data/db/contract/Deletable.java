/*
 * Lets a record expose an active flag and report whether it may be deleted.
 */
package com.selrevel.mobile.commons.data.db.contract;

public interface Deletable {


	boolean getActive();

	void setActive(boolean active);

	boolean isDeletable();


}
