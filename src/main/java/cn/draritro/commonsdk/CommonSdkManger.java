package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;

/**
 * The SDK manager that the Unity host hands its lifecycle to. The channel SDKs that it would hand
 * each call on to are of other versions and not part of this build, so it logs each call it gets.
 */
public class CommonSdkManger {

	/** The application meta-data that holds the platform channel id. */
	public static final String PLATFORM_CHANNEL_ID = "PLATFORM_CHANNEL_ID";

	private static CommonSdkManger instance;

	public static synchronized CommonSdkManger getInstance() {
		if (instance == null)
			instance = new CommonSdkManger();
		return instance;
	}

	/** The platform channel id from the application's meta-data, 0 without it. */
	public int getPlatformChanleId(Context ctx) {
		try {
			Bundle metaData = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? 0 : metaData.getInt(PLATFORM_CHANNEL_ID, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.log("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.log("onConfigurationChanged orientation=" + newConfig.orientation);
	}

	public void onNewIntent(Intent intent) {
		LogUtil.log("onNewIntent " + intent);
	}

	public void onRestart() {
		LogUtil.log("onRestart");
	}

	public void onStart() {
		LogUtil.log("onStart");
	}

	public void onStop(Activity act) {
		LogUtil.log("onStop");
	}

	public void onWindowFocusChange() {
		LogUtil.log("onWindowFocusChange");
	}

	public void controlFlowView(Activity act, boolean show) {
		LogUtil.log("controlFlowView show=" + show);
	}

	/** Releases the manager: the next getInstance() makes a new one. */
	public void DoRelease(Activity act) {
		LogUtil.log("DoRelease");
		instance = null;
	}
}
