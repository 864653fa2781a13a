/* Stand-in for the DianJin offers SDK (an ad service): told when the offer wall opens (1) and closes (0). */
package com.nd.dianjin.listener;

public interface OfferWallStateListener {
	void onOfferWallState(int stateCode);
}
