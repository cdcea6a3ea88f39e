/*
 * Stand-in for the Unity engine's host activity (not the engine): like Unity, it makes itself
 * UnityPlayer.currentActivity in onCreate.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
