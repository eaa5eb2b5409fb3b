package com.rensavex.epl;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

public class MyGoogleAnalyticApplycation extends Application
{
    /**
     * Placeholder property ID; every hit from this app goes to the property set here.
     */
    private static final String GOOGLE_ANALYTIC_KEY = "UA-XXXXXXXX-X";

	private static final String TRACKING_PREF_KEY = "trackingPreference";
	
	/**
	 * Set only in onCreate, so both getters return null before the application has been created.
	 */
	static private GoogleAnalytics mGa;
	
	// The tracker
	static private Tracker mTracker; 

	private SharedPreferences.OnSharedPreferenceChangeListener mTrackingListener;
	
	// The dispatch interval of Google Analytics
	private static final int GA_DISPATCH_PERIOD = 5; // seconds 
	
	// The isDryRun attribute of Google Analytics
	private static final boolean GA_IS_DRY_RUN = false;
	
	// The verbosity level of Google Analytics
	private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;
	
	/**
	 * Initialize the Global Analytics
	 */
	private void initializeGa()
	{
		mGa = GoogleAnalytics.getInstance(this);
		mTracker = mGa.getTracker(GOOGLE_ANALYTIC_KEY);
		// Queued hits are sent every 5 seconds, for the whole process.
		GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);
		
		// DryRun is for debugging
		mGa.setDryRun(GA_IS_DRY_RUN);
		
		// Verbosity is for debugging too
		mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);
		
		// When the user's opt-out preference changes, apply it to the
		// reporting of data
		SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preferences hold their listeners weakly, so the application keeps this one.
        mTrackingListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

                    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                        if (key.equals(TRACKING_PREF_KEY)) {
                            // The stored boolean is the opt-out flag; a missing value reads as
                            // false, so tracking stays on.
                            GoogleAnalytics.getInstance(getApplicationContext()).setAppOptOut(
                                    sharedPreferences.getBoolean(key, false));
                        }
                    }
                };
        userPrefs.registerOnSharedPreferenceChangeListener(mTrackingListener);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Runs after super.onCreate and before any activity starts, so activities can read the
		// tracker.
		initializeGa();
	}
	
	public static Tracker getGaTracker()
	{
		return mTracker;
	}
	
	public static GoogleAnalytics getGaInstance()
	{
		return mGa;
	}
}
