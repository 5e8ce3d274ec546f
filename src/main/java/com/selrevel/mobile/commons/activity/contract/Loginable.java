package com.selrevel.mobile.commons.activity.contract;

/**
 * Contract for all activities that have a login functionality.
 */
public interface Loginable {

	/**
	 * Continues the login flow; the implementing activity defines what follows.
	 */
	void proceedLogin();

	void disableAllButtons();

	void exitApplication();

}
