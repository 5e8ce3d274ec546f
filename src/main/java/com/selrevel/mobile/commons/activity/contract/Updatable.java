package com.selrevel.mobile.commons.activity.contract;

/**
 * Contract for all activities that handle a refresh of collected data.
 */
public interface Updatable {
	/**
	 * Callback; the implementing activity decides how to reload its displayed data.
	 */
	void updateCallback();
}
