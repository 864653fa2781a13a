/* Stand-in for the AdPublisher SDK (an ad service): it keeps the user's points in memory. They start unpaid at 0,
 * and only a test's own call to setPoints changes that; its offers wall has no offers. */
package com.sydedor.AdPublisher;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AppConnect {
	static final String CURRENCY_NAME = "积分";
	private static AppConnect instance;
	private final Context context;
	private float points;
	private int serverOrderId;

	private AppConnect(Context context) {
		this.context = context;
	}

	// one instance for the application (a new one for each of Robolectric's); it starts the install-tracking service
	public static synchronized AppConnect getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new AppConnect(application);
			application.startService(new Intent(application, AdsService.class));
		}
		return instance;
	}

	public void setPoints(float points) {
		this.points = points;
	}

	public void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse(CURRENCY_NAME, points);
	}

	public void SpendAmount(int amount, SpendNotifier notifier) {
		if (points < amount) {
			notifier.GetSpendResponseFailed("积分不足: " + points + " < " + amount);
			return;
		}
		points -= amount;
		notifier.GetSpendResponse(CURRENCY_NAME, points);
	}

	public void ShowAdsOffers() {
		Toast.makeText(context, "AdPublisher 推广墙: 暂无推广", Toast.LENGTH_SHORT).show();
	}

	// the ad server's reply to an installed app's ActivityFeedback; nothing is paid for an install
	String ActivityFeedback(String appId, String packageName) {
		return "<Response><Success>true</Success><CurrencyName>" + CURRENCY_NAME
				+ "</CurrencyName><ReceiveAmount>0</ReceiveAmount><TotalAmount>" + points
				+ "</TotalAmount><ServerOrderID>" + ++serverOrderId + "</ServerOrderID><AppID>" + appId
				+ "</AppID><PackageName>" + packageName + "</PackageName></Response>";
	}
}
