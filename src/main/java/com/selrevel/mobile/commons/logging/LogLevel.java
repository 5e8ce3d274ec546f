package com.selrevel.mobile.commons.logging;

public enum LogLevel {

	/**
	 * log level trace
	 */
	trace,

	/**
	 * log level debug
	 */
	debug,

	/**
	 * log level info
	 */
	info,

	/**
	 * log level warn
	 */
	warn,
	/**
	 * log level error
	 */
	error;

}
