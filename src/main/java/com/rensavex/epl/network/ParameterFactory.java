/*
 * Builds the name-value lists of the kind AsyncHttpGet turns into a query, one fresh mutable list
 * per call. The combined builders start from a simpler one and append, which fixes the order of
 * the parameters in the query.
 */
package com.rensavex.epl.network;

import android.content.Context;

import com.rensavex.epl.GcmManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The query parameters of each request.
 */
public class ParameterFactory {

	public static List<NameValuePair> createClubIdParams(Context context, String clubId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("clubId", clubId));
		return params;
	}

	public static List<NameValuePair> createRoundIdParams(Context context, String roundId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("roundId", roundId));
		return params;
	}

	public static List<NameValuePair> createClubandRoundIdParams(Context context,
			String clubId, String roundId) {
		// clubId comes first, then roundId, e.g. ?clubId=5&roundId=3 once encoded.
		List<NameValuePair> params = createClubIdParams(context, clubId);
		params.add(new BasicNameValuePair("roundId", roundId));
		return params;
	}

	public static List<NameValuePair> createMatchIdParams(Context context, String matchId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("matchId", matchId));
		return params;
	}

	public static List<NameValuePair> createOddsParams(Context context, String matchId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The match id goes out under the name "id" here, not "matchId".
		params.add(new BasicNameValuePair("id", matchId));
		return params;
	}

	public static List<NameValuePair> createGCMIdParams(Context context, String registrationId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gcmId", registrationId));
		return params;
	}

	/**
	 * The device is named by its stored registration id.
	 */
	public static List<NameValuePair> createNotificationParams(Context context,
			String getNotification, String clubsId) {
		// GcmManager returns "" until a registration id has been stored and then starts a
		// background registration, so an early call sends an empty gcmId; the params follow in the
		// order gcmId, status, clubs.
		List<NameValuePair> params = createGCMIdParams(context, new GcmManager(context).getRegid());
		params.add(new BasicNameValuePair("status", getNotification));
		params.add(new BasicNameValuePair("clubs", clubsId));
		return params;
	}
}
