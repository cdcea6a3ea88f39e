/*
 * Keeps app-wide settings in static fields. The instance getters and setters read and write those
 * statics, so every instance sees the same values.
 */
package com.rallabex.commonsdk;

public class WanAppInfo {

	public static String AppId;
	public static String AppKey;
	public static String Appname;
	public static String AdId="";
	/**
	 * Read by PayInfo.getSign as the last part of the signed text; stays 0 until setGameId is
	 * called.
	 */
	public static int GameId=0;
	public static int ServerId=0;
	public WanAppInfo() {
		super();
	}
	
		public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getAppKey() {
		return AppKey;
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}
	public String getAppname() {
		return Appname;
	}

	public void setAppname(String appname) {
		Appname = appname;
	}
	public String getAdId() {
		return AdId;
	}
	public void setAdId(String adid) {
		AdId = adid;
	}
	public int getGameId() {
		return GameId;
	}

	public void setGameId(int gameid) {
		GameId = gameid;
	}
	public int getServerId() {
		return ServerId;
	}

	public void setServerId(int serverid) {
		ServerId = serverid;
	}
}
