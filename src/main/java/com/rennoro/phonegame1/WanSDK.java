/*
 * Static bridge between the game and WanCommonSdk's login and payment services. setMainActivity
 * must run before SDKInit, which builds the shared WanAppInfo and activates the SDK with that
 * activity. SDKLogin and SDKLogout do nothing until an activity is set. Login and registration
 * results are cached in the static userid and token and passed to native code through
 * nativeLoginComplete. SDKPay turns a JSON string into a PayInfo request.
 */
package com.rennoro.phonegame1;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.rallabex.commonsdk.LoginCompleteCallBack;
import com.rallabex.commonsdk.PayInfo;
import com.rallabex.commonsdk.PayupCompleteCallBack;
import com.rallabex.commonsdk.RegesterCompleteCallBack;
import com.rallabex.commonsdk.UserInfo;
import com.rallabex.commonsdk.WanAppInfo;
import com.rallabex.commonsdk.WanCommonSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class WanSDK {
	
	public static String userid;
	public static String token;
	static WanAppInfo appInfo;
	static int serverid;
	
	static Activity mainActivity = null;
	/**
	 * On login, caches the user id and access token, hands them to native code, then copies the
	 * current serverid into appInfo; appInfo must already exist, so SDKInit has to have run first.
	 */
	static LoginCompleteCallBack lgcallBack = new LoginCompleteCallBack() {
		@Override
		protected void onComplete(int statusCode, UserInfo userInfo) {
			WanSDK.userid = userInfo.getUserid();
			WanSDK.token = userInfo.getAccesstoken();
			WanSDK.nativeLoginComplete(WanSDK.userid, WanSDK.token);
			appInfo.setServerId(serverid);
		}
	};
	/**
	 * Mirrors the login callback but leaves the server id on appInfo untouched.
	 */
	static RegesterCompleteCallBack regcallBack = new RegesterCompleteCallBack() {
		@Override
		protected void onComplete(int statusCode, UserInfo userInfo) {
			WanSDK.userid = userInfo.getUserid();
			WanSDK.token = userInfo.getAccesstoken();
			WanSDK.nativeLoginComplete(WanSDK.userid, WanSDK.token);
		}
	};

	
	public static void setMainActivity(Activity context) {
		mainActivity = context;
	}
	public static void SDKInit() {
		appInfo=new WanAppInfo();
		appInfo.setAppId("YOUR_APP_ID");
		appInfo.setAppname("ccqnwap");
		appInfo.setAppKey("YOUR_APP_KEY");

		// channel id comes from the manifest meta-data, "0" if missing
		try {
			// A null metaData bundle or an absent key makes a later call throw, and the catch
			// turns that into the fallback as well.
			ApplicationInfo ai = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);  
			Object value = ai.metaData.get("CHANNEL");  
			appInfo.setAdId(value.toString());	
		} catch (Exception e) {
			appInfo.setAdId("0");
		}

		appInfo.setGameId(196);
		WanCommonSdk.getInstance().wanActivieSDK(mainActivity);
		WanCommonSdk.getInstance().setScreenOrientation(WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public static void SDKLogin(){
		if(mainActivity != null){
			WanCommonSdk.getInstance().wanLogin(mainActivity,lgcallBack,regcallBack);
		}
	}
	
	public static native void nativeLoginComplete(String userid,String token);
	
	public static void SDKLogout(){	
		if(mainActivity != null){
			WanCommonSdk.getInstance().wanLogout(mainActivity);
		}
	}
	
	/**
	 * Payment results are ignored, and statusCode is not inspected.
	 */
	static PayupCompleteCallBack payupcallBack = new PayupCompleteCallBack() {
		
		@Override
		protected void onComplete(int statusCode) {
		}
	};
	
	/**
	 * Expects string fields paymentname, paymentdesc, paymentid and svrid plus an integer
	 * paymentamount; for example {"svrid":"3","paymentamount":6} yields server 3 and fixed money
	 * "6".
	 */
	public static void SDKPay(String sPayInfo){
		try {
			JSONObject jsonObj = new JSONObject(sPayInfo);

			PayInfo payinfo = new PayInfo();
			payinfo.setSubject(jsonObj.getString("paymentname"));
			payinfo.setBody(jsonObj.getString("paymentdesc"));
			payinfo.setGameabbr("ccqnwap");
			payinfo.setGamename("曹操来了");
			payinfo.setServer(Integer.parseInt(jsonObj.getString("svrid")));
			payinfo.setFixedmoney(String.valueOf(jsonObj.getInt("paymentamount")));
			payinfo.setItemid(jsonObj.getString("paymentid"));

			WanCommonSdk.getInstance().wanPayup(mainActivity,payinfo,payupcallBack);
		} catch (JSONException e) {
			return;
		}
	}
}
