package com.rensavex.epl.network;

public interface AsyncHttpResponseProcess {

	/**
	 * Called on the main thread with the reply's body, or null when the request failed.
	 */
	void processIfResponseSuccess(String response);
}
