/*
 * AsyncTask for a single GET whose url is the first argument to execute. onPreExecute may show a
 * progress dialog on the main thread, doInBackground builds the query and returns the body or
 * null, and onPostExecute closes the dialog and passes the result to the caller's
 * AsyncHttpResponseProcess.
 */
package com.rensavex.epl.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.rensavex.epl.configs.UIConfigs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * GETs a url with the params as its query in the background, then hands the body, or null when
 * the request fails, to the response process on the main thread. The system property api.host
 * (host:port), when set, takes the place of the league server's host.
 */
public class AsyncHttpGet extends AsyncTask<String, Void, String> {

	private static final String TAG = "AsyncHttpGet";
	private static final String API_HOST = "203.0.113.10";

	private Context mContext;
	private AsyncHttpResponseProcess mProcess;
	private List<NameValuePair> mParams;
	private boolean mIsProgress;
	private ProgressDialog mProgressDialog;

	public AsyncHttpGet(Context context, AsyncHttpResponseProcess process,
			List<NameValuePair> params, boolean isProgress) {
		mContext = context;
		mProcess = process;
		mParams = params;
		mIsProgress = isProgress;
	}

	@Override
	protected void onPreExecute() {
		if (mIsProgress) {
			mProgressDialog = ProgressDialog.show(mContext, null, UIConfigs.STRING_LOADING);
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		String host = System.getProperty("api.host");
		// Every occurrence of the built-in host in the url is replaced by the property's value,
		// e.g. a value of host:8080 swaps only the server part and the path stays.
		String url = host == null ? urls[0] : urls[0].replace(API_HOST, host);
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : mParams) {
				// The first pair opens the query with ? and the rest join with &; values are UTF-8
				// encoded, names are not, so clubId 5 and roundId 3 give ?clubId=5&roundId=3.
				query.append(query.length() == 0 ? "?" : "&").append(param.getName()).append("=")
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			try {
				// Any status other than 200 gives null without reading the body.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "GET " + url + " failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog exists only when isProgress was true; the check also covers a dialog already
		// gone.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProcess.processIfResponseSuccess(result);
	}
}
