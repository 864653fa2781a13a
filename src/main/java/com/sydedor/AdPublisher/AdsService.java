/*
 * A bound Android service that returns an AdsBinder to clients and starts a WorkerThread when it
 * is created. It also listens for package installs and a custom "WatchInstall" broadcast through
 * receivers that are given the service itself. Both receivers are registered in onCreate and
 * unregistered in onDestroy. handleFeedbackResponse parses an XML server reply and, on success,
 * rebroadcasts its currency and order fields as intent extras.
 */
package com.sydedor.AdPublisher;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class AdsService extends Service {
	private AdsBinder binder = new AdsBinder(this);
	Map<String, String> cache = new HashMap<String, String>();
	/**
	 * Set to the service in onCreate; handleFeedbackResponse sends its broadcast through this
	 * field, so that method needs onCreate to have run.
	 */
	Context context;
	
	/**
	 * Constructed with the service but only started in onCreate.
	 */
	WorkerThread worker = new WorkerThread(this);
	
	// 接收安装广播
	private BroadcastReceiver packageAddedReceiver = new PackageAddedReceiver(this);
	private BroadcastReceiver watchInstallReceiver = new WatchInstallReceiver(this);

	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void onCreate() {
		super.onCreate();
		context = this;
		Logger.info("DTN.AdPublisher", "com.sydedor.AdPunlisher.AdsService create.");
		
		worker.start();
		
		IntentFilter filterWatch = new IntentFilter();
		filterWatch.addAction("com.sydedor.AdPublisher.WatchInstall");
		this.registerReceiver(watchInstallReceiver, filterWatch);

		IntentFilter filterPackage = new IntentFilter();
		filterPackage.addAction(Intent.ACTION_PACKAGE_ADDED);
		// ACTION_PACKAGE_ADDED intents carry a package: URI, so the filter needs this scheme or
		// they would not match.
		filterPackage.addDataScheme("package");
		registerReceiver(packageAddedReceiver, filterPackage);
	}

	public void onDestroy() {
		// Each unregister pairs with a registration in onCreate; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(watchInstallReceiver);
		unregisterReceiver(packageAddedReceiver);
		super.onDestroy();
	}

	// 解析服务器的反馈，成功时广播奖励信息
	static Boolean handleFeedbackResponse(AdsService service, String response) {
		Document document = XmlUtils.parse(response);
		Logger.info("DTN.AdPublisher", "ActivityFeedback server response:" + response);
		if (document != null) {
			String success = XmlUtils.getText(document.getElementsByTagName("Success"));
			if (success != null) {
				if (success.equals("true")) {
					String currencyName = XmlUtils.getText(document.getElementsByTagName("CurrencyName"));
					String receiveAmount = XmlUtils.getText(document.getElementsByTagName("ReceiveAmount"));
					String totalAmount = XmlUtils.getText(document.getElementsByTagName("TotalAmount"));
					String serverOrderId = XmlUtils.getText(document.getElementsByTagName("ServerOrderID"));
					String appId = XmlUtils.getText(document.getElementsByTagName("AppID"));
					// Every field is forwarded as the string read from the XML, amounts included,
					// with no conversion to numbers.
					Intent intent = new Intent();
					intent.setAction("com.sydedor.AdPublish.ActivityAdsApp");
					intent.putExtra("app_id", appId);
					intent.putExtra("currency_name", currencyName);
					intent.putExtra("receive_amount", receiveAmount);
					intent.putExtra("total_amount", totalAmount);
					intent.putExtra("server_orderid", serverOrderId);
					service.context.sendBroadcast(intent);
					return true;
				}
				Logger.error("DTN.AdPublisher", "ActivityFeedback server response error:" + response);
			} else {
				Logger.error("DTN.AdPublisher", "ActivityFeedback server response error.");
			}
		}
		return false;
	}
}
