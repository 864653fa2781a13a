/* Stand-in for the DianJin offers SDK (an ad service): the answer to a request, with its code. */
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int errorCode, T result);
}
