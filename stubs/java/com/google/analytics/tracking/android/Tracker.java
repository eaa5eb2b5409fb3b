/*
 * Stand-in for Google Analytics v3's tracker: a hit is the tracker's fields with the hit's own;
 * it is written to the log under "GAV3", and dropped while the app is opted out or in a dry run.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics mAnalytics;
	private final Map<String, String> mFields = new HashMap<String, String>();

	Tracker(GoogleAnalytics analytics, String trackingId) {
		mAnalytics = analytics;
		mFields.put(Fields.TRACKING_ID, trackingId);
	}

	public void set(String key, String value) {
		mFields.put(key, value);
	}

	public void send(Map<String, String> params) {
		if (mAnalytics.getAppOptOut() || mAnalytics.isDryRunEnabled()) {
			return;
		}
		Map<String, String> hit = new HashMap<String, String>(mFields);
		hit.putAll(params);
		Log.i("GAV3", "hit " + hit);
	}
}
