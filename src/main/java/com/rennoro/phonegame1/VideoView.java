/*
 * Sizes itself once in the constructor to the largest 480:320 box that fits the screen. setVideo
 * prepares the player, and surfaceCreated is the only place playback starts, so setVideo must run
 * before the surface appears. A tap and playback completion both lead to finish(). The finished
 * flag makes finish() release the player and notify the listener at most once. It also stops
 * surfaceCreated from starting a released player.
 */
package com.rennoro.phonegame1;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Plays a video on its surface, fitted to the screen at the 480x320 ratio and centred. A tap, or
 * the end of the video, stops it and tells the listener once.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private final MediaPlayer player = new MediaPlayer();
	private OnFinishListener listener;
	private boolean prepared = false;
	private boolean finished = false;

	public VideoView(Context context) {
		super(context);
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		int width = screen.widthPixels;
		int height = screen.heightPixels;
		// For a 1920x1080 screen, 1920*320 = 614400 is more than 1080*480 = 518400. The width
		// shrinks to 1080*480/320 = 1620, giving margins of 150 left and 0 top.
		if (width * 320 > height * 480) {
			width = height * 480 / 320;
		} else {
			height = width * 320 / 480;
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = (screen.widthPixels - width) / 2;
		params.topMargin = (screen.heightPixels - height) / 2;
		setLayoutParams(params);
		getHolder().addCallback(this);
		player.setOnCompletionListener(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	/** Prepares the video; it plays once the surface is there. */
	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
		player.prepare();
		prepared = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If the surface appears before setVideo, nothing plays, and no later call starts the
		// video.
		if (prepared && !finished) {
			player.setDisplay(holder);
			player.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
		}
		// Every touch is consumed, so views underneath get no touches while the video is shown.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	private void finish() {
		if (!finished) {
			// The flag is set before release so that a tap followed by completion, or the reverse,
			// notifies the listener just once.
			finished = true;
			player.release();
			if (listener != null) {
				listener.onVideoFinish();
			}
		}
	}
}
