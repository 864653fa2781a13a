/* Stand-in for the DianJin offers SDK (an ad service): the balance is kept in memory and starts unpaid at 0; only a
 * test's own call to setBalance changes that. Its offer wall has no offers. */
package com.nd.dianjin;

import android.content.Context;
import android.widget.Toast;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public enum Oriention {
		PORTRAIT, SENSOR
	}

	private static float balance;
	private static int consumeAction;
	private static OfferWallStateListener offerWallStateListener;

	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void setBalance(float amount) {
		balance = amount;
	}

	// the app was rewarded before (8): nothing is paid
	public static void setAppActivatedListener(AppActivatedListener listener) {
		listener.onAppActivatedResponse(8, 0f);
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener) {
		offerWallStateListener = listener;
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		Toast.makeText(context, "点金推广墙: 暂无推广", Toast.LENGTH_SHORT).show();
		if (offerWallStateListener != null) {
			offerWallStateListener.onOfferWallState(1);
			offerWallStateListener.onOfferWallState(0);
		}
	}

	public static void getBalance(Context context, WebServiceListener<Float> listener) {
		listener.onResponse(0, balance);
	}

	public static void consume(Context context, float amount, WebServiceListener<Integer> listener) {
		if (amount > balance) {
			listener.onResponse(6002, null);
			return;
		}
		balance -= amount;
		listener.onResponse(0, ++consumeAction);
	}

	public static void destroy() {
		offerWallStateListener = null;
	}
}
