/*
 * Holds one top-scorer row of player, goal count and club as strings; the id is stored but has no
 * getter.
 */
package com.rensavex.epl.objects;

public class TopScorerObj {

	private String mId;
	private String mPlayer;
	private String mGoal;
	private String mClub;

	public TopScorerObj(String id, String player, String goal, String club) {
		mId = id;
		mPlayer = player;
		mGoal = goal;
		mClub = club;
	}

	public String getmPlayer() {
		return mPlayer;
	}

	public String getmGoal() {
		return mGoal;
	}

	public String getmClub() {
		return mClub;
	}
}
