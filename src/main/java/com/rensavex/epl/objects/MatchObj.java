/*
 * Carries one match as strings and is filled by one of two constructors. The nine-argument one
 * builds list rows and also sets the match id and round. The eight-argument one builds a single
 * match's detail and sets the current minute. Each leaves the other constructor's extra fields
 * null.
 */
package com.rensavex.epl.objects;

public class MatchObj {

	private String mMatchId;
	private String mMinute;
	private String mHome;
	private String mAway;
	private String mStadium;
	private String mTime;
	private String mMatchStatus;
	private String mHomeScore;
	private String mAwayScore;
	private String mRound;

	/**
	 * A match of a list, with its formatted kick-off time and its round.
	 */
	public MatchObj(String matchId, String home, String away, String stadium,
			String time, String matchStatus, String homeScore,
			String awayScore, String round) {
		// Delegates with a null minute, so a list match never has a minute. The id and round are
		// set afterwards because the detail constructor has no slot for them.
		this(null, home, away, stadium, time, matchStatus, homeScore, awayScore);
		mMatchId = matchId;
		mRound = round;
	}

	/**
	 * The detail of one match, with its current minute first.
	 */
	public MatchObj(String minute, String home, String away, String stadium,
			String time, String matchStatus, String homeScore, String awayScore) {
		mMinute = minute;
		mHome = home;
		mAway = away;
		mStadium = stadium;
		mTime = time;
		mMatchStatus = matchStatus;
		mHomeScore = homeScore;
		mAwayScore = awayScore;
	}

	public String getmMatchId() {
		return mMatchId;
	}

	public String getmMinute() {
		return mMinute;
	}

	public String getmHome() {
		return mHome;
	}

	public String getmAway() {
		return mAway;
	}

	public String getmStadium() {
		return mStadium;
	}

	public String getmTime() {
		return mTime;
	}

	public String getmMatchStatus() {
		return mMatchStatus;
	}

	public String getmHomeScore() {
		return mHomeScore;
	}

	public String getmAwayScore() {
		return mAwayScore;
	}

	public String getmRound() {
		return mRound;
	}
}
