package com.rensavex.epl;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.rensavex.epl.configs.ConstantKeyAds;
import com.rensavex.epl.configs.FruitySharedPreferences;
import com.rensavex.epl.utilities.StringUtility;

import java.io.IOException;

/**
 * Keeps the push registration id of this install.
 */
public class GcmManager {

	private static final String TAG = "GcmManager";
	private static final String KEY_REGISTRATION_ID = "registrationId";

	private Context mContext;
	private FruitySharedPreferences mPrefs;

	public GcmManager(Context context) {
		mContext = context.getApplicationContext();
		mPrefs = new FruitySharedPreferences(mContext);
	}

	/**
	 * @return the stored registration id, or "" while there is none; then it registers in the
	 *         background and stores the id for the next launch.
	 */
	public String getRegid() {
		String regid = mPrefs.getStringValue(KEY_REGISTRATION_ID);
		if (StringUtility.isEmpty(regid)) {
			registerInBackground();
		}
		return regid;
	}

	private void registerInBackground() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String regid = GoogleCloudMessaging.getInstance(mContext).register(
							ConstantKeyAds.SENDER_ID);
					mPrefs.putStringValue(KEY_REGISTRATION_ID, regid);
				} catch (IOException e) {
					Log.e(TAG, "Registration failed: " + e);
				}
			}
		}).start();
	}
}
