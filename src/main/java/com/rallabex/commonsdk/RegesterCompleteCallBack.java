package com.rallabex.commonsdk;

import android.app.Activity;

public abstract class RegesterCompleteCallBack implements CompleteCallback {

	@Override
	public void onFinished(int code,Activity act,UserInfo userinfo) {
		if(code==0){
        act.finish();}
        onComplete(code,userinfo);
		
	}
	
	protected abstract void onComplete(int code,UserInfo pInfo);
	

}
