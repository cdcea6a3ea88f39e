package com.rallabex.commonsdk;

import android.app.Activity;

public abstract class LoginCompleteCallBack implements CompleteCallback {

	@Override
	public void onFinished(int code, Activity act, UserInfo userinfo) {
		// A guest's login and a stored account's login come with no screen to close.
		if (code == WanServerResposeCode.WAN_LOGIN_SUCCESS && act != null) {
			act.finish();
		}
		onComplete(code, userinfo);
	}

	protected abstract void onComplete(int code, UserInfo pInfo);

}
