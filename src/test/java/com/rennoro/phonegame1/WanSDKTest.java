/*
 * Drives the static calls that phonegame1's Lua side makes on WanSDK against a local Wan server.
 * Before every test, phonegame1 is bound through createPlatformSDK(8) and SDKInit has run. The
 * tests check what init takes from the manifest, when login opens LoginActivity and when it hands
 * a user id and token back, that logout clears the stored account, and that pay opens
 * PayupActivity only after the server has made the order. A stopped server means no answer, and a
 * null from getNextStartedActivity shows that no screen was opened.
 */
package com.rennoro.phonegame1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WanTesting.shownText;
import static testsupport.WanTesting.started;
import static testsupport.WanTesting.storeAccount;

import android.app.Application;
import android.database.DatabaseUtils;

import com.rallabex.activity.LoginActivity;
import com.rallabex.activity.PayupActivity;
import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.HttpUtils;
import com.rallabex.commonsdk.MD5Utils;
import com.rallabex.commonsdk.WanAppInfo;
import com.rallabex.commonsdk.WanCommonSdk;
import com.rallabex.commonsdk.WanDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.WanTesting;
import wanserver.WanServer;

/** The Lua side's calls on WanSDK, with phonegame1 bound by createPlatformSDK. */
@RunWith(RobolectricTestRunner.class)
public class WanSDKTest {

	/**
	 * The payment as the Lua side passes it. The tests expect paymentamount 6 to appear as the
	 * money on the payment screen and the server's order to hold game_money "60".
	 */
	private static final String PAYMENT = "{\"paymentname\":\"60 gems\",\"paymentdesc\":\"gems\",\"svrid\":\"3\","
			+ "\"paymentamount\":6,\"paymentid\":\"gem60\"}";

	private WanServer server;
	private phonegame1 game;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = WanTesting.startServer();
		game = Robolectric.buildActivity(phonegame1.class).setup().get();
		app = RuntimeEnvironment.getApplication();
		// Version 8 is one of the versions that bind the game to WanSDK, so WanSDK's calls act on
		// this activity.
		phonegame1.createPlatformSDK(8);
		WanSDK.SDKInit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initTakesTheManifestChannelActivatesTheDeviceAndAsksForPortraitScreens() {
		assertEquals("1", WanAppInfo.AdId);
		assertEquals(196, WanAppInfo.GameId);
		assertEquals(WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT, WanCommonSdk.screen_orientation);
		// setUp's SDKInit already activated this device, so a direct request with the same id
		// finds it recorded.
		assertEquals("Have been recorded", HttpUtils.HttpActive(MD5Utils.getAdviceID(game)));

		// A second init must not add a second activation row.
		WanSDK.SDKInit();
		assertEquals(1, DatabaseUtils.queryNumEntries(new WanDBHelper(game).getReadableDatabase(), "active_info"));
	}

	@Test
	public void initWithoutAChannelTakesAdIdZero() throws Exception {
		// CHANNEL is removed from the app's meta-data before a second init, so the ad id has to
		// fall back to "0".
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.remove("CHANNEL");
		WanSDK.SDKInit();
		assertEquals("0", WanAppInfo.AdId);
	}

	@Test
	public void loginWithoutAStoredAccountOpensTheLoginScreen() {
		WanSDK.SDKLogin();
		// The login screen is expected to open with no error hint, unlike the refused case below.
		assertNull(shownText(started(LoginActivity.class), com.rallabex.commonsdk.R.id.error_hint));
	}

	@Test
	public void loginWithAStoredAccountHandsUserIdAndTokenToTheNativeSide() {
		String user_id = storeAccount(game, "player1", "secret1");
		// userid is cleared first, so the check shows that SDKLogin itself set it from the stored
		// account.
		WanSDK.userid = null;
		WanSDK.SDKLogin();
		assertEquals(user_id, WanSDK.userid);
		assertNotNull(WanSDK.token);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aRefusedOrUnansweredStoredLoginOpensTheLoginScreenWithItsHint() {
		storeAccount(game, "player1", "secret1");
		DBHelper db = new DBHelper(game);
		// Changing the stored password makes the stored login a refusal. A refusal and, later, no
		// answer are both expected to show login_error_hint.
		db.update(db.getuserid(), "player1", "changed", 1);
		WanSDK.SDKLogin();
		assertEquals(game.getString(R.string.login_error_hint), shownText(started(LoginActivity.class), R.id.error_hint));
		server.stop();
		WanSDK.SDKLogin();
		assertEquals(game.getString(R.string.login_error_hint), shownText(started(LoginActivity.class), R.id.error_hint));
	}

	@Test
	public void logoutForgetsTheStoredAccount() {
		storeAccount(game, "player1", "secret1");
		WanSDK.SDKLogout();
		// With no account stored, the name is expected to be "" rather than null.
		assertEquals("", new DBHelper(game).getusername());
	}

	@Test
	public void payMakesTheOrderOnTheServerThenOpensThePaymentScreen() {
		String user_id = storeAccount(game, "player1", "secret1");
		WanSDK.SDKPay(PAYMENT);
		PayupActivity payup = started(PayupActivity.class);
		assertEquals("6", shownText(payup, R.id.pay_tv_money));
		String tradeno = ((com.rallabex.commonsdk.PayInfo) payup.getIntent().getSerializableExtra("payinfo")).getTradeno();
		// The order is read back from the server using the trade number carried in the screen's
		// payinfo extra, which ties the screen to the order made for this user.
		assertEquals(user_id, server.getOrder(tradeno).get("user_id"));
		assertEquals("60", server.getOrder(tradeno).get("game_money"));
	}

	@Test
	public void malformedOrIncompletePaymentJsonPaysNothing() {
		storeAccount(game, "player1", "secret1");
		// The first JSON is cut off and the second lacks paymentid; neither may open a screen.
		WanSDK.SDKPay("{\"paymentname\":");
		WanSDK.SDKPay(PAYMENT.replace("\"paymentid\"", "\"other\""));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void anOrderThatTheServerRefusesOrDoesNotAnswerOpensNoScreen() {
		// A row with user id 99999, which storeAccount did not create, gets its order refused.
		// After that the server is stopped so the order gets no answer.
		new DBHelper(game).insert("player1", "secret1", "99999", 1);
		WanSDK.SDKPay(PAYMENT);
		assertNull(shadowOf(app).getNextStartedActivity());
		server.stop();
		WanSDK.SDKPay(PAYMENT);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
