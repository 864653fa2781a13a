/*
 * Robolectric tests of Splash1's points handling, offer dialog and back key. start seeds the
 * AdPublisher points before the activity is created, and results are read back from the "data"
 * preferences and the AppConnect singleton. tap opens the dialog, and press idles the main looper
 * so that posted work such as toasts has run before the assertions.
 */
package beldaren.bufui.tezhon.binqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.sydedor.AdPublisher.AppConnect;

import java.net.InetSocketAddress;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Splash1Test {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("data", 0);

	/**
	 * Points have to be set before setupActivity, because the assertions read the saved results
	 * straight after creation. getInstance also ties the singleton to this test's application.
	 */
	private Splash1 start(float points) {
		AppConnect.getInstance(app).setPoints(points);
		return Robolectric.setupActivity(Splash1.class);
	}

	private AlertDialog tap(Splash1 activity) {
		activity.findViewById(R.id.splash1).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sixPointsActivateTheApp() {
		// 10 points cover the 6 needed, so 6 are spent and 10 - 6 = 4 remain, both in the saved
		// coin value and in AppConnect's private points field.
		start(10);
		assertTrue(data.getBoolean("isAct", false));
		assertEquals(4f, data.getFloat("coin", -1), 0);
		assertEquals(4f, (float) ReflectionHelpers.getField(AppConnect.getInstance(app), "points"), 0);
	}

	@Test
	public void fewerPointsAreOnlySaved() {
		start(3);
		assertFalse(data.contains("isAct"));
		assertEquals(3f, data.getFloat("coin", -1), 0);
	}

	@Test
	public void unpaidSavesNothing() {
		start(0);
		assertTrue(data.getAll().isEmpty());
	}

	@Test
	public void switchTwoOffersTheAdPublisherWall() throws Exception {
		// The test server listens on the host, port and path of the app's swith_url string, so the
		// activity's request reaches it, and it answers with the single byte '2'.
		URI url = URI.create(app.getString(R.string.swith_url));
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('2');
			exchange.close();
		});
		server.start();
		try {
			Splash1 activity = start(3);
			// The switch answer arrives asynchronously, so this polls up to 100 × 50 ms = 5 s for
			// isSwith to leave null before tapping.
			for (int i = 0; i < 100 && ReflectionHelpers.getField(activity, "isSwith") == null; i++) {
				Thread.sleep(50);
			}
			AlertDialog dialog = tap(activity);
			String message = shadowOf(dialog).getMessage().toString();
			assertTrue(message, message.contains("仅需要6个积分，您当前的积分余额为3.0"));
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("AdPublisher"));
		} finally {
			// Stopped in finally so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void withoutSwitchServerTheDianJinWallIsOffered() {
		AlertDialog dialog = tap(start(0));
		assertTrue(shadowOf(dialog).getMessage().toString().contains("仅需要55个积分"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("点金"));
	}

	@Test
	public void backKeyAsksToQuitAndCancelStays() {
		Splash1 activity = start(0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出？", shadowOf(dialog).getMessage());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
