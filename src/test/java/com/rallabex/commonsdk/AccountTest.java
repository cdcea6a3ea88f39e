/*
 * Runs WanCommonSdk, LoginOperation and RegesterOperation against a local Wan server and checks
 * the single stored account row and the activation record they leave behind. Each test gets a
 * fresh server and a Robolectric activity. The static login and registration callbacks are cleared
 * first, so a callback set in one test cannot be called in another. Stopping the server mid-test
 * makes a request go unanswered, and HttpUtils reports that as a null answer.
 */
package com.rallabex.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.WanTesting;
import wanserver.WanServer;

/** WanCommonSdk's own calls and the states of the stored account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private WanServer server;
	private Activity game;
	private String loggedIn;

	@Before
	public void setUp() throws Exception {
		server = WanTesting.startServer();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Both callbacks are static fields, so a value set by an earlier test would otherwise
		// still be there.
		LoginOperation.lgCallBack = null;
		RegesterOperation.regCallBack = null;
	}

	@After
	public void tearDown() {
		// The activation test reassigns server to a second one it starts, so this stops whichever
		// server is current.
		server.stop();
	}

	/**
	 * Only the user id is set; the operations are handed this as the logged-in or registered user.
	 */
	private static UserInfo user(String user_id) {
		UserInfo info = new UserInfo();
		info.setUserid(user_id);
		return info;
	}

	/**
	 * The tests expect this to be at most one, because each successful login or registration
	 * replaces the stored row.
	 */
	private long storedRows() {
		return DatabaseUtils.queryNumEntries(new DBHelper(game).getReadableDatabase(), "account");
	}

	@Test
	public void aGuestLoginIsStoredAsAGuestWithTheServersAccountAndAnUnansweredOneFails() {
		// Code and user id go into one string so one assertEquals checks both. A failed login must
		// still pass a UserInfo, here one with a null user id, or this line would throw.
		LoginCompleteCallBack callback = new LoginCompleteCallBack() {
			@Override
			protected void onComplete(int code, UserInfo info) {
				loggedIn = code + " " + info.getUserid();
			}
		};
		WanCommonSdk.getInstance().wanGuestLogin(game, callback);
		assertEquals(WanCommonSdk.GUEST, WanCommonSdk.getInstance().checkLoginStatus(game));
		assertEquals("0 " + WanCommonSdk.getInstance().getUserId(game), loggedIn);
		Map<String, Object> stored = new DBHelper(game).select();
		// Logs in with the stored guest name and password directly over HTTP. Status "0" shows
		// that the server kept the account the guest login created.
		assertEquals("0", HttpUtils.HttpLogin((String) stored.get("username"), (String) stored.get("password")).get("status"));

		WanCommonSdk.getInstance().wanLogout(game);
		server.stop();
		// The logout just before this left no row, and with no server answering, the failed guest
		// login must not store one either.
		WanCommonSdk.getInstance().wanGuestLogin(game, callback);
		assertEquals("-1 null", loggedIn);
		assertEquals(0, storedRows());
	}

	@Test
	public void activationIsAskedForOnceAndAgainAfterNoAnswer() throws Exception {
		// The first activation gets no answer, so it is recorded with status 0. Two more, with a
		// server answering, must still leave exactly one active_info row.
		server.stop();
		WanCommonSdk.getInstance().wanActivieSDK(game);
		assertEquals(0, new WanDBHelper(game).select().get("status"));
		server = WanTesting.startServer();
		WanCommonSdk.getInstance().wanActivieSDK(game);
		WanCommonSdk.getInstance().wanActivieSDK(game);
		assertEquals(1, DatabaseUtils.queryNumEntries(new WanDBHelper(game).getReadableDatabase(), "active_info"));
		// The device id is the same MD5 that activation sends, so this answer shows that one of
		// the activations reached the server.
		assertEquals("Have been recorded", HttpUtils.HttpActive(MD5Utils.getAdviceID(game)));
	}

	@Test
	public void aLoginReplacesTheStoredAccountAndAFailedOneKeepsIt() {
		assertEquals(LoginOperation.NO_LOGIN_STATUS, LoginOperation.checkLoginStatus(game));
		// The fifth argument is the code handed to loginplatform. With 0, each login replaces the
		// row, so player2 replaces player1. With 6, player3 is not stored and player2's row stays.
		LoginOperation.loginplatform(game, "player1", "secret1", user("1"), 0, WanCommonSdk.NORMAL_USER);
		LoginOperation.loginplatform(game, "player2", "secret2", user("2"), 0, WanCommonSdk.NORMAL_USER);
		LoginOperation.loginplatform(game, "player3", "secret3", user("3"), 6, WanCommonSdk.NORMAL_USER);
		assertEquals(1, storedRows());
		assertEquals("player2", new DBHelper(game).getusername());
	}

	@Test
	public void aRegistrationReplacesANamedAccountUpdatesANamelessOneOrAddsOne() {
		// A registration with code 0 closes the activity it was given. The second registration
		// replaces player1's named row, leaving one row with user id 2.
		RegesterOperation.regesterplatform(game, "player1", "secret1", user("1"), 0);
		assertTrue(game.isFinishing());
		RegesterOperation.regesterplatform(game, "player2", "secret2", user("2"), 0);
		assertEquals(1, storedRows());
		assertEquals("2", new DBHelper(game).getuserid());

		// A nameless guest row (empty name and password, user id 7) is expected to be updated in
		// place: it keeps user id 7 and takes the new name and status 1.
		new DBHelper(game).delete();
		new DBHelper(game).insert("", "", "7", WanCommonSdk.GUEST);
		RegesterOperation.regesterplatform(game, "keeper1", "secret1", user("7"), 0);
		Map<String, Object> stored = new DBHelper(game).select();
		assertEquals(1, storedRows());
		assertEquals("keeper1 7 1", stored.get("username") + " " + stored.get("user_id") + " " + stored.get("status"));
	}
}
