/*
 * Robolectric tests of ModelManager's getters against the league server started in setUp. Each
 * getter hands its reply to its listener and stores it in the database cache under the full API
 * URL. Overlapping requests keep their replies apart, lineups and odds parse as served, and
 * registration calls reach the server. A failed request reports onError without touching the
 * cache. fetch blocks a test until a listener fires, and cached reads a stored reply back through
 * DatabaseUtility.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rensavex.epl.configs.FruitySharedPreferences;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.objects.LineUpObj;
import com.rensavex.epl.objects.OddsObj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModelManagerTest {

	/**
	 * Prefix of every cache key; a getter's key is this plus its request name, for example API +
	 * "showEvents127".
	 */
	private static final String API = "http://203.0.113.10/league-eng/league/index.php/api/";

	private Context mContext;

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
		mContext = RuntimeEnvironment.getApplication();
	}

	/** Calls the getter and gives what its listener got: the reply, or "error". */
	private static String fetch(Consumer<ModelManagerListener> getter) {
		// A one-element array lets the anonymous listener hand back its result. "error" is stored
		// on failure so the wait ends either way, while a success with a null payload would keep
		// it waiting.
		String[] got = new String[1];
		getter.accept(new ModelManagerListener() {

			@Override
			public void onSuccess(Object object) {
				got[0] = (String) object;
			}

			@Override
			public void onError() {
				got[0] = "error";
			}
		});
		Launcher.waitFor(() -> got[0] != null);
		return got[0];
	}

	private String cached(String key) {
		return DatabaseUtility.getResuftFromApi(mContext, API + key).getmResult();
	}

	@Test
	public void eachGetterHandsOnTheReplyAndCachesItUnderItsKey() {
		// LinkedHashMap keeps insertion order, so the getters run in the listed order and a
		// failing assertion names its key. Each key is also the cache suffix: for example,
		// getMatchesByClubAndRound with "15" and "2" caches under showMatchListByClubAndRound15_2.
		Map<String, Consumer<ModelManagerListener>> getters = new LinkedHashMap<>();
		getters.put("showClubList", listener -> ModelManager.getClubs(mContext, false, listener));
		getters.put("showTopScores", listener -> ModelManager.getTopScorer(mContext, false, listener));
		getters.put("showNews", listener -> ModelManager.getNews(mContext, false, listener));
		getters.put("showMatchListByRound2", listener -> ModelManager.getMatchesByRound(mContext, "2", false, listener));
		getters.put("showMatchListByClub15", listener -> ModelManager.getMatchesByClub(mContext, "15", false, listener));
		getters.put("showMatchListByClubAndRound15_2",
				listener -> ModelManager.getMatchesByClubAndRound(mContext, "15", "2", false, listener));
		getters.put("showMatchDetail127", listener -> ModelManager.getMatchById(mContext, "127", false, listener));
		getters.put("showEvents127", listener -> ModelManager.getEventsByMatch(mContext, "127", false, listener));
		getters.put("showLineup127", listener -> ModelManager.getLineUpsByMatch(mContext, "127", false, listener));
		getters.put("getOdds127", listener -> ModelManager.getOddsByMatch(mContext, "127", false, listener));
		for (Map.Entry<String, Consumer<ModelManagerListener>> getter : getters.entrySet()) {
			String reply = fetch(getter.getValue());
			// The reply must begin with the success envelope, and the cached copy must equal it
			// exactly.
			assertTrue(getter.getKey() + ": " + reply, reply.startsWith("{\"status\": \"success\", \"data\": "));
			assertEquals(getter.getKey(), reply, cached(getter.getKey()));
		}
		// The cached round list parses with round "2", and match 127's cached detail names its
		// stadium, so the cache holds parseable replies and not just raw text.
		assertEquals("2", ParserUtils.parserSchedule(cached("showMatchListByClubAndRound15_2")).get(0).getmRound());
		assertEquals("Loftus Road", ParserUtils.parserMatchDetail(cached("showMatchDetail127")).getmStadium());
	}

	@Test
	public void overlappingRequestsEachCacheTheirOwnReply() {
		Map<String, Consumer<ModelManagerListener>> getters = new LinkedHashMap<>();
		getters.put("showMatchListByClub15", listener -> ModelManager.getMatchesByClub(mContext, "15", false, listener));
		getters.put("showMatchListByClub9", listener -> ModelManager.getMatchesByClub(mContext, "9", false, listener));
		getters.put("showMatchListByRound1", listener -> ModelManager.getMatchesByRound(mContext, "1", false, listener));
		getters.put("showMatchListByRound2", listener -> ModelManager.getMatchesByRound(mContext, "2", false, listener));
		getters.put("showMatchListByClubAndRound15_2",
				listener -> ModelManager.getMatchesByClubAndRound(mContext, "15", "2", false, listener));
		getters.put("showMatchListByClubAndRound1_52",
				listener -> ModelManager.getMatchesByClubAndRound(mContext, "1", "52", false, listener));
		getters.put("showMatchDetail127", listener -> ModelManager.getMatchById(mContext, "127", false, listener));
		getters.put("showEvents121", listener -> ModelManager.getEventsByMatch(mContext, "121", false, listener));
		Map<String, String> replies = new LinkedHashMap<>();
		for (Map.Entry<String, Consumer<ModelManagerListener>> getter : getters.entrySet()) {
			// All eight requests are started before any wait, so they are in flight together. Each
			// listener records under its own key, and the wait ends once every request has
			// replied.
			getter.getValue().accept(new ModelManagerListener() {

				@Override
				public void onSuccess(Object object) {
					replies.put(getter.getKey(), (String) object);
				}

				@Override
				public void onError() {
				}
			});
		}
		Launcher.waitFor(() -> replies.size() == getters.size());
		for (String key : getters.keySet()) {
			// Each cached copy must match the reply to its own request, so a reply stored under
			// another request's key would fail here.
			assertEquals(key, replies.get(key), cached(key));
		}
		// Club 15 in round 2 has one match, and club 1 with round 52 has none, which parses to an
		// empty list.
		assertEquals(1, ParserUtils.parserSchedule(cached("showMatchListByClubAndRound15_2")).size());
		assertTrue(ParserUtils.parserSchedule(cached("showMatchListByClubAndRound1_52")).isEmpty());
	}

	@Test
	public void lineUpsAndOddsOfAMatchAsTheServerHoldsThem() {
		ArrayList<LineUpObj> lineUps = ParserUtils.parserLineUps(
				fetch(listener -> ModelManager.getLineUpsByMatch(mContext, "127", false, listener)));
		// Match 127 has 22 lineup entries. The first is checked field by field (club 10, number 1,
		// name, position GK), and the last belongs to club 14.
		assertEquals(22, lineUps.size());
		LineUpObj keeper = lineUps.get(0);
		assertEquals("10 1 R. Stokes GK", keeper.getmClubId() + " " + keeper.getmNumber() + " "
				+ keeper.getmName() + " " + keeper.getmPosition());
		assertEquals("14", lineUps.get(21).getmClubId());

		ArrayList<OddsObj> odds = ParserUtils.parserOdds(
				fetch(listener -> ModelManager.getOddsByMatch(mContext, "127", false, listener)));
		// Three odds entries; the first is checked for name, the three prices and its link.
		assertEquals(3, odds.size());
		OddsObj first = odds.get(0);
		assertEquals("BetOne 2.60 3.10 2.80 http://betone.example.com/match/127", first.getmName() + " "
				+ first.getmHome() + " " + first.getmDraw() + " " + first.getmAway() + " " + first.getmUrl());
	}

	@Test
	public void registrationAndNotificationChoiceReachTheServer() {
		// The first post, made before any id is stored, logs one reply. Storing the id and
		// registering status "1" for clubs "9,15," then logs under "Get Notification". A second
		// post returns a reply carrying that status and club list, so the server kept the
		// notification choice for that device.
		ModelManager.postRegistratrionId(mContext, "model-device");
		Launcher.waitFor(() -> ShadowLog.getLogsForTag("Response GCM ID").size() == 1);
		new FruitySharedPreferences(mContext).putStringValue("registrationId", "model-device");
		ModelManager.registerNotification(mContext, "1", "9,15,");
		Launcher.waitFor(() -> ShadowLog.getLogsForTag("Get Notification").size() == 1);
		ModelManager.postRegistratrionId(mContext, "model-device");
		Launcher.waitFor(() -> ShadowLog.getLogsForTag("Response GCM ID").size() == 2);
		assertTrue(ShadowLog.getLogsForTag("Response GCM ID").get(1).msg
				.contains("{\"gcmId\": \"model-device\", \"status\": \"1\", \"clubs\": \"9,15,\"}"));
	}

	@Test
	public void aFailedRequestReportsAnErrorAndLeavesTheCacheAlone() throws Exception {
		String reply = fetch(listener -> ModelManager.getClubs(mContext, false, listener));
		// An unknown match id "999" parses to null and a non-numeric round "x" to an empty list.
		assertNull(ParserUtils.parserMatchDetail(fetch(listener -> ModelManager.getMatchById(mContext, "999", false, listener))));
		assertTrue(ParserUtils.parserSchedule(fetch(listener -> ModelManager.getMatchesByRound(mContext, "x", false, listener))).isEmpty());

		// Points the API at port 1 of the loopback address, so both requests fail and both getters
		// report "error". The finally block restarts the league server even if an assertion fails.
		System.setProperty("api.host", "127.0.0.1:1");
		try {
			assertEquals("error", fetch(listener -> ModelManager.getClubs(mContext, false, listener)));
			assertEquals("error", fetch(listener -> ModelManager.getTopScorer(mContext, false, listener)));
		} finally {
			LeagueServer.start();
		}
		// The club list cache still holds the earlier good reply. Top scorers were never fetched
		// successfully, so getResuftFromApi finds no row and returns null.
		assertEquals(reply, cached("showClubList"));
		assertNull(DatabaseUtility.getResuftFromApi(mContext, API + "showTopScores"));
	}
}
