/*
 * Entry point the host app calls for activation, login, guest login, registration, payment and
 * logout. Each call uses DBHelper for the local account and HttpUtils for the server. It then
 * either opens an SDK activity or reports through a callback. Callbacks are handed over through
 * static fields on LoginOperation, RegesterOperation and PayupActivity, written before the
 * activity starts.
 */
package com.rallabex.commonsdk;

import android.app.Activity;
import android.content.Intent;

import com.rallabex.activity.GuestRegesterActivity;
import com.rallabex.activity.LoginActivity;
import com.rallabex.activity.PayupActivity;

import java.util.HashMap;
import java.util.Map;

public class WanCommonSdk {
	private static WanCommonSdk commonsdk = null;
	public static final int NORMAL_USER = 1;
	public static final int GUEST = 2;
	public static final int FIRST_LOGIN = 0;
	public static final int MAX_USERNAME_LENGTH = 20;
	public static final int MIN_USERNAME_LENGTH = 6;
	public static final int MIN_PASSWORD_LENGTH = 6;
	public static final int MAX_PASSWORD_LENGTH = 32;
	public static final String FROMWHERE = "mb";
	public static final String WHO_TYPE = "3";
	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	public static final int SCREEN_ORIENTATION_AUTO = 2;
	public static final int NORMAL_MONEY_TYPE = 0;
	public static final int FIXED_MONEY_TYPE = 99;

	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static WanCommonSdk getInstance() {
		if (commonsdk == null)
			commonsdk = new WanCommonSdk();
		return commonsdk;
	}

	public int checkLoginStatus(Activity act) {

		DBHelper dbhelp = new DBHelper(act);
		return dbhelp.getstatus();
	}

	public void wanLogin(Activity act, LoginCompleteCallBack lcallback,
			RegesterCompleteCallBack rcallback) {
		WanDBHelper wDBhelp = new WanDBHelper(act);
		Map<String, Object> wanresult = wDBhelp.select();
		// Activation runs only while the stored status is 0. A reply of "ok" or "Have been
		// recorded" saves the device id with status 1, so later calls skip the request. Any other
		// reply leaves status 0, and the request is retried next time.
		int active_status = (Integer) wanresult.get("status");
		if (active_status == 0) {
			String adviceid = MD5Utils.getAdviceID(act);
			if (adviceid != null && adviceid.length() != 0) {
				String response = HttpUtils.HttpActive(adviceid);
				if (response.equals("ok")
						|| response.equals("Have been recorded")) {
					wDBhelp.insert(adviceid, 1);

				}
			}
		}
		// Stored before any branch, so they are in place for both the login screen and the direct
		// callback below.
		LoginOperation.lgCallBack = lcallback;
		RegesterOperation.regCallBack = rcallback;

		int login_status = LoginOperation.checkLoginStatus(act);
		if (login_status == LoginOperation.NO_LOGIN_STATUS) {
			Intent i = new Intent(act, LoginActivity.class);
			i.putExtra("error_hint", "");
			act.startActivity(i);
		} else if (login_status == LoginOperation.ALREADY_LOGIN_STATUS) {
			DBHelper dbhelp = new DBHelper(act);
			Map<String, Object> result = dbhelp.select();
			String username = result.get("username").toString();
			String password = result.get("password").toString();
			HashMap<String, String> ResponseResult = HttpUtils.HttpLogin(
					username, password);
			// A null reply becomes an empty map, so every field reads null and the status check
			// sends the user to the login screen with an error hint.
			if (ResponseResult == null)
				ResponseResult = new HashMap<String, String>();

			UserInfo pInfo = new UserInfo();
			pInfo.setUserid(ResponseResult.get("user_id"));
			pInfo.setAccesstoken(ResponseResult.get("access_token"));
			if (!String.valueOf(WanServerResposeCode.WAN_LOGIN_SUCCESS).equals(ResponseResult.get("status"))) {
				Intent i = new Intent(act, LoginActivity.class);
				i.putExtra("error_hint", act.getString(R.string.login_error_hint));
				act.startActivity(i);
			} else {
				// Calls the callback directly with no activity, bypassing
				// LoginOperation.loginplatform, so the stored account row is left unchanged.
				LoginOperation.lgCallBack.onFinished(WanServerResposeCode.WAN_LOGIN_SUCCESS,null, pInfo);

			}

		}
	}

	public void wanPayup(Activity act, PayInfo pyinfo,
			PayupCompleteCallBack callBack) {
		DBHelper dbhelp = new DBHelper(act);
		Map<String, Object> result = dbhelp.select();
		String username = result.get("username").toString();
		String user_id = result.get("user_id").toString();
		HashMap<String, String> ResponseResult = HttpUtils.HttpGetOrder(username, user_id, pyinfo);

		// The payment screen opens only when the order request returns WAN_GETORDER_SUCCESS.
		// Otherwise nothing happens and the callback is never called. A reply without a status
		// throws NumberFormatException.
		if (ResponseResult != null && Integer.parseInt(ResponseResult.get("status")) == WanServerResposeCode.WAN_GETORDER_SUCCESS) {

			PayupActivity.payupcallBack = callBack;
			Intent i = new Intent(act, PayupActivity.class);
			i.putExtra("payinfo", pyinfo);
			act.startActivity(i);
		}

	}
	
	public void wanGuestRegister(Activity act,RegesterCompleteCallBack rcallback){
		
		RegesterOperation.regCallBack = rcallback;
		Intent i = new Intent(act, GuestRegesterActivity.class);
		act.startActivity(i);
		
		
	}

	/**
	 * Defaults to portrait; setScreenOrientation stores any int without checking it against the
	 * SCREEN_ORIENTATION constants.
	 */
	public static int screen_orientation = SCREEN_ORIENTATION_PORTRAIT;

	public void setScreenOrientation(int oriention) {

		screen_orientation = oriention;
	}

	public String getUserId(Activity act) {
		DBHelper dbhelp = new DBHelper(act);
		return dbhelp.getuserid();
	}

	/**
	 * Removes the stored account that wanLogin would otherwise use to sign in automatically.
	 */
	public void wanLogout(Activity act) {

		DBHelper dbhelp = new DBHelper(act);
		dbhelp.delete();
	};

	/**
	 * Runs the same one-time activation as the start of wanLogin, without logging in.
	 */
	public void wanActivieSDK(Activity act) {
		WanDBHelper wDBhelp = new WanDBHelper(act);
		Map<String, Object> wanresult = wDBhelp.select();
		int active_status = (Integer) wanresult.get("status");
		if (active_status == 0) {
			String adviceid = MD5Utils.getAdviceID(act);

			if (adviceid != null && adviceid.length() != 0) {
				String response = HttpUtils.HttpActive(adviceid);
				if (response.equals("ok")
						|| response.equals("Have been recorded")) {
					wDBhelp.insert(adviceid, 1);
				}

			}

		}
	};

	public void wanGuestLogin(Activity act, LoginCompleteCallBack lcallback) {

		LoginOperation.lgCallBack = lcallback;
		UserInfo pInfo = new UserInfo();
		String gusername = null;
		String gpassword = null;
		HashMap<String, String> ResponseResult = HttpUtils.HttpGuestLogin();

		// Only a reply whose status equals WAN_LOGIN_SUCCESS fills pInfo and the credentials;
		// otherwise they stay null.
		if (ResponseResult != null && ResponseResult.get("status").equals(String.valueOf(WanServerResposeCode.WAN_LOGIN_SUCCESS))) {
			pInfo.setUserid(ResponseResult.get("user_id"));
			pInfo.setAccesstoken(ResponseResult.get("access_token"));
			gusername = ResponseResult.get("username");
			gpassword = ResponseResult.get("password");
		}
		// The code follows gusername: a null reply, a failing status or a missing username gives
		// WAN_LOGIN_FAILURE, and pInfo is then passed with null fields.
		LoginOperation.guestloginplatform(act, gusername, gpassword, pInfo,
				gusername == null ? WanServerResposeCode.WAN_LOGIN_FAILURE : WanServerResposeCode.WAN_LOGIN_SUCCESS,
				LoginOperation.GUEST_LOGIN_STATUS);

	}

}
