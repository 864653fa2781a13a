/* Part of the AdPublisher SDK stand-in (an ad service): an app whose install is to be rewarded is watched. */
package com.sydedor.AdPublisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WatchInstallReceiver extends BroadcastReceiver {
	private final AdsService service;

	WatchInstallReceiver(AdsService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		service.cache.put(intent.getStringExtra("package_name"), intent.getStringExtra("app_id"));
	}
}
