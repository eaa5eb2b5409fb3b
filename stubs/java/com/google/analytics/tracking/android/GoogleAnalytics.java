/*
 * Stand-in for Google Analytics v3 (needs Google Play services and Google's servers): keeps the
 * app's opt-out and hands out trackers whose hits go to the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;

	private final Logger mLogger = new Logger();
	private boolean mAppOptOut;
	private boolean mDryRun;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public Logger getLogger() {
		return mLogger;
	}

	public void setDryRun(boolean dryRun) {
		mDryRun = dryRun;
	}

	public boolean isDryRunEnabled() {
		return mDryRun;
	}

	public void setAppOptOut(boolean optOut) {
		mAppOptOut = optOut;
	}

	public boolean getAppOptOut() {
		return mAppOptOut;
	}
}
