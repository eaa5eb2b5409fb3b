/*
 * Holds one news item as strings. All six values are set once in the constructor, and getters
 * expose the title, description, link, author and time, but not the id.
 */
package com.rensavex.epl.objects;

public class NewsObj {

	private String mId;
	private String mTitle;
	private String mDescription;
	private String mUri;
	private String mAuthor;
	private String mTime;

	public NewsObj(String id, String title, String description, String uri,
			String author, String time) {
		mId = id;
		mTitle = title;
		mDescription = description;
		mUri = uri;
		mAuthor = author;
		mTime = time;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmDescription() {
		return mDescription;
	}

	public String getmUri() {
		return mUri;
	}

	public String getmAuthor() {
		return mAuthor;
	}

	public String getmTime() {
		return mTime;
	}
}
