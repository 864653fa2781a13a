/* Stand-in for the AdPublisher SDK (an ad service): the answer to AppConnect.SpendAmount. */
package com.sydedor.AdPublisher;

public interface SpendNotifier {
	void GetSpendResponse(String currencyName, float currentAmount);

	void GetSpendResponseFailed(String error);
}
