package beldaren.bufui.tezhon.binqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Runs the app in Robolectric as Android would, apart from the tests: the launcher entry of the manifest (or the
 * activity that -Dactivity names) is started, the main looper runs, and each activity and service that the running
 * code starts is created, each screen printed as it comes to the front, until nothing more follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		Intent launch = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		ShadowApplication system = shadowOf(app);
		boolean started = true;
		while (started) {
			started = false;
			for (Intent intent; (intent = system.getNextStartedService()) != null; started = true) {
				System.out.println("== service " + intent.getComponent().getClassName());
				Robolectric.buildService(load(intent), intent).create().startCommand(0, 1);
			}
			for (Intent intent; (intent = system.getNextStartedActivity()) != null; started = true) {
				Activity activity = Robolectric.buildActivity(load(intent), intent).setup().get();
				System.out.println("== screen " + activity.getClass().getName());
				print(activity.findViewById(android.R.id.content), "");
			}
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> load(Intent intent) throws ClassNotFoundException {
		return (Class<T>) Class.forName(intent.getComponent().getClassName());
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
