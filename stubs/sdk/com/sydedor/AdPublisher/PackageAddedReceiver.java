/* Part of the AdPublisher SDK stand-in (an ad service): hands the install of a watched app to the worker. */
package com.sydedor.AdPublisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageAddedReceiver extends BroadcastReceiver {
	private final AdsService service;

	PackageAddedReceiver(AdsService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData().getSchemeSpecificPart();
		String appId = service.cache.remove(packageName);
		if (appId != null) {
			service.worker.add(appId, packageName);
		}
	}
}
