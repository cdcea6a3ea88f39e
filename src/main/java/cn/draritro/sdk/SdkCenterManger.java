/*
 * Acts as a singleton front for the SDK: most public calls pass straight to one g instance created
 * in the constructor, while payment, account-centre and real-name pages are handled here. A
 * payment either goes straight to goPay or, when not pay-only, first requires KkkService.c to be
 * true and KkkService.d to be non-null, then runs a server check whose result doPay decrypts and
 * parses as JSON. That JSON picks a real-name dialog, a charge-limit dialog or payment. Both
 * dialog builders share the baseHintDialog field, and every "settings" or "fill in" action opens
 * WebviewPageActivity with the URL held in KkkService.d.v.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.sdk.api.AnimationCallBack;
import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.api.a;
import cn.draritro.sdk.api.b;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;
import cn.draritro.sdk.entry.j;
import cn.draritro.sdk.ui.BaseHintDialog;
import cn.draritro.sdk.util.Logger;
import cn.draritro.sdk.util.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要用来SDK接口管理
 * 
 */
public class SdkCenterManger {
	/**
	 * Created lazily by getInstance and kept for the life of the process, so every caller shares
	 * one impl and one dialog field.
	 */
	private static SdkCenterManger instance;
	/**
	 * Shared by showChargeCheckRealName and showChargeCheck; each of them dismisses the dialog
	 * held here before building a new one, so this manager holds at most one such dialog at a
	 * time.
	 */
	BaseHintDialog baseHintDialog=null;
	/**
	 * Built once in the private constructor and never replaced; every forwarding method below
	 * calls into this same object.
	 */
	private g impl;
	
	private SdkCenterManger() {
		impl = new g();
	}
	
	/**
	 * Synchronized so that two threads making the first call cannot each construct an instance.
	 */
	public static synchronized SdkCenterManger getInstance() {
		if (instance == null)
			instance = new SdkCenterManger();
		return instance;
	}

	/**
	 * 初始化SDK相关参数
	 * 
	 * @param act
	 *            当前的Activity对象
	 * @param initInfo
	 *            初始化SDK所需要的参数包装类對象
	 * @param initCallBack
	 *            初始化SDK的回调接口
	 */
	public void init(final Activity act, KkkinitInfo initInfo,
					InitCallBack initCallBack) {
		// Forwards unchanged; the other forwarding methods below likewise add no checks of their
		// own.
		impl.a(act, initInfo, initCallBack);
	}
	
	
	/**
	 *
	 * <br><b>说明:</b><br>
	 *  请在 <b> Application 下的 attachBaseContext 中优先调用 </b>
	 * @param ctx  当前的的上下文
	 */
	public void initPluginInApplication(Context ctx) {
		impl.b(ctx);
	}

	/**
	 * 释放SDK相关资源
	 * 
	 * @param ctx
	 *            当前的上下文
	 */
	public void DoRelease(Context ctx) {
		impl.a(ctx);
	}
	
	/**
	 * 显示登录界面
	 * 
	 * @param act
	 *            显示登录界面的Activity对象
	 * @param loginCallBack
	 *            SDK回调接口
	 */
	public void showloginView(Activity act, LoginCallBack loginCallBack) {
		impl.a(act, loginCallBack);
	}

	/**
	 * 重新显示登录界面
	 * 
	 * @param act
	 *            显示界面的activity对象
	 * @param loginCallBack
	 *            SDK的回调接口
	 */
	public void showReloginView(Activity act, LoginCallBack loginCallBack) {
		impl.b(act, loginCallBack);
	}


	
	/**
	 * 控制悬浮图标的显示与隐藏
	 * 
	 * @param act
	 *            当前界面的Activity对象
	 * @param isShow
	 *            是否显示
	 * **/
	public void controlFlowView(Activity act, boolean isShow) {
		impl.a(act, isShow);
	}
	
	
	/**
	 * 
	 * <br>
	 * 
	 * 点击支付按钮或者是人工调用充值界面的时候，需要调用此方法，此方法显示SDK自己的充值功能界面<br>
	 * 
	 * @param act
	 *            当前的Activity对象
	 * @param payInfo
	 *            支付的包装类参数对象
	 */
	public void showChargeView(final Activity act, KkkPayInfo payInfo) {
		// A pay-only request skips the login guard and the server check and pays at once.
		boolean isOnlyPay = ((Boolean) payInfo.getIsOnlyPay()).booleanValue();
		if (!isOnlyPay) {
			// 如果是先登陆，再支付的情况, 必须得等到SDK内部数据初始化完成
			if (KkkService.c && KkkService.d != null) {
				// The amount is multiplied by 100 before the check, so an amount of 6 is sent as
				// 600.
				int payAmount = payInfo.getAmount()*100;
				int userId = ((j) KkkService.d).a;
				 // The check answers asynchronously: on success the returned data goes to doPay as
				 // a string; on failure goPay runs directly, so a failed check does not stop the
				 // payment.
				 b.a(act).a(payAmount, userId, new a() {
		
										@Override
										public void onCheck(boolean status, int type, JSONObject data) {
											if(status){
												doPay(act,payInfo,data.toString());
											}else{
												goPay(act,payInfo);
											}
										}
								});
			} else {
				ToastUitl.ToastMessage(act, "请先登录");
				return;
			}

		}else{
			goPay(act,payInfo);
		}
		

	}
	
	
	
	/**
	 * serverkey is passed to control.c and the result is parsed as JSON; charge_real_name_cfg is
	 * read first and charge_limit_cfg only when that value is 0.
	 */
	final void doPay (final Activity act, KkkPayInfo payInfo,String serverkey){
		try {
			 b control= b.a(act);
			String decryptResult=(String) control.c(serverkey);
			Logger.d("decryptResult:"+decryptResult);
			JSONObject  o = new JSONObject(decryptResult);
			boolean nextStep=false;//是否下一步允许充值
			// Value 0 moves on to the limit check, 1 shows a dialog with no way to continue
			// paying, and 2 offers "continue" or "fill in"; any other value shows nothing and does
			// not pay.
			int nameConfig = o.getInt("charge_real_name_cfg");
			if (nameConfig==0) {
				//允许充值
				nextStep=true;
			}else if(nameConfig==1){
				showChargeCheckRealName(act 	,	nameConfig , null, null);
			}
			// A separate if rather than an else, but since 2 excludes 0 and 1 it acts as a third
			// branch.
			if (nameConfig==2) {
				showChargeCheckRealName(act 	,	nameConfig , new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goPay(act,payInfo);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The "fill in" button opens the web page without paying; NEW_TASK lets
						// the activity start even when act is not the task's foreground activity.
						Intent intent = new Intent(act,
								WebviewPageActivity.class);
						intent.putExtra("webview_url",
								((j) KkkService.d).v);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						act.startActivity(intent);
					}
				});
			}
				
			// The object is parsed again from decryptResult and then narrowed to its
			// charge_limit_cfg child.
			if (nextStep) {
				 o = new JSONObject(decryptResult);
				 o = o.getJSONObject("charge_limit_cfg");
				// type only changes the dialog text: 0 asks the user to set a daily limit, any
				// other value says the limit was exceeded.
				int type= o.getInt("type");
				//0,查看设置每日限额，1，充值达到上限
				int mode= o.getInt("mode");
				//0,不处理，1，不允许继续充值，2，点击继续充值弹层
				if (mode==0) {
					//允许充值
					goPay(act,payInfo);
				}else if (mode==1){
					showChargeCheck(act,
							mode,
							type, null, null);
				}else if (mode==2){
					showChargeCheck(act , 
							mode ,
							type , new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {	
							//继续充值
							goPay(act,payInfo);
						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(act,
									WebviewPageActivity.class);
							intent.putExtra("webview_url",
									((j) KkkService.d).v);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							act.startActivity(intent);
						}
					});
					
				}
			}
			
			
		} catch (JSONException e) {
			// A missing key or malformed JSON ends doPay after the trace is printed; goPay is
			// never reached in that case.
			e.printStackTrace();
		}
	}
	
	/**
	 * The single entry to payment: reached for pay-only requests, failed checks, a passing config
	 * and each "continue" button.
	 */
	final void goPay(Activity act, KkkPayInfo payInfo){
		impl.a(act, payInfo);
	}

	/**
	 * 在您登录成功后，创建悬浮图标的时候
	 * 
	 * @param orientation
	 *            悬浮图标的位置
	 */
	public void createFloatView(int[] orientation) {
		impl.a(orientation);
	}

	/**
	 * 
	 * <br>
	 * 显示用户中心界面，未登录时提示先登录<br>
	 * 
	 * @param act
	 *            在您调用请求的Activity对象
	 */
	public void showPersonView(Activity act) {
		// Uses the same guard as showChargeView before opening the account page with argument 3.
		if (KkkService.c && KkkService.d != null) {
			// 如果已经有对象了，那么直接采用有对象的初始化方式
			AccountActivity.a(act, 3);
		} else {
			ToastUitl.ToastMessage(act, "请先登录");
		}
	}
	
	/**
	 * 退出游戏，调用此方法，显示退出界面
	 * @param act
	 * @param callBack
	 */
	public void showExitView(Activity act,ExitCallBack callBack){
		impl.a(act, callBack);
	}

	public void sendExtendDataRoleCreate(Activity act, RoleData roleData) {
		impl.b(act, roleData);
	}

	public void submitExtendDataRoleLogin(Activity act, RoleData roleData) {
		impl.a(act, roleData);
	}


	/**
	 * 查看登录用户是否实名
	 *
	 * @return true 表示是实名认证，false表示用户未填写实名认证或者不需要填写
	 */
	public boolean isRealName() {
		// False when no user is logged in; true only when o equals 1.
		int isRealname=KkkService.d == null ? 0 : ((j) KkkService.d).o;
		return isRealname==1?true:false;
	}

	/**
	 * 查看登录用户的真实年龄大小
	 *
	 * @return 用户的真实年龄，未登录时为0
	 */
	public int getUserAge() {
		return KkkService.d == null ? 0 : KkkService.d.w;
	}

	/**
	 *
	 * <p>
	 * 获取当前登录账号的uid
	 * </p>
	 *
	 * @return 返回当前登录账号的uid，如果账号未登录则返回 ""
	 */
	public String getUid() {

		return KkkService.d == null ? "" : KkkService.d.b;
	}
	
	/**
	 * 发射球接口
	 * @param act 当前的Activity对象
	 * @param callBack  动画的回调接口 
	 */
	public void animation(Activity act,AnimationCallBack callBack){
		impl.a(act, callBack);
	}

	public void setCommon3KSdkCallBack(Common3KCallBack common3kSdkCallBack) {  // 设置3KSDK外部的回调接口
		impl.a(common3kSdkCallBack);
	}

	public void setDebuggable(boolean debuggable) {   // 设置Debug状态
		impl.a(debuggable);
	}


	//内部方法 ，可供web使用，勿外部调用 --begin

	/**
	 *
	 * <br><b>说明:</b><br>
	 * 内部约定为方法 ，用于内部实名判断是否继续充值
	 * @param act  当前的上下文
	 * @param nameConfig 配置数值
	 * @param onClickListener 点击回调监听
	 * @param onClickListener2 取消回调监听
	 */
	public void showChargeCheckRealName(final Activity act ,
										final int nameConfig,
										final View.OnClickListener onClickListener,
										final View.OnClickListener onClickListener2
	)
	{
		// Dismissing first keeps a repeated check from stacking dialogs; for a nameConfig other
		// than 1 or 2 the old dialog still goes and no new one appears.
		if (baseHintDialog != null) {
			baseHintDialog.dismiss();
			baseHintDialog = null;
		}
		// With 1 the passed listeners are ignored and the only action opens the real-name page;
		// with 2 they are bound to the "continue" and "fill in" bottom buttons.
		if (nameConfig == 1) {
			baseHintDialog = new BaseHintDialog(act);
			baseHintDialog.setTitle("请完善您的个人信息");
			baseHintDialog
					.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
			baseHintDialog.setAction("填写我的实名信息");
			baseHintDialog
					.setActionClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showRealNameView(act);

				}
			});
			baseHintDialog.show();
		}else if (nameConfig == 2){
			baseHintDialog = new BaseHintDialog(act);
			baseHintDialog.setTitle("请完善您的个人信息");
			baseHintDialog.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
			baseHintDialog.showBottomAction();
			baseHintDialog.setAction("继续充值", "填写信息");
			baseHintDialog.setBottomActionClick(onClickListener, onClickListener2);
			baseHintDialog.show();
		}
	}

	/**
	 *
	 * <br><b>说明:</b><br>
	 * 内部约定为方法 ，用于内部充值判断是否在限额之类
	 * @param act  当前的上下文
	 * @param mode 配置数值
	 * @param type 配置数值
	 * @param onClickListener 点击回调监听
	 * @param onClickListener2 取消回调监听
	 */
	public void showChargeCheck(final Activity act, int mode, int type,View.OnClickListener onClickListener,
			View.OnClickListener onClickListener2
			) {

		if (baseHintDialog != null) {
			baseHintDialog.dismiss();
			baseHintDialog = null;
		}
		// Mode 1 ignores the passed listeners: its single action always opens the web page, and
		// the exceeded-limit wording also shows a close image.
		if (mode == 1) {
			baseHintDialog = new BaseHintDialog(act);
			if (type == 0) {
				baseHintDialog.setTitle("请设置每日充值限额");
				baseHintDialog
						.setContent("根据国家政策要求,游戏账号充值前需对每日充值额度进行限定");
				baseHintDialog.setAction("前往设置限额");
			} else {
				baseHintDialog.setTitle("超过充值限额");
				baseHintDialog
						.setContent("您的充值总金额已超过您设置的充值限制，建议前往设置中心进行限额修改");
				baseHintDialog.setAction("调整充值限额");
				baseHintDialog.showCloseImage();
			}
			baseHintDialog.setActionClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(act,
							WebviewPageActivity.class);
					intent.putExtra("webview_url",
							((j) KkkService.d).v);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					act.startActivity(intent);
				}
			});
			baseHintDialog.show();
		} else if (mode == 2) {
			baseHintDialog = new BaseHintDialog(act);
			// Only mode 2 with type 0 uses the caller's listeners; with any other type the single
			// action opens the web page and the listeners go unused.
			if (type == 0) {
				baseHintDialog.setTitle("请设置每日充值限额");
				baseHintDialog .setContent("根据国家政策要求,游戏账号充值前需对每日充值额度进行限定");
				baseHintDialog.setAction("继续充值", "前往设置");
				baseHintDialog.setBottomActionClick(onClickListener, onClickListener2);
				baseHintDialog.showBottomAction();
			} else {
				baseHintDialog.setTitle("超过充值限额");
				baseHintDialog .setContent("您的充值总金额已超过您设置的充值限制，建议前往设置中心进行限额修改");
				baseHintDialog.setAction("调整限额设置");
				baseHintDialog.showCloseImage();
				baseHintDialog.setActionClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(act,
								WebviewPageActivity.class);
						intent.putExtra("webview_url",
								((j) KkkService.d).v);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
						act.startActivity(intent);
					}
				});
			}

			baseHintDialog.show();

		}

	}

	//内部方法 ，可供web使用，勿外部调用 --end

	public  void showRealNameView(Activity act){
		// Builds the same intent as the dialog actions, reading the URL from KkkService.d.
		Intent intent = new Intent(act,
				WebviewPageActivity.class);
		intent.putExtra("webview_url",
				((j) KkkService.d).v);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		act.startActivity(intent);
	}

	/**
	 * 当需要调用3k平台的实名认证界面的时候，调用此方法
	 * @param act
	 */
	public  void showRealNameViewForResult(Activity act,String extend){
		Intent intent = new Intent(act,
				WebviewPageActivity.class);
		intent.putExtra("webview_url",
				((j) KkkService.d).v);
		// The extend extra is added only when non-empty, so null and "" both leave it out.
		if(!TextUtils.isEmpty(extend)){
			intent.putExtra("extend", extend);
		}
		// Unlike showRealNameView, no NEW_TASK flag is set, so the result returns to act's
		// onActivityResult with request code 0.
		act.startActivityForResult(intent, 0);
	}

}
