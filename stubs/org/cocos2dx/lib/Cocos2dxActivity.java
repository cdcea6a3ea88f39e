/*
 * Stand-in for the cocos2d-x engine's activity (not the engine): it puts the view that
 * onCreateGLSurfaceView() makes on screen, as the engine does, and nothing more.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateGLSurfaceView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();
}
