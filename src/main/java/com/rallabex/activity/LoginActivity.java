/*
 * The login screen offers a name-and-password login, a guest entry, a switch to registration and a
 * close button. Both logins go through request. It runs the server call on a worker thread and
 * posts LOGIN_SUCCESS, GUEST_SUCCESS, LOGIN_FAILURE or NETWORK_ERROR to a handler on the main
 * looper. The handler dismisses the loading dialog, clears mThread, and passes the account to
 * LoginOperation or shows a hint. The username and password fields are shared by the thread and
 * the handler: for a guest, the worker overwrites them with the credentials the server made.
 */
package com.rallabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.rallabex.commonsdk.HttpUtils;
import com.rallabex.commonsdk.LoginOperation;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.UserInfo;
import com.rallabex.commonsdk.WanCommonSdk;
import com.rallabex.commonsdk.WanServerResposeCode;

import java.util.HashMap;

/** The login screen: the "error_hint" extra is shown when not empty. */
public class LoginActivity extends BaseActivity implements OnClickListener {

	/**
	 * Message codes local to this screen; they must stay apart from NETWORK_ERROR (10086), because
	 * the handler tells outcomes apart by msg.what alone.
	 */
	private static final int LOGIN_SUCCESS = 0;
	private static final int GUEST_SUCCESS = 1;
	/**
	 * Every code other than the two successes goes to refusalHint, so a refused login shows
	 * whatever hint refusalHint gives for -1.
	 */
	private static final int LOGIN_FAILURE = -1;

	private EditText et_username;
	private EditText et_password;
	private TextView error_hint;
	private String username;
	private String password;
	private Thread mThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		error_hint = (TextView) findViewById(R.id.error_hint);
		for (int id : new int[] { R.id.btn_login, R.id.btn_regester, R.id.btn_enter, R.id.btn_close }) {
			findViewById(id).setOnClickListener(this);
		}

		// An opener may pass a hint to show on arrival; without the extra, the hint view is
		// emptied.
		String hint = getIntent().getStringExtra("error_hint");
		error_hint.setText(hint == null ? "" : hint);
		// TextView.length() is the length of the text just set, so an empty hint keeps the view
		// hidden.
		error_hint.setVisibility(error_hint.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			username = et_username.getText().toString();
			password = et_password.getText().toString();
			int hint = accountHint(username, password);
			if (hint != 0) {
				showHint(error_hint, hint);
			} else if (mThread == null) {
				request(false);
			}
		} else if (v.getId() == R.id.btn_enter) {
			// A guest entry skips accountHint, since the server chooses the credentials.
			if (mThread == null) {
				request(true);
			}
		} else if (v.getId() == R.id.btn_regester) {
			startActivity(new Intent(this, RegesterActivity.class));
			// The login screen closes when registration opens; the back key on registration
			// reopens login.
			finish();
		} else if (v.getId() == R.id.btn_close) {
			finish();
		}
	}

	/** Logs in with the name and password given, or as a new guest, on a thread of its own. */
	private void request(final boolean guest) {
		showLoading(getString(guest ? R.string.glog_loading_hint : R.string.log_loading_hint));
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> result = guest ? HttpUtils.HttpGuestLogin()
						: HttpUtils.HttpLogin(username, password);
				if (result == null) {
					mHandler.obtainMessage(NETWORK_ERROR).sendToTarget();
				} else if (String.valueOf(WanServerResposeCode.WAN_LOGIN_SUCCESS).equals(result.get("status"))) {
					UserInfo userInfo = new UserInfo();
					userInfo.setUserid(result.get("user_id"));
					userInfo.setAccesstoken(result.get("access_token"));
					if (guest) {
						// The guest's server-made credentials replace the fields, and the handler
						// then passes them to guestloginplatform.
						username = result.get("username");
						password = result.get("password");
					}
					mHandler.obtainMessage(guest ? GUEST_SUCCESS : LOGIN_SUCCESS, userInfo).sendToTarget();
				} else {
					mHandler.obtainMessage(LOGIN_FAILURE).sendToTarget();
				}
			}
		});
		mThread.start();
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			mThread = null;
			// This branch does not call finish() itself, unlike the guest branch below.
			if (msg.what == LOGIN_SUCCESS) {
				LoginOperation.loginplatform(LoginActivity.this, username, password, (UserInfo) msg.obj, WanServerResposeCode.WAN_LOGIN_SUCCESS,
						WanCommonSdk.NORMAL_USER);
			} else if (msg.what == GUEST_SUCCESS) {
				LoginOperation.guestloginplatform(LoginActivity.this, username, password, (UserInfo) msg.obj, WanServerResposeCode.WAN_LOGIN_SUCCESS,
						LoginOperation.GUEST_LOGIN_STATUS);
				// A guest login closes the screen here, once LoginOperation has been handed the
				// account.
				finish();
			} else {
				showHint(error_hint, refusalHint(msg.what));
			}
		}
	};
}
