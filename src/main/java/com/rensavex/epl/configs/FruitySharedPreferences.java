/*
 * Thin wrapper over the app's default SharedPreferences that fixes one default per type and writes
 * each value with its own apply, so a put is visible to later reads at once while the disk write
 * happens in the background.
 */
package com.rensavex.epl.configs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences. A missing boolean reads false, a missing int 0 and a missing string "".
 */
public class FruitySharedPreferences {

	private SharedPreferences mPrefs;

	public FruitySharedPreferences(Context context) {
		// Instances built on any context of the app share the same default preferences.
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBooleanValue(String key) {
		return mPrefs.getBoolean(key, false);
	}

	public void putBooleanValue(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).apply();
	}

	public int getIntValue(String key) {
		return mPrefs.getInt(key, 0);
	}

	public void putIntValue(String key, int value) {
		mPrefs.edit().putInt(key, value).apply();
	}

	public String getStringValue(String key) {
		return mPrefs.getString(key, "");
	}

	public void putStringValue(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}
}
