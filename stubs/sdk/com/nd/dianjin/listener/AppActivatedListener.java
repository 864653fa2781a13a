/* Stand-in for the DianJin offers SDK (an ad service): told of the app's activation reward. */
package com.nd.dianjin.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int errorCode, Float reward);
}
