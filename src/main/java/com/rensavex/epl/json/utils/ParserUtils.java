/*
 * Turns JSON response strings into lists of league model objects (standings rows, scheduled
 * matches, top scorers, match events, line-ups, odds, news) and into a single match detail. Every
 * method follows the same path: parse the top-level object, continue only if its "status" string
 * equals "success" ignoring case, then read the "data" field entry by entry into a model
 * constructor. For the lists "data" is an array; for the match detail it is one object. A
 * JSONException at any step is printed and swallowed, so callers get whatever was built before the
 * failure rather than an exception.
 */
package com.rensavex.epl.json.utils;

import com.rensavex.epl.configs.JsonConfigs;
import com.rensavex.epl.objects.EventObject;
import com.rensavex.epl.objects.LineUpObj;
import com.rensavex.epl.objects.MatchObj;
import com.rensavex.epl.objects.NewsObj;
import com.rensavex.epl.objects.OddsObj;
import com.rensavex.epl.objects.RankClubsObj;
import com.rensavex.epl.objects.TopScorerObj;
import com.rensavex.epl.utilities.DateTimeUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtils {

	/**
	 * Each list field gets a fresh list at the start of its parser, which also returns it. The
	 * field keeps the latest result until the next call of the same parser replaces it.
	 */
	private static ArrayList<RankClubsObj> mArrRankClubs;
	private static ArrayList<MatchObj> mArrSchedule;
	private static ArrayList<TopScorerObj> mArrTopScorer;
	private static ArrayList<EventObject> mArrEvent;
	private static ArrayList<LineUpObj> mArrLineUp;

	public ParserUtils() {

	}

	/**
	 * Builds one RankClubsObj per "data" element from nine string keys. An unsuccessful status
	 * yields an empty list. A missing key stops parsing: if the third element lacks "gDiff", the
	 * returned list holds only the first two entries.
	 */
	public static ArrayList<RankClubsObj> parserRankClubs(String json) {
		mArrRankClubs = new ArrayList<RankClubsObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			// getString throws when "status" is absent, which lands in the catch and returns the
			// still-empty list.
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					RankClubsObj rankObj = new RankClubsObj(obj.getString("id"),
							obj.getString("image"), obj.getString("name"),
							obj.getString("played"), obj.getString("win"),
							obj.getString("draw"), obj.getString("lose"),
							obj.getString("gDiff"), obj.getString("point"));
					mArrRankClubs.add(rankObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mArrRankClubs;

	}

	/**
	 * Same flow as parserRankClubs. The "time" value is passed through
	 * DateTimeUtility.convertTimeStampToDate with the pattern "yyyy-MM-dd HH:mm", so MatchObj
	 * receives the converted text, not the raw value.
	 */
	public static ArrayList<MatchObj> parserSchedule(String json) {
		mArrSchedule = new ArrayList<MatchObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					MatchObj matchObj = new MatchObj(obj.getString("id"),
							obj.getString("home"), obj.getString("away"),
							obj.getString("stadium"),
							DateTimeUtility.convertTimeStampToDate(
									obj.getString("time"), "yyyy-MM-dd HH:mm"),
							obj.getString("status"),
							obj.getString("homeScore"),
							obj.getString("awayScore"),
							obj.getString("round"));
					mArrSchedule.add(matchObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mArrSchedule;

	}

	/**
	 * Reads four keys per element into TopScorerObj. The list keeps the order of the "data" array,
	 * with no sorting.
	 */
	public static ArrayList<TopScorerObj> parserTopScorer(String json) {
		mArrTopScorer = new ArrayList<TopScorerObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					TopScorerObj topObj = new TopScorerObj(obj.getString("id"),
							obj.getString("player"), obj.getString("goal"),
							obj.getString("club"));
					mArrTopScorer.add(topObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mArrTopScorer;

	}
	
	/**
	 * Maps eight keys per element into EventObject, in array order, with the same partial result
	 * when an element fails.
	 */
	public static ArrayList<EventObject> parserEvents(String json) {
		mArrEvent = new ArrayList<EventObject>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					EventObject eventObj = new EventObject(obj.getString("id"),
							obj.getString("matchId"), obj.getString("player"),
							obj.getString("clubId"), obj.getString("minute"),
							obj.getString("score"), obj.getString("type"),
							obj.getString("currentScore"));
					mArrEvent.add(eventObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mArrEvent;

	}
	
	/**
	 * Reads six keys per element into LineUpObj. A bad element ends parsing but keeps the earlier
	 * entries, as in the other list parsers.
	 */
	public static ArrayList<LineUpObj> parserLineUps(String json) {
		mArrLineUp = new ArrayList<LineUpObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					LineUpObj luObj = new LineUpObj(obj.getString("id"),
							obj.getString("matchId"), obj.getString("clubId"),
							obj.getString("name"), obj.getString("number"),
							obj.getString("position"));
					mArrLineUp.add(luObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mArrLineUp;

	}
	
	/**
	 * Unlike the list parsers, "data" must be a single object here. The result stays null when the
	 * status is not success or any key is missing. It uses the eight-argument MatchObj
	 * constructor, which has no round. Its first argument comes from the "minute" key, and "time"
	 * is passed unconverted.
	 */
	public static MatchObj parserMatchDetail(String json) {
		MatchObj matchObj = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONObject obj = jsonObj.getJSONObject("data");
					matchObj = new MatchObj(obj.getString("minute"),
							obj.getString("home"), obj.getString("away"),
							obj.getString("stadium"), obj.getString("time"),
							obj.getString("status"), obj.getString("homeScore"),
							obj.getString("awayScore"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return matchObj;

	}
	
	/**
	 * Uses a local list instead of a static field, so each call returns an independent list.
	 */
	public static ArrayList<OddsObj> parserOdds(String json){
		ArrayList<OddsObj> arrOdds = new ArrayList<OddsObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					OddsObj odds = new OddsObj(obj.getString("name"), 
													obj.getString("url"), 
													obj.getString("home"), 
													obj.getString("draw"), 
													obj.getString("away"));
					arrOdds.add(odds);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrOdds;
	}
	
	/**
	 * Key names come from JsonConfigs constants. The time value is converted with the same pattern
	 * as in parserSchedule before it reaches NewsObj.
	 */
	public static ArrayList<NewsObj> parserNews(String json) {
		ArrayList<NewsObj> arrNews = new ArrayList<NewsObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.getString("status").equalsIgnoreCase("success")) {
				JSONArray arrObj = jsonObj.getJSONArray("data");
				for (int i = 0; i < arrObj.length(); i++) {
					JSONObject obj = arrObj.getJSONObject(i);
					NewsObj news = new NewsObj(obj.getString(JsonConfigs.KEY_NEWS_ID),
							obj.getString(JsonConfigs.KEY_NEWS_TITLE),
							obj.getString(JsonConfigs.KEY_NEWS_DESCRIPTION),
							obj.getString(JsonConfigs.KEY_NEWS_URI),
							obj.getString(JsonConfigs.KEY_NEWS_AUTHOR),
							DateTimeUtility.convertTimeStampToDate(
									obj.getString(JsonConfigs.KEY_NEWS_TIME), "yyyy-MM-dd HH:mm"));
					arrNews.add(news);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrNews;
	}
	
	
}
