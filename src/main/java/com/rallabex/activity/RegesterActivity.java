/*
 * Shows a registration form, checks the name and password locally, sends them to the server on a
 * worker thread and handles the reply on the UI thread. A tap on register runs checkUserInfo,
 * stores the text in username and password and starts runnable. runnable posts a message whose
 * what is a result code to mHandler. mHandler then either passes the new account to
 * RegesterOperation.regesterplatform or shows an error and clears mThread so the user can try
 * again.
 */
package com.rallabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.rallabex.commonsdk.HttpUtils;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.RegesterOperation;
import com.rallabex.commonsdk.UserInfo;
import com.rallabex.commonsdk.WanCommonSdk;
import com.rallabex.commonsdk.WanServerResposeCode;

import java.util.HashMap;

public class RegesterActivity extends BaseActivity implements OnClickListener{
	
	private Button btn_login;
	private Button btn_close;
	private EditText et_username;
	private EditText et_password;
	private CheckBox cb_agree;
	private CheckBox cb_showpw;
	private TextView error_hint;
	private Activity activity;
	private String username;
	private String password;
	/**
	 * Non-null while a request runs or after one succeeded; onClick starts a thread only when it
	 * is null, and each error branch of mHandler resets it.
	 */
	private Thread mThread;
	/**
	 * Suggested user name, written by runnable when the status is WAN_HAS_ACCOUNT and copied into
	 * the name field by mHandler.
	 */
	private String commend; 
	
	private final int REGESTER_SUCCESS = 0;
	private final int REGESTER_FAILURE = -1;
	private final int NETWORK_ERROR = 10086;
	private final String url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The orientation follows the SDK-wide setting and is requested before super.onCreate and
		// setContentView.
		if(WanCommonSdk.screen_orientation == WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//多个方向切换竖向
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//多个方向切换横向
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regester);
		
		activity = this;
		btn_login = (Button) findViewById(R.id.btn_reg_regester);
		btn_login.setOnClickListener(this);
		
		btn_close = (Button) findViewById(R.id.btn_reg_close);
		btn_close.setOnClickListener(this);
		
		et_username = (EditText) findViewById(R.id.et_reg_username);
		et_password = (EditText) findViewById(R.id.et_reg_password);
		
		error_hint = (TextView) findViewById(R.id.error_reg_hint);
		error_hint.setVisibility(View.INVISIBLE);
		
		cb_agree = (CheckBox) findViewById(R.id.cb_reg_agree);
		cb_showpw = (CheckBox) findViewById(R.id.cb_reg_showpw);
		
		// The box starts checked, so the register button starts enabled; unchecking it disables
		// the button.
		cb_agree.setChecked(true);
		cb_agree.setOnCheckedChangeListener(new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean agree) {
				btn_login.setEnabled(agree);
			}
			
		});

		cb_showpw.setOnCheckedChangeListener(new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean showpw) {
				if(showpw)
					et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				else
					et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			
		});
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_reg_regester)
		{
			if(checkUserInfo())
			{
				username = et_username.getText().toString();
				password = et_password.getText().toString();
				// A tap while a request is running is ignored, so this screen runs at most one
				// registration thread at a time.
				if(mThread == null)
				{
					showLoading(getString(R.string.reg_loading_hint));
					mThread = new Thread(runnable);
					mThread.start();
				}
			}
			
		}
		else if(v.getId() == R.id.btn_reg_close)
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		
	}
	
	/**
	 * Checks stop at the first failure, in this order: empty name, empty password, name length,
	 * password length, with both bounds inclusive. If MIN_USERNAME_LENGTH were 6, a 5-character
	 * name shows username_length_hint even when the password is also bad. On success the hint is
	 * left as it was.
	 */
	private Boolean checkUserInfo()
	{
		String str_pw = et_password.getText().toString();
    	int un_length = et_username.getText().toString().length();
    	int pw_length = str_pw.length();
    	
    	Boolean b = true;
    	
    	if(un_length == 0){
    		error_hint.setVisibility(View.VISIBLE);
    		error_hint.setText(getString(R.string.username_empty_hint));
    		b = false;
    	}
    	else if(pw_length == 0){
    		error_hint.setVisibility(View.VISIBLE);
    		error_hint.setText(getString(R.string.password_empty_hint));
    		b = false;
    	}
    	else if(un_length < WanCommonSdk.MIN_USERNAME_LENGTH || un_length > WanCommonSdk.MAX_USERNAME_LENGTH){
    		error_hint.setVisibility(View.VISIBLE);
    		error_hint.setText(getString(R.string.username_length_hint));
    		b = false;
    	}
    	else if(pw_length < WanCommonSdk.MIN_PASSWORD_LENGTH || pw_length > WanCommonSdk.MAX_PASSWORD_LENGTH){
    		error_hint.setVisibility(View.VISIBLE);
    		error_hint.setText(getString(R.string.password_length_hint));
    		b = false;
    	}
    	
    	return b;
	}
	
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity and handleMessage runs there; runnable reports through it instead of
	 * touching views.
	 */
	private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
			// Case labels match by value whatever their order, so the codes listed after default
			// still reach their own branches; only unlabeled codes get the generic error.
			switch(msg.what)
			{
			case REGESTER_SUCCESS:
				hideLoading();
				UserInfo userinfo = (UserInfo) msg.obj;
				// mThread is left set here, so the register button cannot start another request
				// from this screen.
				RegesterOperation.regesterplatform(activity, username, password, userinfo,WanServerResposeCode.WAN_REGESTER_SUCCESS);
				break;
			case REGESTER_FAILURE:
			default:
				hideLoading();
				error_hint.setText(activity.getString(R.string.login_error_hint));
				mThread = null;
				error_hint.setVisibility(View.VISIBLE);
				break;
			case WanServerResposeCode.WAN_HAS_ACCOUNT:
				hideLoading();
				// runnable sets commend before sending this message; when it is null the name
				// field keeps what the user typed.
				if(commend != null)
				{
					et_username.setText(commend);
				}
				error_hint.setText(activity.getString(R.string.has_account_hint));
				mThread = null;
				error_hint.setVisibility(View.VISIBLE);
				break;
			case WanServerResposeCode.WAN_REGESTER_WRONG_USERNAME:	
				hideLoading();
				error_hint.setText(activity.getString(R.string.reg_username_hint));
				mThread = null;
				error_hint.setVisibility(View.VISIBLE);
				break;
			case WanServerResposeCode.WAN_REGESTER_WRONG_PASSWORD:
				hideLoading();
				error_hint.setText(activity.getString(R.string.reg_password_hint));
				mThread = null;
				error_hint.setVisibility(View.VISIBLE);
				break;
			case NETWORK_ERROR:
				hideLoading();
				error_hint.setText(activity.getString(R.string.newwork_error));
				mThread = null;
				error_hint.setVisibility(View.VISIBLE);
				break;
			}
        }     
    }; 
    
    /**
     * Runs on mThread. A null map from HttpReg becomes NETWORK_ERROR, a missing status becomes
     * REGESTER_FAILURE, and the success status sends a UserInfo built from user_id and
     * access_token.
     */
    Runnable runnable = new Runnable(){
            @Override
            public void run() {
  
            	HashMap<String, String> result = HttpUtils.HttpReg(username, password);

            	if(result == null)
    				mHandler.obtainMessage(NETWORK_ERROR).sendToTarget();
    			else if(result.get("status") == null)
    				mHandler.obtainMessage(REGESTER_FAILURE).sendToTarget();
    			else if(result.get("status").equals(String.valueOf(WanServerResposeCode.WAN_REGESTER_SUCCESS)))
    			{
    				UserInfo userInfo = new UserInfo();
    				userInfo.setUserid(result.get("user_id"));
    				userInfo.setAccesstoken(result.get("access_token"));
    				mHandler.obtainMessage(REGESTER_SUCCESS,userInfo).sendToTarget();
    			}
    			else
    			{
    				// status 100: the name is taken, the server suggests another one
    				if(result.get("status").equals(String.valueOf(WanServerResposeCode.WAN_HAS_ACCOUNT)))
    				{
    					commend = result.get("commend");
    				}
  
    				// The status text becomes msg.what, so a status that matches a label in
    				// mHandler gets its own hint and any other number falls to default; a
    				// non-integer status makes parseInt throw on this thread.
    				mHandler.obtainMessage(Integer.parseInt(result.get("status"))).sendToTarget();
    			}
            }
    }; 
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Only the first back press of a key repeat is handled, and it returns to LoginActivity as
        // the close button does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
            return true; 
        } 
        else { 
            return super.onKeyDown(keyCode, event); 
        } 
    } 

}
