/*
 * Stand-in for Google Analytics v3's dispatcher: hits are logged at once, so only the period is
 * kept.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static final GAServiceManager sInstance = new GAServiceManager();

	private int mDispatchPeriod;

	public static GAServiceManager getInstance() {
		return sInstance;
	}

	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
		mDispatchPeriod = dispatchPeriodInSeconds;
	}
}
