/*
 * Starts UnityActivity under Robolectric and checks three things: start runs SDK.PrevInit unless
 * the platform channel is 13, each lifecycle call is handed to CommonSdkManger and destroy
 * releases it, and memory warnings reach Unity's GameManager. CommonSdkManger logs each lifecycle
 * call under LogUtil.TAG. managerLog reads those entries from ShadowLog and clears it, so each
 * check sees only the calls made since the previous one.
 */
package net.mellalor.qysg2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The Unity host: its start, its lifecycle handed to CommonSdkManger, and its memory warnings. */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {

	@Before
	public void setUp() {
		// PrevInit stores into this static field, so it is cleared to show whether this test's
		// start ran it.
		SDK.mainActivity = null;
	}

	private static List<String> managerLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
			messages.add(item.msg);
		}
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void startRunsPrevInitOnTheManifestsChannel() {
		UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
		assertSame(activity, SDK.mainActivity);
		// The test build's manifest carries channel 8, which PrevInit reads through
		// getPlatformChanleId.
		assertEquals("PrevInit on platform channel 8", ShadowLog.getLogsForTag("SDK").get(0).msg);
	}

	@Test
	public void startOnChannel13SkipsPrevInit() {
		Application app = RuntimeEnvironment.getApplication();
		// Channel 13 is put in the meta-data before start; mainActivity staying null shows that
		// PrevInit was skipped.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putInt(CommonSdkManger.PLATFORM_CHANNEL_ID, 13);
		Robolectric.buildActivity(UnityActivity.class).setup();
		assertNull(SDK.mainActivity);
	}

	@Test
	public void eachLifecycleCallReachesTheManagerAndDestroyReleasesIt() {
		ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).setup();
		// Start hands on onStart and then shows the flow view.
		assertEquals("[onStart, controlFlowView show=true]", managerLog().toString());
		// Pause hides the flow view before stop, and restart hands on onRestart followed by
		// onStart.
		controller.pause().stop().restart();
		controller.newIntent(new Intent("again"));
		controller.get().onActivityResult(1, 2, null);
		controller.windowFocusChanged(false);
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// orientation=2 in the expected log is Configuration.ORIENTATION_LANDSCAPE.
		controller.configurationChange(landscape);
		assertEquals("[controlFlowView show=false, onStop, onRestart, onStart, onNewIntent Intent { act=again }, "
				+ "onActivityResult requestCode=1 resultCode=2, onWindowFocusChange, onConfigurationChanged orientation=2]",
				managerLog().toString());

		// The instance is taken before destroy, so the check afterwards shows that DoRelease
		// dropped it and getInstance created a new one.
		CommonSdkManger manager = CommonSdkManger.getInstance();
		controller.destroy();
		assertEquals("[DoRelease]", managerLog().toString());
		assertNotSame(manager, CommonSdkManger.getInstance());
	}

	@Test
	public void memoryWarningsReachTheGameManagerThroughUnity() {
		UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The Unity messages are expected on System.out, so it is captured here and restored in
		// finally, even if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			activity.onLowMemory();
			activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} finally {
			System.setOut(out);
		}
		// One line per warning: onLowMemory sends 100, and TRIM_MEMORY_RUNNING_LOW sends 10.
		assertEquals("UnitySendMessage GameManager.OnMemoryWarning(100)\nUnitySendMessage GameManager.OnMemoryWarning(10)\n",
				printed.toString());
	}
}
