/*
 * Closes the registration activity only when the code is WAN_REGESTER_SUCCESS, leaving it open
 * otherwise, and always forwards the code and user to the subclass.
 */
package com.rallabex.commonsdk;

import android.app.Activity;

public abstract class RegesterCompleteCallBack implements CompleteCallback {

	@Override
	public void onFinished(int code,Activity act,UserInfo userinfo) {
		if(code==WanServerResposeCode.WAN_REGESTER_SUCCESS){
        act.finish();}
        onComplete(code,userinfo);
		
	}
	
	protected abstract void onComplete(int code,UserInfo pInfo);
	

}
