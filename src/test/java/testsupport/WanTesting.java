package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.HttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import wanserver.WanServer;

/** What the tests share: the Wan server stand-in, the main looper, and the screens' starts. */
public final class WanTesting {

	/** Starts a Wan server stand-in on a free port and points HttpUtils at it. */
	public static WanServer startServer() throws IOException {
		WanServer server = new WanServer(0);
		HttpUtils.serverUrl = server.getUrl();
		return server;
	}

	/** Registers an account on the server and stores it as the device's account; its user id. */
	public static String storeAccount(Activity act, String username, String password) {
		Map<String, String> answer = HttpUtils.HttpReg(username, password);
		new DBHelper(act).insert(username, password, answer.get("user_id"), 1);
		return answer.get("user_id");
	}

	/** Runs the main looper until the condition holds, while the screens' threads ask the server. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The screen that the app asked for last, started as Android would. */
	public static <T extends Activity> T started(Class<T> type) {
		Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The hint shown in the view, or null when it is not shown. */
	public static String shownText(Activity act, int id) {
		TextView view = (TextView) act.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}
}
