/*
 * Robolectric tests of DianJinDemo against DianJinPlatform. Each test starts from a zero balance
 * and a freshly set-up activity, clicks a button or sends a key, then checks the toast, text or
 * dialog that results. click idles the main looper after the click so posted toasts and text
 * updates are visible to the assertions.
 */
package com.nd.dianjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import beldaren.bufui.tezhon.binqi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DianJinDemoTest {
	private ActivityController<DianJinDemo> controller;
	private DianJinDemo demo;

	@Before
	public void start() {
		// The balance is static and outlives a test, so it is reset before setup to keep each test
		// at 0.
		DianJinPlatform.setBalance(0);
		controller = Robolectric.buildActivity(DianJinDemo.class).setup();
		demo = controller.get();
	}

	private void click(int id) {
		demo.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void activationRewardIsToasted() {
		// setAppActivatedListener answers at once with a 0 reward, which gives this toast during
		// setup.
		assertTrue(ShadowToast.showedToast("奖励M币:0"));
	}

	@Test
	public void bannerShowsInTheBannerRow() {
		OfferBanner banner = (OfferBanner) ((LinearLayout) demo.findViewById(R.id.banner)).getChildAt(0);
		assertEquals(Color.BLUE, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) banner.getChildAt(0)).getCurrentTextColor());
	}

	@Test
	public void offerWallToastsItsStates() {
		click(R.id.offerwall);
		assertTrue(ShadowToast.showedToast("推广墙开始"));
		assertTrue(ShadowToast.showedToast("推广墙结束"));
	}

	@Test
	public void balanceIsShown() {
		click(R.id.balance);
		assertEquals("当前余额：0.0", ((TextView) demo.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void consumeToastsTheAnswer() {
		// An empty amount is refused before the platform is asked. 2 against a 0 balance gives the
		// shortage message. With a balance of 5 the spend succeeds, and the action number grows
		// with each success.
		click(R.id.consume);
		assertEquals("消费金额或者消费act为空", ShadowToast.getTextOfLatestToast());
		((EditText) demo.findViewById(R.id.amount)).setText("2");
		click(R.id.consume);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		DianJinPlatform.setBalance(5);
		click(R.id.consume);
		assertTrue(ShadowToast.getTextOfLatestToast().matches("消费成功消费动作号为:\\d+"));
	}

	@Test
	public void backKeyAsksToQuit() {
		demo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出点金Demo?", shadowOf(dialog).getMessage());
	}

	@Test
	public void destroyCleansUpTheSdk() {
		// destroy clears the platform's wall listener, so showing the wall again gives only the
		// wall's own toast and no start state.
		controller.pause().stop().destroy();
		DianJinPlatform.showOfferWall(demo, DianJinPlatform.Oriention.SENSOR);
		assertFalse(ShadowToast.showedToast("推广墙开始"));
	}
}
