/*
 * Stand-in for the Unity engine's player (not the engine): it keeps the current activity and
 * prints each message sent to the scripts.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
