package com.rallabex.commonsdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Wan server's client. Each call posts a form with the app's values to the server and returns
 * its answer; an answer map holds status and the request's own keys, or is null when the server
 * can't be reached.
 */
public class HttpUtils {

	/** The Wan server's address: the system property wan.server, this machine by default. */
	public static String serverUrl = System.getProperty("wan.server", "http://127.0.0.1:8080");

	public static HashMap<String, String> HttpReg(String username, String password) {
		return toMap(post("/reg", "username", username, "password", password));
	}

	public static HashMap<String, String> HttpLogin(String username, String password) {
		return toMap(post("/login", "username", username, "password", password));
	}

	public static HashMap<String, String> HttpGuestLogin() {
		return toMap(post("/guestlogin"));
	}

	/** Gives the guest with this user id a name and password of its own. */
	public static HashMap<String, String> HttpGuestReg(String user_id, String username, String password) {
		return toMap(post("/guestreg", "user_id", user_id, "username", username, "password", password));
	}

	/** "ok" the first time the device is recorded, "Have been recorded" after, "" with no answer. */
	public static String HttpActive(String adviceid) {
		String answer = post("/active", "advice_id", adviceid);
		return answer == null ? "" : answer;
	}

	/** Asks for an order of the payment; its trade number is kept on the PayInfo. */
	public static HashMap<String, String> HttpGetOrder(String username, String user_id, PayInfo pyinfo) {
		HashMap<String, String> result = toMap(post("/order", "username", username, "user_id", user_id,
				"gamename", pyinfo.getGameabbr(), "game_name", pyinfo.getGamename(),
				"server", String.valueOf(pyinfo.getServer()), "fixed_money", pyinfo.getFixedmoney(),
				"game_money", pyinfo.getGamemoney(), "itemid", pyinfo.getItemid(), "subject", pyinfo.getSubject(),
				"body", pyinfo.getBody(), "trade_id", pyinfo.getTradeid(),
				"wan_type", String.valueOf(pyinfo.getWantype()), "sign", pyinfo.getSign(user_id)));
		if (result != null && result.get("tradeno") != null) {
			pyinfo.setTradeno(result.get("tradeno"));
		}
		return result;
	}

	private static String post(String path, String... fields) {
		String[] app = { "appid", WanAppInfo.AppId, "appname", WanAppInfo.Appname, "adid", WanAppInfo.AdId,
				"gameid", String.valueOf(WanAppInfo.GameId), "serverid", String.valueOf(WanAppInfo.ServerId),
				"fromwhere", WanCommonSdk.FROMWHERE, "who_type", WanCommonSdk.WHO_TYPE };
		try {
			StringBuilder form = new StringBuilder();
			for (String[] pairs : new String[][] { app, fields }) {
				for (int i = 0; i < pairs.length; i += 2) {
					form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=')
							.append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	private static HashMap<String, String> toMap(String answer) {
		if (answer == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(answer);
			HashMap<String, String> result = new HashMap<String, String>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				result.put(key, json.getString(key));
			}
			return result;
		} catch (JSONException e) {
			return null;
		}
	}
}
