/*
 * Extends Unity's native player activity so that each lifecycle, intent, configuration and memory
 * callback first runs the Unity base behaviour. Most callbacks are then forwarded to the shared
 * SDK manager singleton. Memory warnings instead go to the GameManager object in Unity through
 * UnitySendMessage, carrying a level string. Every override calls super before its own work, so
 * the SDK always sees an event after Unity has handled it.
 */
package net.mellalor.qysg2d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityActivity extends UnityPlayerNativeActivity 
{
  @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
        // The request code, result code and data are passed unchanged to the SDK manager after the
        // Unity player has processed them.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("SDK", "Custom UnityActivity onActivityResult");
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);	
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onConfigurationChanged(
				newConfig);
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// SDK.PrevInit is skipped only when the manager reports channel id 13 for the current
    	// Unity activity; any other id runs it.
    	if (cn.draritro.commonsdk.CommonSdkManger.getInstance().getPlatformChanleId(com.unity3d.player.UnityPlayer.currentActivity) !=13){
    		SDK.PrevInit();
    	}
		Log.i("SDK", "Custom UnityActivity onCreate");		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release is requested only after the base teardown, and this activity is passed in.
		cn.draritro.commonsdk.CommonSdkManger.getInstance().DoRelease(this);
	}
    
    @Override  
    public void onLowMemory() {  
  
        super.onLowMemory();  
        // A fixed "100" is sent instead of a trim level, so one OnMemoryWarning handler serves
        // both memory callbacks.
        Log.i("SDK", "system mssage onLowMemory");
    	///通知Mono 尽快释放资源,消息发给Mono
    	com.unity3d.player.UnityPlayer.UnitySendMessage("GameManager", "OnMemoryWarning", "100");    
    }  


	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("SDK", "Custom UnityActivity onNewIntent");	
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("SDK", "Custom UnityActivity onPause");
		// The flow view is toggled with false here and true in onResume, so the two calls must
		// stay paired.
		cn.draritro.commonsdk.CommonSdkManger.getInstance().controlFlowView(this, false);
	}
	
	@Override
	protected void onRestart() {
    	super.onRestart();    	
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("SDK", "Custom UnityActivity onResume");
		cn.draritro.commonsdk.CommonSdkManger.getInstance().controlFlowView(this, true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("SDK", "Custom UnityActivity onStop");
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onStop(this);
	}	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.i("SDK", "system mssage onTrimMemory level = " + level);
		// The level becomes a string by concatenation with "", for example level 15 sends "15".
		com.unity3d.player.UnityPlayer.UnitySendMessage("GameManager", "OnMemoryWarning", "" + level);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.i("SDK", "Custom UnityActivity onWindowFocusChanged");	
		// The manager is told only that focus changed; hasFocus itself is not passed on.
		cn.draritro.commonsdk.CommonSdkManger.getInstance().onWindowFocusChange();
	}
}
