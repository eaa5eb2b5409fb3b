/*
 * Stand-in for Google Analytics v3's logger: only its level is kept.
 */
package com.google.analytics.tracking.android;

public class Logger {

	public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

	private LogLevel mLogLevel = LogLevel.WARNING;

	public void setLogLevel(LogLevel level) {
		mLogLevel = level;
	}
}
