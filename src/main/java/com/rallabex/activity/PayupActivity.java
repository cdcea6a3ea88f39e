package com.rallabex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.PayInfo;
import com.rallabex.commonsdk.PayupCompleteCallBack;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.WanCommonSdk;

import alipay.Alipay;

/** The payment screen of the "payinfo" extra, whose order the Wan server has made. */
public class PayupActivity extends BaseActivity implements OnClickListener {

	public static PayupCompleteCallBack payupcallBack = null;

	private PayInfo payinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payup);

		payinfo = (PayInfo) getIntent().getSerializableExtra("payinfo");
		((TextView) findViewById(R.id.pay_tv_money)).setText(payinfo.getFixedmoney());
		for (int id : new int[] { R.id.btn_pay_alipay, R.id.btn_pay_close, R.id.btn_payup_guest }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A guest that has just registered pays as its new account.
		((TextView) findViewById(R.id.pay_tv_account)).setText(new DBHelper(this).getusername());
		int guest = WanCommonSdk.getInstance().checkLoginStatus(this) == WanCommonSdk.GUEST ? View.VISIBLE
				: View.GONE;
		findViewById(R.id.tv_payup_ghint).setVisibility(guest);
		findViewById(R.id.btn_payup_guest).setVisibility(guest);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_pay_alipay) {
			boolean paid = Alipay.pay(payinfo.getTradeno(), payinfo.getFixedmoney());
			payupcallBack.onFinished(paid ? 0 : -1, this, null);
		} else if (v.getId() == R.id.btn_pay_close) {
			payupcallBack.onFinished(-1, this, null);
		} else if (v.getId() == R.id.btn_payup_guest) {
			// No callback: the registration screen closes itself and this screen shows the new account.
			WanCommonSdk.getInstance().wanGuestRegister(this, null);
		}
	}
}
