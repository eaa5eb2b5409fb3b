/*
 * Holds one match event as the strings it was built from. The constructor takes all eight values,
 * but only the player, club id, minute, type and running score have getters, so the event id,
 * match id and mIsScore cannot be read back.
 */
package com.rensavex.epl.objects;

public class EventObject {

	private String mId;
	private String mMatchId;
	private String mPlayer;
	private String mClubId;
	private String mMinute;
	private String mIsScore;
	private String mType;
	private String mCurrentScore;

	public EventObject(String id, String matchId, String player, String clubId,
			String minute, String isScore, String type, String currentScore) {
		mId = id;
		mMatchId = matchId;
		mPlayer = player;
		mClubId = clubId;
		mMinute = minute;
		mIsScore = isScore;
		mType = type;
		mCurrentScore = currentScore;
	}

	public String getmPlayer() {
		return mPlayer;
	}

	public String getmClubId() {
		return mClubId;
	}

	public String getmMinute() {
		return mMinute;
	}

	public String getmType() {
		return mType;
	}

	public String getmCurrentScore() {
		return mCurrentScore;
	}
}
