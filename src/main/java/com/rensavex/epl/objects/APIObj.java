package com.rensavex.epl.objects;

/**
 * One cached reply: the request key and the raw reply stored under it.
 */
public class APIObj {

	private String mApi;
	private String mResult;

	public String getmApi() {
		return mApi;
	}

	public void setmApi(String mApi) {
		this.mApi = mApi;
	}

	public String getmResult() {
		return mResult;
	}

	public void setmResult(String mResult) {
		this.mResult = mResult;
	}
}
