/* Part of the AdPublisher SDK stand-in (an ad service): the Binder of AdsService. */
package com.sydedor.AdPublisher;

import android.os.Binder;

class AdsBinder extends Binder {
	final AdsService service;

	AdsBinder(AdsService service) {
		this.service = service;
	}
}
