/*
 * Checks phonegame1 under Robolectric: what its content view shows, which versions
 * createPlatformSDK binds to WanSDK, and how the video and skip hint that playVideo adds are laid
 * out and removed. Every media source is faked as 1000 ms long with no preparation delay, so a
 * video can start and end without a real decoder. The play helper idles the main looper after
 * playVideo, so any work it queued there has run before the views are checked.
 */
package com.rennoro.phonegame1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** phonegame1's start and the static calls that its Lua side makes. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private phonegame1 game;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = Robolectric.buildActivity(phonegame1.class).setup().get();
	}

	private VideoView play(String name) {
		phonegame1.playVideo(name);
		shadowOf(Looper.getMainLooper()).idle();
		// Both views are expected in the same group; assertVideoRemoved later checks that both
		// have left it.
		assertSame(game.group, game.videoView.getParent());
		assertSame(game.group, game.textView.getParent());
		return game.videoView;
	}

	private void assertVideoRemoved(VideoView video) {
		assertNull(video.getParent());
		// For the hint, only its absence from group is checked, not that its parent is null.
		assertEquals(-1, game.group.indexOfChild(game.textView));
	}

	@Test
	public void startShowsTheLuaGlViewWithTheNativeLibraryLoaded() {
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof LuaGLSurfaceView);
		// This call only has to return without throwing; its effect is not checked.
		WanSDK.nativeLoginComplete("10001", "token");
	}

	@Test
	public void onlyVersions8_50And51BindTheGameToWanSDK() {
		// The unbound neighbours 7, 9, 49 and 52 test each edge of the bound values 8 and 50 to
		// 51. Clearing mainActivity before every call stops one version's binding from counting
		// for the next.
		for (int version : new int[] { 7, 9, 49, 52, 8, 50, 51 }) {
			WanSDK.mainActivity = null;
			phonegame1.createPlatformSDK(version);
			assertSame("version " + version, version == 8 || version >= 50 && version <= 51 ? game : null,
					WanSDK.mainActivity);
		}
	}

	@Test
	@Config(qualifiers = "w960dp-h640dp-mdpi")
	public void aVideoFillsAScreenOfItsRatioWithTheSkipHintAtItsCornerAndATapRemovesBoth() {
		VideoView video = play("logo.mp4");
		FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) video.getLayoutParams();
		FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams) game.textView.getLayoutParams();
		// At mdpi one dp is one pixel, so the screen is 960 by 640 pixels and a video of that
		// ratio fills it at offset 0,0. Hint margins of 760,540 place it 200 px in from the right
		// edge (960 - 760) and 100 px up from the bottom (640 - 540).
		assertEquals("960x640+0+0", videoParams.width + "x" + videoParams.height + "+" + videoParams.leftMargin + "+"
				+ videoParams.topMargin);
		assertEquals("760,540", hintParams.leftMargin + "," + hintParams.topMargin);
		assertEquals(12f, game.textView.getTextSize(), 0f);
		assertEquals("点击跳过", game.textView.getText().toString());

		// A tap at 10,10 on the video itself is what removes both views.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertVideoRemoved(video);
	}

	@Test
	@Config(qualifiers = "w1280dp-h640dp-mdpi")
	public void aVideoIsCentredOnAWiderScreen() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) play("logo.mp4").getLayoutParams();
		// At height 640 the video's 3:2 ratio gives a width of 960, and on a 1280 px screen it is
		// centred: (1280 - 960) / 2 = 160 px of left margin.
		assertEquals("960x640+160+0", params.width + "x" + params.height + "+" + params.leftMargin + "+"
				+ params.topMargin);
	}

	@Test
	public void theVideosEndRemovesItAndTheHint() {
		VideoView video = play("logo.mp4");
		SurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
		// Robolectric provides no real surface, so each surfaceCreated callback is called by hand
		// to let playback start.
		for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Two seconds of looper time passes the faked 1000 ms length, so the video's end must
		// already have removed both views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertVideoRemoved(video);
	}

	@Test
	public void aMissingAssetOnlyPrintsItsError() {
		// With no such asset, playVideo is expected only to print an error: both views still
		// appear, and a tap still removes them.
		VideoView video = play("missing.mp4");
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertVideoRemoved(video);
	}
}
