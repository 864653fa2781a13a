/*
 * Robolectric tests check that each intro screen goes full screen, stays up for its delay and then
 * hands on to the next screen. handsOn holds the shared checks, and the two tests each name an
 * intro and the screen that follows it.
 */
package beldaren.bufui.tezhon.binqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	// full screen, then after 2 s the next screen with the fades, and the intro is finished
	private void handsOn(Class<? extends Activity> intro, Class<? extends Activity> next) {
		Activity activity = Robolectric.setupActivity(intro);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// 1800 ms of virtual time falls just short of the 2000 ms delay, so the intro must not be
		// finishing yet. The next 200 ms reach the delay exactly and run the posted hand-over.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.mainfadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void launcherIntroHandsOnToSplash2() {
		handsOn(OneActivity.class, Splash2.class);
	}

	@Test
	public void splash2HandsOnToSplash1() {
		handsOn(Splash2.class, Splash1.class);
	}
}
