/*
 * Holds one lineup entry as plain strings. The constructor stores all six values, and getters
 * expose the club id, name, shirt number and position, while the entry and match ids stay
 * internal.
 */
package com.rensavex.epl.objects;

public class LineUpObj {

	private String mId;
	private String mMatchId;
	private String mClubId;
	private String mName;
	private String mNumber;
	private String mPosition;

	public LineUpObj(String id, String matchId, String clubId, String name,
			String number, String position) {
		mId = id;
		mMatchId = matchId;
		mClubId = clubId;
		mName = name;
		mNumber = number;
		mPosition = position;
	}

	public String getmClubId() {
		return mClubId;
	}

	public String getmName() {
		return mName;
	}

	public String getmNumber() {
		return mNumber;
	}

	public String getmPosition() {
		return mPosition;
	}
}
