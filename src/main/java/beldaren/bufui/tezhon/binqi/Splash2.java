/*
 * Shows the splash2 layout full screen without a title bar, and two seconds later starts Splash1,
 * finishes itself and applies a fade transition.
 */
package beldaren.bufui.tezhon.binqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class Splash2 extends Activity {
	private final int INTRO_LENGTH = 2000;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window mWindow = getWindow();
		// The window feature has to be requested before setContentView below, because Android
		// refuses it once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash2);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent theMain = new Intent(Splash2.this, Splash1.class);
				Splash2.this.startActivity(theMain);
				Splash2.this.finish();
				// Called after finish, so the fade pair replaces the default transition for this
				// hand-over.
				overridePendingTransition(R.anim.mainfadein, R.anim.introfadeout);
			}
		}, INTRO_LENGTH);
	}
}
