/*
 * Lets the guest stored on the device give its existing user id a name and password. A click
 * checks both fields with accountHint, then runs the server call on a worker thread. The worker
 * posts one message to a handler on the main looper. Its what is the server's status, or
 * NETWORK_ERROR when there was no answer. The handler clears the loading dialog and mThread, then
 * either passes the account to RegesterOperation or shows a hint. A non-null mThread marks a
 * request in flight, so only one runs at a time.
 */
package com.rallabex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.HttpUtils;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.RegesterOperation;
import com.rallabex.commonsdk.UserInfo;
import com.rallabex.commonsdk.WanServerResposeCode;

import java.util.HashMap;

/** The stored guest gives its account a name and password of its own. */
public class GuestRegesterActivity extends BaseActivity implements OnClickListener {

	private EditText et_username;
	private EditText et_password;
	private TextView error_hint;
	private String user_id;
	private String username;
	private String password;
	private Thread mThread;
	/**
	 * Written by the worker on every answer, null when the server sends no suggestion, and read by
	 * the handler after the message arrives.
	 */
	private String commend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_regester);

		// Read once when the screen opens; the request sends this id, so the account that gets the
		// name is the guest stored at that moment.
		user_id = new DBHelper(this).getuserid();
		((TextView) findViewById(R.id.tv_userid)).setText(getString(R.string.guest_regester_userid, user_id));
		et_username = (EditText) findViewById(R.id.et_greg_username);
		et_password = (EditText) findViewById(R.id.et_greg_password);
		error_hint = (TextView) findViewById(R.id.error_greg_hint);
		error_hint.setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_gregester).setOnClickListener(this);
		findViewById(R.id.btn_greg_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_greg_close) {
			finish();
			return;
		}
		username = et_username.getText().toString();
		password = et_password.getText().toString();
		int hint = accountHint(username, password);
		if (hint != 0) {
			showHint(error_hint, hint);
		} else if (mThread == null) {
			showLoading(getString(R.string.greg_loading_hint));
			mThread = new Thread(runnable);
			mThread.start();
		}
	}

	private final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Runs off the main thread; username and password were copied from the fields in
			// onClick before the thread started.
			HashMap<String, String> result = HttpUtils.HttpGuestReg(user_id, username, password);
			if (result == null) {
				mHandler.obtainMessage(NETWORK_ERROR).sendToTarget();
				return;
			}
			UserInfo userInfo = new UserInfo();
			userInfo.setUserid(result.get("user_id"));
			userInfo.setAccesstoken(result.get("access_token"));
			// status 100: the name is taken, the server suggests another one
			commend = result.get("commend");
			String status = result.get("status");
			mHandler.obtainMessage(status == null ? WanServerResposeCode.WAN_REGESTER_FAILURE : Integer.parseInt(status), userInfo)
					.sendToTarget();
		}
	};

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			// Cleared on the main thread so that the next click can start a new request.
			mThread = null;
			if (msg.what == WanServerResposeCode.WAN_REGESTER_SUCCESS) {
				RegesterOperation.regesterplatform(GuestRegesterActivity.this, username, password, (UserInfo) msg.obj, WanServerResposeCode.WAN_REGESTER_SUCCESS);
				return;
			}
			// For example, when "player1" is taken the server answers WAN_HAS_ACCOUNT with commend
			// "player11", which replaces the typed name before the hint shows.
			if (msg.what == WanServerResposeCode.WAN_HAS_ACCOUNT && commend != null) {
				et_username.setText(commend);
			}
			showHint(error_hint, refusalHint(msg.what));
		}
	};
}
