/*
 * Closes the activity that ran the payment, then passes the result code to the subclass; act must
 * be non-null.
 */
package com.rallabex.commonsdk;

import android.app.Activity;

public abstract class PayupCompleteCallBack implements CompleteCallback {

	@Override
	public void onFinished(int code,Activity act,UserInfo psInfo) {
		act.finish();
		onComplete(code);
	}
	protected abstract void onComplete(int code);
	

}
