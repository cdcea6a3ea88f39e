/*
 * Cocos2d-x activity that hosts the Lua GL view and exposes static entry points for platform setup
 * and video playback. onCreate stores the activity in the static instance and keeps its decor view
 * as the container for overlays, and both createPlatformSDK and playVideo depend on that instance.
 * playVideo adds a VideoView and a text hint on the UI thread. onVideoFinish removes both when the
 * video reports completion.
 */
package com.rennoro.phonegame1;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class phonegame1 extends Cocos2dxActivity implements VideoView.OnFinishListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Relaxes the main thread's StrictMode policy so disk or network work on it is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		group = (ViewGroup)getWindow().getDecorView();
	}
	
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

    static {
        // Loads the native cocos2dlua library when the class is initialized, before any activity
        // instance exists.
        System.loadLibrary("cocos2dlua");
    }
    VideoView videoView;
    TextView textView;
    ViewGroup group;
    static phonegame1 instance;
    
    private void CreateVideoView(String name){
    	Log.i("","name="+name);
    	videoView = new VideoView(this);
    	videoView.setOnFinishListener(this);
    	try{
    		AssetFileDescriptor afd = getAssets().openFd(name);
    		videoView.setVideo(afd);
    	}catch (IOException e) {
			e.printStackTrace();
		}
    	
    	// "skip" hint placed near the lower right corner of the video
    	textView = new TextView(this);
    	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    	FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
    	// Places the hint at fixed fractions of the video's layout box using integer math; for a
    	// 480x320 box with zero margins, left becomes 380 and top becomes 270.
    	params.leftMargin = videoParams.leftMargin + videoParams.width * 380 / 480;
    	params.topMargin = videoParams.topMargin + videoParams.height * 270 / 320;
    	textView.setLayoutParams(params);
    	textView.setTextColor(Color.WHITE);
    	// Text size scales with video height, so a box 320 pixels high gives 320*12/640 = 6.
    	textView.setTextSize(videoParams.height * 12 / 640);
    	textView.setText("点击跳过");
    	group.addView(videoView);
    	group.addView(textView);
    	videoView.setZOrderMediaOverlay(true);
    }
    
	public static void createPlatformSDK(int nVersion) {
		// Only versions 8, 50 and 51 hand the activity to WanSDK; any other value leaves it unset,
		// and WanSDK login and logout then do nothing.
		switch (nVersion) {
		case 8:
		case 50:
		case 51:
			WanSDK.setMainActivity(instance);
			break;
		default:
			break;
		}
	}

	public static void playVideo(final String name) {
		// Does nothing before onCreate has set instance, and view creation is posted to the UI
		// thread because views must be built there.
		if(instance != null){
			instance.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					instance.CreateVideoView(name);
				}
				
			});		
			
		}
	}

	@Override
	public void onVideoFinish() {
		group.removeView(textView);
		group.removeView(videoView);
		videoView = null;
	}
}
