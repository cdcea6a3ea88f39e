/*
 * Receives UC game SDK events through methods marked @Subscribe, each picked by its event number,
 * and turns them into calls on io.c, z.a or the UCcallback given to the constructor. On login
 * success it builds a JSON session record from app and device identifiers, stores it in the
 * CommonBackLoginInfo singleton with hasCheck set, and then calls z.a. On logout success it either
 * starts login again through outer.a or reports a relogin, depending on io.access$2900(outer). The
 * order events, 7 and 8, only log order fields.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;

import cn.draritro.commonsdk.api.UCcallback;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.z;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来接收SDK的回调。<br>
 * 在这里处理需要对SDK的回调进行处理的部分。
 * 
 */

class CommonSdkImplUc$1 extends SDKEventReceiver {
	final io outer;
	final UCcallback callback;
	final Activity context;

	/**
	 * Stores the three constructor arguments. context is read later by onLoginSucc for
	 * identifiers, and callback may be null.
	 */
	CommonSdkImplUc$1(io ioVar, UCcallback UCcallbackVar, Activity activityVar) {
		outer = ioVar;
		callback = UCcallbackVar;
		context = activityVar;
	}

	/**
	 * 初始化失败的回调
	 * 
	 * @param data
	 */
	@Subscribe(event = 2)
	private void onInitFailed(String data) {
		LogUtil.log("onInitFailed  初始化失败 msg=" + data); // 初始化过程中出现异常
		// Init failure is reported with code -1. The SDK's data string only goes to the log.
		io.c.initOnFinish("初始化失败", -1);// 把SDK初始化失败通知给CP
	}

	/**
	 * 初始化SDK完成的回调
	 * 
	 */
	@Subscribe(event = 1)
    private void onInitSucc() {
        LogUtil.log("onInitSucc  初始化成功");
        // When callback is null, init success is only logged and nothing else is notified.
        if (callback != null) {
            callback.initSucc();
        }
    }

	/**
	 * 登录成功的回调 <br>
	 * 
	 * @param sid
	 *            token 当使用云账号时为 token，使用单机时，为用户ID
	 */
    @Subscribe(event = 4)
    private void onLoginSucc(final String sid) {
        LogUtil.log("onLoginSucc  登录成功");

        JSONObject sessionData = new JSONObject();
        try {

			sessionData.put("sid", sid);
			sessionData.put("cpId", PhoneInfoUtil.getCPID(context));//产品id
			sessionData.put("gameId", PhoneInfoUtil.getAppId(context));//游戏id
			// channelId is always sent as the literal "0", whatever the channel.
			sessionData.put("channelId", "0");//渠道id
			sessionData.put("serverId", PhoneInfoUtil.getServiceID(context));//服务id


            //豌豆荚
            if (outer.a.equals("wandou")) {
                sessionData.put("platform_api_version", "2");
            }

			sessionData.put("channel", outer.a);
			sessionData.put("game_id", PhoneInfoUtil.getGameId(context));//再取一下渠道中的游戏id
            // The session record is stored and hasCheck set before z.a is called, so the data is
            // in place by then.
            CommonBackLoginInfo.getInstance().setSessionData(sessionData);
            CommonBackLoginInfo.getInstance().hasCheck = true;
            
    		//uc登陆成功以后调用
			z.a(
                    outer.b,
                    "", "", outer.a, io.c);
		} catch (JSONException e) {
			// A JSONException skips storing the session and the z.a call, so the login result is
			// passed on nowhere; the error is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * 登录失败的回调<br>
	 * 
	 * @param data
	 */
	@Subscribe(event = 5)
	private void onLoginFailed(String data) {
		LogUtil.log("onLoginFailed  登录失败");
		// Login failure goes to z.a with code -1, the same failure code used for init.
		z.a(outer.b, io.c,
                -1);// SDK登录回调 框架内部调用
	}

	/**
	 * 注销成功的回调。<br>
	 * 可切换账号时重新登录，否则通知CP切换账号。
	 * 
	 */
	@Subscribe(event = 13)
    private void onLogoutSucc() {
        if (io.access$2900(outer)) {
            // The flag is cleared before outer.a is called, so it is already false when the new
            // login starts.
            outer.i_2 = false;
            LogUtil.log("调用切换账号");
            outer.a(outer.b, (CommonSdkLoginInfo) null);
        } else {
			// 通知CP切换账号
			LogUtil.log("通知切换账号");
            io.c.ReloginOnFinish(
                    "用户切换账号",
                    0);// SDK注销回调 框架内部调用
		}
	}

	/**
	 * 注销失败的回调。<br>
	 * 
	 */
	@Subscribe(event = 14)
	private void onLogoutFailed() {
		// 通知CP 注销失败的情况
        io.c.logoutOnFinish(
                "注销失败",
                -2);// SDK注销回调 框架内部调用
	}

	/**
	 * 退出成功的回调。<br>
	 * 
	 * @param data
	 */
	@Subscribe(event = 15)
	private void onExit(String data) {
		// 通知CP退出成功，游戏退出
        io.c.exitViewOnFinish(
                "退出成功",
                0);// SDK退出回调 框架内部调用
	}

	/**
	 * 用户取消退出
	 * 
	 * @param data
	 */
	@Subscribe(event = 16)
	private void onExitCanceled(String data) {
		// 通知CP退出失败，游戏继续
        io.c.exitViewOnFinish(
                "退出失败",
                -2);// SDK退出回调 框架内部调用
	}

	/**
	 * 用户退出支付的回调，记录订单信息。
	 * 
	 * @param orderInfo
	 */
	@Subscribe(event = 8)
	private void onPayUserExit(OrderInfo orderInfo) {
		LogUtil.log(outer.a + " onPayUserExit");

		// When orderInfo is null, only the event name is logged. onCreateOrderSucc logs a null
		// marker in the same case.
		if (null != orderInfo) {
			StringBuilder sb = new StringBuilder();
			// The pieces are appended with no separator, e.g. 'orderId':'A1''orderAmount':'6.0'...
			// all on one line.
			sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
			sb.append(String.format("'orderAmount':'%s'",
					orderInfo.getOrderAmount()));
			sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
			sb.append(String.format("'payWayName':'%s'",
					orderInfo.getPayWayName()));
			LogUtil.log(outer.a + " create order: " + sb.toString());
		}
	}

	/**
	 * 创建订单成功的回调，记录订单信息。
	 * 
	 * @param orderInfo
	 */
	@Subscribe(event = 7)
	private void onCreateOrderSucc(OrderInfo orderInfo) {
		LogUtil.log(outer.a + " onCreateOrderSucc");

		if (null != orderInfo) {
			StringBuilder sb = new StringBuilder();
			sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
			sb.append(String.format("'orderAmount':'%s'",
					orderInfo.getOrderAmount()));
			sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
			sb.append(String.format("'payWayName':'%s'",
					orderInfo.getPayWayName()));
			LogUtil.log(outer.a + " create order: " + sb.toString());
		}else {
			LogUtil.log(outer.a + " create order: is null");
		}
	}
}
