/*
 * Issues the app's HTTP GET requests to the league API and records each endpoint's latest response
 * in the local database. Most methods follow one sequence. First they build a cache key from the
 * endpoint URL plus any ids, and insert a row for that key through DatabaseUtility when
 * checkExistsApi finds none. Then they start an AsyncHttpGet, whose callback hands a non-null
 * response to the ModelManagerListener first and only afterwards stores it with updateResuft_Api
 * under the same key; a null response goes to onError. Ids travel as ParameterFactory parameters
 * to the bare URL, while the key carries them appended. The two registration calls skip the
 * database and the listener and only log the reply.
 */
package com.rensavex.epl.modelmanager;

import android.content.Context;
import android.util.Log;

import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.network.AsyncHttpGet;
import com.rensavex.epl.network.AsyncHttpResponseProcess;
import com.rensavex.epl.network.ParameterFactory;
import com.rensavex.epl.objects.APIObj;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ModelManager {

	private static String TAG = ModelManager.class.getSimpleName();

	/**
	 * Fetches the club list with no parameters, and the key is the URL itself. The key row is
	 * checked and inserted before the request starts, so by the time the callback runs
	 * updateResuft_Api that insert has already been attempted. A failed insert is only logged, and
	 * the request still goes out.
	 */
	public static void getClubs(final Context context, boolean isProgess,
			final ModelManagerListener listener) {
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		// The insert is only attempted when checkExistsApi reports no row for this key, so
		// repeated calls do not insert it again.
		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showClubList")) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showClubList");
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
		
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						// Null is the only failure case checked here. The listener gets onSuccess
						// with the raw String before the database update, so a listener that
						// throws would skip the update.
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api club
							
							if (DatabaseUtility.updateResuft_Api(context, response,
									"http://203.0.113.10/league-eng/league/index.php/api/showClubList")) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, new ArrayList<NameValuePair>(), isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showClubList");
		return;
	}
	
	/**
	 * Same sequence as getClubs, for the top scorer endpoint. The key is again the URL with
	 * nothing appended.
	 */
	public static void getTopScorer(final Context context, boolean isProgess,
			final ModelManagerListener listener) {
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showTopScores")) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showTopScores");
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api

		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api top scorer
							
							if (DatabaseUtility.updateResuft_Api(context, response,
									"http://203.0.113.10/league-eng/league/index.php/api/showTopScores")) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, new ArrayList<NameValuePair>(), isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showTopScores");
		return;
	}
	
	/**
	 * Same sequence as getClubs, for the news endpoint, with no parameters.
	 */
	public static void getNews(final Context context, boolean isProgess,
			final ModelManagerListener listener) {
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showNews")) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showNews");
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api

		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api news
							
							if (DatabaseUtility.updateResuft_Api(context, response,
									"http://203.0.113.10/league-eng/league/index.php/api/showNews")) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, new ArrayList<NameValuePair>(), isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showNews");
		return;
	}
	
	/**
	 * Shared by getMatchesByClub and getMatchesByClubAndRound and overwritten on every such call.
	 * It is read only while building the key, before the request starts.
	 */
	private static String mClubId = "";
	/**
	 * The club id is appended directly to the URL to form the key: clubId "7" gives a key ending
	 * in showMatchListByClub7. The request itself goes to the bare URL, with the id sent through
	 * createClubIdParams.
	 */
	public static void getMatchesByClub(final Context context, final String clubId, boolean isProgess,
			final ModelManagerListener listener) {
		
		// Must be assigned before the key is built, because the key expressions below read the
		// field, not the parameter.
		mClubId = clubId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClub"+mClubId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClub"+mClubId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api

		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createClubIdParams(context, clubId);

		// The id travels only as a request parameter here; the URL passed to execute stays the
		// same for every club.
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						// The update key is built from the final clubId parameter, not from
						// mClubId. A later call that overwrites the static field before this
						// response arrives therefore cannot change which row is updated.
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api matches by club
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClub"+clubId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		// This target URL has no id appended, so it differs from the database key, which does.
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClub");
		return;
	}
	
	/**
	 * Shared by getMatchesByRound and getMatchesByClubAndRound and overwritten on each call. Like
	 * mClubId, it is only read while building the key.
	 */
	private static String mRoundId = "";
	/**
	 * Same as getMatchesByClub, but keyed and parameterized by roundId. Here the parameters are
	 * built before the static field is set, which has no effect because createRoundIdParams
	 * receives the roundId argument.
	 */
	public static void getMatchesByRound(final Context context, final String roundId, boolean isProgess,
			final ModelManagerListener listener) {

		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createRoundIdParams(context, roundId);
		
		mRoundId = roundId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showMatchListByRound"+mRoundId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByRound"+mRoundId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api

		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api matches by round
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByRound"+roundId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByRound");
		return;
	}
	
	/**
	 * Sends both ids through createClubandRoundIdParams. On a successful insert it logs the stored
	 * key, read back from apiInfo, instead of a fixed message.
	 */
	public static void getMatchesByClubAndRound(final Context context, final String clubId, 
			final String roundId, boolean isProgess, final ModelManagerListener listener) {

		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createClubandRoundIdParams(context, clubId, roundId);
		
		// Both fields are set before the key is built, because the key expression below reads
		// mClubId and mRoundId rather than the parameters.
		mClubId = clubId;
		mRoundId = roundId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		// The ids are joined with "_": clubId "5" and roundId "12" give the key ending
		// "showMatchListByClubAndRound5_12".
		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClubAndRound"+mClubId+"_"+mRoundId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClubAndRound"+mClubId+"_"+mRoundId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", apiInfo.getmApi());
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						// The callback rebuilds the key from the final parameters with the same
						// "_" joining. It equals the inserted key because the static fields held
						// these same values when that key was built.
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api matches by club and round
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClubAndRound"+clubId+"_"+roundId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClubAndRound");
		return;
	}
	
	/**
	 * Shared by getMatchById, getEventsByMatch, getLineUpsByMatch and getOddsByMatch, each of
	 * which overwrites it before building its own key.
	 */
	private static String mMatchId = "";
	/**
	 * Keys the match detail by URL plus matchId, so matchId "42" gives a key ending in
	 * showMatchDetail42. The id reaches the server through createMatchIdParams. The boolean here
	 * is named isProgress and is passed to AsyncHttpGet like isProgess elsewhere.
	 */
	public static void getMatchById(final Context context, final String matchId, boolean isProgress,
			final ModelManagerListener listener) {
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createMatchIdParams(context, matchId);

		mMatchId = matchId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showMatchDetail"+mMatchId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showMatchDetail"+mMatchId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", apiInfo.getmApi());
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api match detail
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showMatchDetail"+matchId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgress);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showMatchDetail");
		return;
	}
	
	/**
	 * Same pattern for the events endpoint. One match id still produces distinct keys per endpoint
	 * because the URLs differ, for example showEvents42 versus showLineup42.
	 */
	public static void getEventsByMatch(final Context context, final String matchId, boolean isProgess,
			final ModelManagerListener listener) {
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createMatchIdParams(context, matchId);

		mMatchId = matchId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showEvents"+mMatchId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showEvents"+mMatchId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", apiInfo.getmApi());
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api events
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showEvents"+matchId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showEvents");
		return;
	}
	
	/**
	 * Same pattern for the line-up endpoint, again using createMatchIdParams and appending matchId
	 * to the key.
	 */
	public static void getLineUpsByMatch(final Context context, final String matchId, boolean isProgess,
			final ModelManagerListener listener) {
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createMatchIdParams(context, matchId);

		mMatchId = matchId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/showLineup"+mMatchId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/showLineup"+mMatchId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", apiInfo.getmApi());
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api line-ups
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/showLineup"+matchId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/showLineup");
		return;
	}
	
	/**
	 * Sends the registration id through createGCMIdParams with the progress flag off. It writes no
	 * database row and has no listener. The response is only logged, and String.valueOf turns a
	 * null response into the text "null".
	 */
	public static void postRegistratrionId(final Context context,String registrationId){
		String url = "http://203.0.113.10/league-eng/league/index.php/api/deviceRegister";
		
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createGCMIdParams(context, registrationId);
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						Log.e("Response GCM ID", String.valueOf(response));
					}
				}, params, false);
		post.execute(url);
	}
	
	/**
	 * Sends the notification setting and club ids built by createNotificationParams. Like
	 * postRegistratrionId, it only logs the reply and never reports failure to the caller.
	 */
	public static void registerNotification(final Context context,String getNotification, String clubsId){
		String url = "http://203.0.113.10/league-eng/league/index.php/api/notificationStatus";
		
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createNotificationParams(context, getNotification, clubsId);
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						Log.e("Get Notification", String.valueOf(response));
					}
				}, params, false);
		post.execute(url);
	}
	
	/**
	 * Same cache-then-request sequence for odds, keyed by the URL plus matchId. Its parameters
	 * come from createOddsParams instead of createMatchIdParams.
	 */
	public static void getOddsByMatch(final Context context, final String matchId, boolean isProgess,
			final ModelManagerListener listener) {
		ArrayList<NameValuePair> params = (ArrayList<NameValuePair>) ParameterFactory
				.createOddsParams(context, matchId);

		mMatchId = matchId;
		
		// insert api
		DatabaseUtility dbHelper = new DatabaseUtility();

		if (!dbHelper.checkExistsApi(context, "http://203.0.113.10/league-eng/league/index.php/api/getOdds"+mMatchId)) {
			APIObj apiInfo = new APIObj();
			Log.e("", "DATA chua co du lieu");

			apiInfo.setmApi("http://203.0.113.10/league-eng/league/index.php/api/getOdds"+mMatchId);
			if (dbHelper.insertApi(context, apiInfo)) {
				Log.e("", "INSERT thanh cong");
			} else {
				Log.e("", "INSERT khong  thanh cong");
			}
		} else {
			Log.e("", "DATAdata da co du lieu");
		}
		
		// end insert api
				
		AsyncHttpGet post = new AsyncHttpGet(context,
				new AsyncHttpResponseProcess() {
					@Override
					public void processIfResponseSuccess(String response) {
						if (response != null) {
							listener.onSuccess(response);
							
							// update result of api odds
							
							if (DatabaseUtility.updateResuft_Api(context, response, 
									"http://203.0.113.10/league-eng/league/index.php/api/getOdds"+matchId)) {
								Log.e("UPDATE","update update thanh cong");
							} else {
								Log.e("UPDATE","update update khong thanh cong");
							}
							Log.e("RESPONSE", "response " + response); 
							
						} else {
							listener.onError();
						}
					}
				}, params, isProgess);
		post.execute("http://203.0.113.10/league-eng/league/index.php/api/getOdds");
		return;
	}

}
