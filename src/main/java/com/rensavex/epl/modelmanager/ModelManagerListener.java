/*
 * Callback pair through which ModelManager delivers a request's raw response or its failure.
 */
package com.rensavex.epl.modelmanager;

public interface ModelManagerListener {

	void onSuccess(Object object);
	
	void onError();
}
