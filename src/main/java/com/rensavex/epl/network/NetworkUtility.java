/*
 * Reports whether the device has a connected active network; getInstance builds a new object on
 * every call, so each check queries ConnectivityManager afresh.
 */
package com.rensavex.epl.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {

	private ConnectivityManager mConnectivityManager;

	private NetworkUtility(Context context) {
		mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static NetworkUtility getInstance(Context context) {
		return new NetworkUtility(context);
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
