/*
 * Starts phonegame1 and UnityActivity and prints each step, with Robolectric's log streamed to
 * standard output. The phonegame1 run goes through one sequence: it binds with
 * createPlatformSDK(8), runs SDKInit, opens the login screen with SDKLogin, enters as a guest,
 * opens the payment screen with SDKPay and pays, plays a video, then calls SDKLogout. The server
 * is stopped in finally, so a failing step does not leave it running. Neither run asserts
 * anything.
 */
package start;

import static testsupport.WanTesting.idleUntil;
import static testsupport.WanTesting.started;

import android.content.ComponentCallbacks2;
import android.os.Looper;
import android.view.ViewGroup;

import com.rallabex.activity.LoginActivity;
import com.rallabex.activity.PayupActivity;
import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.WanAppInfo;
import com.rallabex.commonsdk.WanDBHelper;
import com.rennoro.phonegame1.WanSDK;
import com.rennoro.phonegame1.phonegame1;

import net.mellalor.qysg2d.UnityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.WanTesting;
import wanserver.WanServer;

/**
 * Starts each program under Robolectric and prints what happens; not part of the test run (see
 * README): mvn -q test -Dtest=Start#phonegame1, mvn -q test -Dtest=Start#unity.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Before
	public void printLog() {
		// Every Robolectric log line goes to standard output, so the SDKs' own logs appear between
		// the "==" lines.
		ShadowLog.stream = System.out;
	}

	private static void say(String what) {
		System.out.println("== " + what);
	}

	@Test
	public void phonegame1() throws Exception {
		WanServer server = WanTesting.startServer();
		try {
			phonegame1 game = Robolectric.buildActivity(phonegame1.class).setup().get();
			say("phonegame1 shows " + ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
			phonegame1.createPlatformSDK(8);
			WanSDK.SDKInit();
			say("SDKInit: ad id " + WanAppInfo.AdId + ", device activated: " + new WanDBHelper(game).select());
			WanSDK.SDKLogin();
			LoginActivity login = started(LoginActivity.class);
			say("SDKLogin opened " + login + "; entering as a guest");
			// The click's login finishes later, so the run waits until the screen is finishing,
			// which LoginCompleteCallBack causes on a successful login.
			login.findViewById(R.id.btn_enter).performClick();
			idleUntil(login::isFinishing);
			say("logged in as user " + WanSDK.userid + " with token " + WanSDK.token);
			WanSDK.SDKPay("{\"paymentname\":\"60 gems\",\"paymentdesc\":\"gems\",\"svrid\":\"3\","
					+ "\"paymentamount\":6,\"paymentid\":\"gem60\"}");
			PayupActivity payup = started(PayupActivity.class);
			say("SDKPay opened " + payup + "; paying with Alipay");
			// The Alipay button reports the payment result to PayupActivity's callback; whether
			// the screen then closes is printed, not asserted.
			payup.findViewById(R.id.btn_pay_alipay).performClick();
			say("payment screen closed: " + payup.isFinishing());
			// As in GameTest, each media source is faked at 1000 ms so the video can play without
			// a decoder.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			phonegame1.playVideo("logo.mp4");
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// The decor view's child count is printed to show where playVideo put its views.
			say("playVideo put " + ((ViewGroup) game.getWindow().getDecorView()).getChildCount()
					+ " views on the decor view");
			WanSDK.SDKLogout();
			say("SDKLogout: stored account now " + new DBHelper(game).select());
		} finally {
			server.stop();
		}
	}

	@Test
	public void unity() {
		ActivityController<UnityActivity> unity = Robolectric.buildActivity(UnityActivity.class).setup();
		say("UnityActivity started; memory warnings");
		// The memory warnings and the manager's log lines for start, stop and destroy appear in
		// the output; nothing is checked.
		unity.get().onLowMemory();
		unity.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		say("pause, stop, destroy");
		unity.pause().stop().destroy();
	}
}
