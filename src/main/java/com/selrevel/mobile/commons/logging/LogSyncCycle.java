package com.selrevel.mobile.commons.logging;

/**
 * When the log file is sent to the server. The ordinal is stored as param value.
 */
public enum LogSyncCycle {

	/**
	 * once, when the tour is finished
	 */
	tour,

	/**
	 * with every sync
	 */
	sync;

	public static LogSyncCycle fromOrdinal(int ordinal) {
		return values()[ordinal];
	}
}
