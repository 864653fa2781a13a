/*
 * Robolectric tests of AdsService's install rewards. The install of a watched package leads the
 * worker to ask AppConnect for feedback and broadcast a reward, and malformed replies are refused.
 * rewards filters the application's sent broadcasts down to the reward action. installed sends a
 * package-added broadcast and idles the main looper so the receivers run.
 */
package com.sydedor.AdPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private List<Intent> rewards() {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(intent -> "com.sydedor.AdPublish.ActivityAdsApp".equals(intent.getAction()))
				.collect(Collectors.toList());
	}

	private void installed(String packageName) {
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onlyAWatchedInstallIsRewarded() throws Exception {
		AppConnect.getInstance(app).setPoints(7);
		// The getInstance call inside setPoints queued the AdsService start; that queued intent
		// builds the service before any broadcast is sent.
		Robolectric.buildService(AdsService.class, shadowOf(app).getNextStartedService()).create();
		app.sendBroadcast(new Intent("com.sydedor.AdPublisher.WatchInstall")
				.putExtra("package_name", "com.example.game").putExtra("app_id", "42"));
		installed("com.example.other");
		installed("com.example.game");
		// The reward is sent from the worker thread, so this polls for up to 5 s. Only
		// com.example.game was watched, so the other install gives nothing and exactly one reward
		// follows.
		for (int i = 0; i < 100 && rewards().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, rewards().size());
		Intent reward = rewards().get(0);
		assertEquals("42", reward.getStringExtra("app_id"));
		assertEquals("积分", reward.getStringExtra("currency_name"));
		// The values trace AppConnect's reply: 0 received, a total of 7.0 from the points set
		// above, and order id 1 because this is the first feedback of this application's instance.
		assertEquals("0", reward.getStringExtra("receive_amount"));
		assertEquals("7.0", reward.getStringExtra("total_amount"));
		assertEquals("1", reward.getStringExtra("server_orderid"));
	}

	@Test
	public void badRepliesAreRefused() {
		AdsService service = Robolectric.setupService(AdsService.class);
		assertFalse(AdsService.handleFeedbackResponse(service, "no xml"));
		assertFalse(AdsService.handleFeedbackResponse(service, "<Response><AppID>42</AppID></Response>"));
		assertFalse(AdsService.handleFeedbackResponse(service, "<Response><Success>false</Success></Response>"));
		assertTrue(rewards().isEmpty());
		assertEquals(2, ShadowLog.getLogsForTag("DTN.AdPublisher").stream().filter(log -> log.type == Log.ERROR).count());
	}
}
