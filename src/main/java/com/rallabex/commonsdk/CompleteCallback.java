/*
 * Declares a callback that receives a result code, an activity and user info.
 */
package com.rallabex.commonsdk;

import android.app.Activity;

public interface CompleteCallback {
	
	public void onFinished(int code, Activity activity, UserInfo userInfo);

}
