/*
 * Receives the result of Baidu CPS initialization through ICallback and only logs when status is
 * 0. Any other status is silently ignored.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.LogUtil;

import com.baidu.fy.cps.ICallback;

/**
 * 百度CPS初始化回调
 *
 */
class CommonSdkImplBaidu3kcps$3 implements ICallback<Void>{

	final bn outer;

	CommonSdkImplBaidu3kcps$3(bn bnVar) {
		outer = bnVar;
	}

	@Override
	public void onCallback(int status, String msg, Void data) {
		
		if (status == 0) {//初始化成功
			LogUtil.log("baidu cps 初始化成功");
		}
	}
}
