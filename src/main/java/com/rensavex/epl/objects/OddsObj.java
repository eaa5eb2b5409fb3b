/*
 * Holds one bookmaker's odds for a match: a name, a link, and home, draw and away prices, all kept
 * as the given strings and read back through getters.
 */
package com.rensavex.epl.objects;

public class OddsObj {

	private String mName;
	private String mUrl;
	private String mHome;
	private String mDraw;
	private String mAway;

	public OddsObj(String name, String url, String home, String draw, String away) {
		mName = name;
		mUrl = url;
		mHome = home;
		mDraw = draw;
		mAway = away;
	}

	public String getmName() {
		return mName;
	}

	public String getmUrl() {
		return mUrl;
	}

	public String getmHome() {
		return mHome;
	}

	public String getmDraw() {
		return mDraw;
	}

	public String getmAway() {
		return mAway;
	}
}
