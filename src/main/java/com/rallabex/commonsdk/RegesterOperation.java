/*
 * Saves a newly registered account locally, then reports through the callback that WanCommonSdk
 * stores in regCallBack.
 */
package com.rallabex.commonsdk;

import android.app.Activity;

import java.util.Map;

public class RegesterOperation {

	
	/**
	 * There are three cases. A stored username means the old row is replaced. A stored user_id
	 * without a username is updated in place with the new credentials. An empty store gets a fresh
	 * insert. Every path records NORMAL_USER.
	 */
	private static void saveAccount(Activity act,UserInfo user_info,String ren_username,String ren_password){
		DBHelper dbhelp=new DBHelper(act);
		String user_id=user_info.getUserid();
		Map<String, Object> result=dbhelp.select();
    	if(result.get("username").toString().length()!=0)
    	{
    		dbhelp.delete();
    	    dbhelp.insert(ren_username,ren_password,user_id,WanCommonSdk.NORMAL_USER);
    	}
    	
    	else if((result.get("user_id")).toString().length()!=0){
    		dbhelp.update(user_id,ren_username,ren_password,WanCommonSdk.NORMAL_USER);
    	
    	}
    	else
    	{
    		dbhelp.insert(ren_username,ren_password,user_id,WanCommonSdk.NORMAL_USER);
    	}
	}
	static RegesterCompleteCallBack regCallBack=null;
	
	public static void regesterplatform(Activity act,String ren_username,String ren_password,UserInfo user_info,int code)
	{   saveAccount(act,user_info,ren_username,ren_password);
		
		 // Even with no callback set, the activity is still closed.
		 if(regCallBack!=null) regCallBack.onFinished(code,act,user_info);
		 else act.finish();
		
	}
	
}
