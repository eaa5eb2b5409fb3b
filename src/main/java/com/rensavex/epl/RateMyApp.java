/*
 * Counts launches in a private preferences file and remembers the time of the first counted
 * launch. app_launched, called once per launch, bumps the count and shows the rating dialog once
 * both thresholds are met. The dialog's buttons either stop all further prompts (Rate, No thanks)
 * or clear the count and start time so the wait begins over.
 */
package com.rensavex.epl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a rating once the app has been launched often enough over enough days.
 */
public class RateMyApp {

	private static final String PREFS_NAME = "ratemyapp";
	private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	private Activity mActivity;
	private SharedPreferences mPrefs;

	public RateMyApp(Activity activity) {
		mActivity = activity;
		mPrefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
	}

	public void app_launched() {
		if (mPrefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}
		// The count includes this launch, so the seventh call is the first that can meet
		// LAUNCHES_UNTIL_PROMPT.
		long launchCount = mPrefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		long firstLaunch = mPrefs.getLong(KEY_FIRST_LAUNCH, 0);
		// A stored 0 counts as absent; the first counted launch stamps the current time, and later
		// launches keep it.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		mPrefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch)
				.apply();

		// Both must hold: with a first launch at time T, seven launches within two days show
		// nothing, and the next launch from T plus 259,200,000 ms (3 days) on shows the dialog.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog();
		}
	}

	private void showRateDialog() {
		String appName = mActivity.getString(R.string.app_name);
		new AlertDialog.Builder(mActivity)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy using " + appName
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stored before leaving for the store page, so the early return in
						// app_launched stops every later prompt.
						mPrefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + mActivity.getPackageName())));
					}
				})
				.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Counting starts again from this launch.
						mPrefs.edit().remove(KEY_LAUNCH_COUNT).remove(KEY_FIRST_LAUNCH).apply();
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPrefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
					}
				})
				.show();
	}
}
