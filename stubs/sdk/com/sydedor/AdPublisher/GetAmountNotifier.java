/* Stand-in for the AdPublisher SDK (an ad service): the answer to AppConnect.GetAmount. */
package com.sydedor.AdPublisher;

public interface GetAmountNotifier {
	void GetAmountResponse(String currencyName, float currencyAmount);

	void GetAmountResponseFailed(String error);
}
