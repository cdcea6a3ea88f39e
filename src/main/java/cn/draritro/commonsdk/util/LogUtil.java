package cn.draritro.commonsdk.util;

import android.util.Log;

/** The commonsdk package's log helper. */
public class LogUtil {

	public static final String TAG = "commonsdk";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}
}
