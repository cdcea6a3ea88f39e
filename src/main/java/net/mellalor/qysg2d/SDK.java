package net.mellalor.qysg2d;

import android.app.Activity;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;

import com.unity3d.player.UnityPlayer;

/** The game's SDK entry on the Unity side. */
public class SDK {

	static Activity mainActivity = null;

	/** Keeps Unity's activity as the SDK's activity before the game starts. */
	public static void PrevInit() {
		mainActivity = UnityPlayer.currentActivity;
		Log.i("SDK", "PrevInit on platform channel "
				+ CommonSdkManger.getInstance().getPlatformChanleId(mainActivity));
	}
}
