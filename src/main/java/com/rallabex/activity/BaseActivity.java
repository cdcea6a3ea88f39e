package com.rallabex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.WanCommonSdk;
import com.rallabex.commonsdk.WanServerResposeCode;

/**
 * The Wan SDK's screens: they turn the way WanCommonSdk.setScreenOrientation asked, and show a
 * progress dialog while they wait for the server.
 */
public class BaseActivity extends Activity {

	/** The message of a request that got no answer. */
	protected static final int NETWORK_ERROR = 10086;

	private ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(WanCommonSdk.screen_orientation == WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
	}

	protected void showLoading(String message) {
		hideLoading();
		loading = ProgressDialog.show(this, null, message, true, false);
	}

	protected void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	protected void showHint(TextView hintView, int hint) {
		hintView.setText(getString(hint));
		hintView.setVisibility(View.VISIBLE);
	}

	/** The hint for a name or password that breaks WanCommonSdk's rules, or 0 when both fit. */
	protected static int accountHint(String username, String password) {
		if (username.length() == 0) {
			return R.string.username_empty_hint;
		} else if (password.length() == 0) {
			return R.string.password_empty_hint;
		} else if (username.length() < WanCommonSdk.MIN_USERNAME_LENGTH
				|| username.length() > WanCommonSdk.MAX_USERNAME_LENGTH) {
			return R.string.username_length_hint;
		} else if (password.length() < WanCommonSdk.MIN_PASSWORD_LENGTH
				|| password.length() > WanCommonSdk.MAX_PASSWORD_LENGTH) {
			return R.string.password_length_hint;
		}
		return 0;
	}

	/** The hint for the server's refusal with this status, or for no answer. */
	protected static int refusalHint(int status) {
		switch (status) {
		case WanServerResposeCode.WAN_HAS_ACCOUNT:
			return R.string.has_account_hint;
		case WanServerResposeCode.WAN_REGESTER_WRONG_USERNAME:
			return R.string.reg_username_hint;
		case WanServerResposeCode.WAN_REGESTER_WRONG_PASSWORD:
			return R.string.reg_password_hint;
		case NETWORK_ERROR:
			return R.string.newwork_error;
		default:
			return R.string.login_error_hint;
		}
	}
}
