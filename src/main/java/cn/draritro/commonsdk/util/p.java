package cn.draritro.commonsdk.util;

import android.util.Log;

/** The commonsdk package's log helper. */
public class p {

	public static final String TAG = "commonsdk";

	public static void a(String msg) {
		Log.i(TAG, msg);
	}
}
