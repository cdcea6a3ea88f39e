/*
 * Robolectric tests open each screen through WanCommonSdk, as the game does. A local WanServer is
 * started for every test, and the tests check the callbacks, the stored account and the server's
 * state. Because requests run on worker threads, tests that need a server answer wait with
 * idleUntil until the screen finishes or the expected hint appears. Checks made before any request
 * assert at once. setUp fixes portrait orientation; tearDown stops the server and resets Alipay,
 * because both are static.
 */
package com.rallabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.WanTesting.idleUntil;
import static testsupport.WanTesting.shownText;
import static testsupport.WanTesting.started;
import static testsupport.WanTesting.storeAccount;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import com.rallabex.commonsdk.DBHelper;
import com.rallabex.commonsdk.HttpUtils;
import com.rallabex.commonsdk.LoginCompleteCallBack;
import com.rallabex.commonsdk.PayInfo;
import com.rallabex.commonsdk.PayupCompleteCallBack;
import com.rallabex.commonsdk.R;
import com.rallabex.commonsdk.RegesterCompleteCallBack;
import com.rallabex.commonsdk.UserInfo;
import com.rallabex.commonsdk.WanCommonSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alipay.Alipay;
import testsupport.WanTesting;
import wanserver.WanServer;

/** The Wan SDK's screens, opened through WanCommonSdk as the game opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Each callback appends "kind code user_id", so a whole flow is checked against one string
	 * such as "[login 0 42]", in call order.
	 */
	private final List<String> results = new ArrayList<String>();
	private final LoginCompleteCallBack login = new LoginCompleteCallBack() {
		@Override
		protected void onComplete(int code, UserInfo info) {
			results.add("login " + code + " " + info.getUserid());
		}
	};
	private final RegesterCompleteCallBack regester = new RegesterCompleteCallBack() {
		@Override
		protected void onComplete(int code, UserInfo info) {
			results.add("regester " + code + " " + info.getUserid());
		}
	};
	private WanServer server;
	private Activity game;

	@Before
	public void setUp() throws Exception {
		// A fresh server for each test; some tests stop it early to produce the network error.
		server = WanTesting.startServer();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The orientation is static state in WanCommonSdk, so it is reset here; the orientation
		// test changes it.
		WanCommonSdk.getInstance().setScreenOrientation(WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT);
	}

	@After
	public void tearDown() {
		server.stop();
		// Alipay's paying switch is static, so it is reset to keep one test's payment result out
		// of the next.
		Alipay.setPaying(false);
	}

	private LoginActivity openLogin() {
		WanCommonSdk.getInstance().wanLogin(game, login, regester);
		return started(LoginActivity.class);
	}

	private static void submit(Activity screen, int name, int password, String username, String pw, int button) {
		((EditText) screen.findViewById(name)).setText(username);
		((EditText) screen.findViewById(password)).setText(pw);
		// performClick runs onClick at once; local hints are set right away, but server answers
		// come later through the main looper.
		screen.findViewById(button).performClick();
	}

	private void awaitHint(Activity screen, int hint, int view) throws InterruptedException {
		String text = screen.getString(hint);
		// The hint appears only after the worker posts to the main looper, so this waits until the
		// view shows the expected text.
		idleUntil(() -> text.equals(shownText(screen, view)));
	}

	@Test
	public void loginByNameAndPasswordStoresTheAccountAndHandsItToTheGame() throws Exception {
		// The account is made directly through HttpUtils, so only the login screen is under test;
		// its id must match the one the callback reports.
		String user_id = HttpUtils.HttpReg("player1", "secret1").get("user_id");
		LoginActivity screen = openLogin();
		submit(screen, R.id.et_username, R.id.et_password, "player1", "secret1", R.id.btn_login);
		idleUntil(screen::isFinishing);
		assertEquals("[login 0 " + user_id + "]", results.toString());
		assertEquals("player1", new DBHelper(game).getusername());
		assertEquals(WanCommonSdk.NORMAL_USER, WanCommonSdk.getInstance().checkLoginStatus(game));
	}

	@Test
	public void loginChecksEmptyAndLengthBeforeAskingTheServer() {
		LoginActivity screen = openLogin();
		// Cases in accountHint's order: empty name, empty password, then a 4-character name, a
		// 5-character password and a 33-character password, the last three outside WanCommonSdk's
		// length bounds. No waiting is needed, since no request is sent.
		String[][] cases = { { "", "secret1" }, { "player1", "" }, { "play", "secret1" },
				{ "player1", "12345" }, { "player1", "123456789012345678901234567890123" } };
		int[] hints = { R.string.username_empty_hint, R.string.password_empty_hint, R.string.username_length_hint,
				R.string.password_length_hint, R.string.password_length_hint };
		for (int i = 0; i < cases.length; i++) {
			submit(screen, R.id.et_username, R.id.et_password, cases[i][0], cases[i][1], R.id.btn_login);
			assertEquals(screen.getString(hints[i]), shownText(screen, R.id.error_hint));
		}
	}

	@Test
	public void loginShowsTheServersRefusalAndANetworkError() throws Exception {
		HttpUtils.HttpReg("player1", "secret1");
		LoginActivity screen = openLogin();
		// A wrong password gives LOGIN_FAILURE, which refusalHint turns into login_error_hint.
		submit(screen, R.id.et_username, R.id.et_password, "player1", "wrong12", R.id.btn_login);
		awaitHint(screen, R.string.login_error_hint, R.id.error_hint);
		// With the server stopped, post returns null and the screen shows newwork_error.
		server.stop();
		submit(screen, R.id.et_username, R.id.et_password, "player1", "secret1", R.id.btn_login);
		awaitHint(screen, R.string.newwork_error, R.id.error_hint);
		// Neither failure stores an account, so the stored name stays empty.
		assertEquals("", new DBHelper(game).getusername());
	}

	@Test
	public void loginGoesToRegistrationAndCloses() {
		LoginActivity screen = openLogin();
		// Opening registration finishes login, starts RegesterActivity and calls neither callback.
		screen.findViewById(R.id.btn_regester).performClick();
		assertTrue(screen.isFinishing());
		started(RegesterActivity.class);
		screen = openLogin();
		screen.findViewById(R.id.btn_close).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("[]", results.toString());
	}

	@Test
	public void aGuestEntersWithTheNameAndPasswordThatTheServerGives() throws Exception {
		LoginActivity screen = openLogin();
		screen.findViewById(R.id.btn_enter).performClick();
		idleUntil(screen::isFinishing);
		Map<String, Object> stored = new DBHelper(game).select();
		assertEquals("[login 0 " + stored.get("user_id") + "]", results.toString());
		assertEquals(WanCommonSdk.GUEST, stored.get("status"));
		// The credentials the server made for the guest work for an ordinary login, which answers
		// status "0".
		assertEquals("0", HttpUtils.HttpLogin((String) stored.get("username"), (String) stored.get("password")).get("status"));
	}

	private RegesterActivity openRegistration() {
		openLogin().findViewById(R.id.btn_regester).performClick();
		return started(RegesterActivity.class);
	}

	@Test
	public void registrationMakesAndStoresTheAccount() throws Exception {
		RegesterActivity screen = openRegistration();
		submit(screen, R.id.et_reg_username, R.id.et_reg_password, "newplayer", "secret1", R.id.btn_reg_regester);
		idleUntil(screen::isFinishing);
		Map<String, Object> stored = new DBHelper(game).select();
		assertEquals("[regester 0 " + stored.get("user_id") + "]", results.toString());
		assertEquals("newplayer", stored.get("username"));
		// The server accepts the new name and password for a login.
		assertEquals("0", HttpUtils.HttpLogin("newplayer", "secret1").get("status"));
	}

	@Test
	public void registrationShowsTheServersAnswers() throws Exception {
		HttpUtils.HttpReg("player1", "secret1");
		RegesterActivity screen = openRegistration();
		submit(screen, R.id.et_reg_username, R.id.et_reg_password, "player1", "secret1", R.id.btn_reg_regester);
		awaitHint(screen, R.string.has_account_hint, R.id.error_reg_hint);
		// The server suggests "player11" for the taken name, and the screen puts it in the name
		// field.
		assertEquals("player11", ((EditText) screen.findViewById(R.id.et_reg_username)).getText().toString());
		// A name of six non-Latin characters reaches the server, which refuses it with the
		// wrong-username hint.
		submit(screen, R.id.et_reg_username, R.id.et_reg_password, "玩家玩家玩家", "secret1", R.id.btn_reg_regester);
		awaitHint(screen, R.string.reg_username_hint, R.id.error_reg_hint);
		// A password with a space is refused by the server with the wrong-password hint.
		submit(screen, R.id.et_reg_username, R.id.et_reg_password, "player2", "sec ret1", R.id.btn_reg_regester);
		awaitHint(screen, R.string.reg_password_hint, R.id.error_reg_hint);
		server.stop();
		submit(screen, R.id.et_reg_username, R.id.et_reg_password, "player2", "secret1", R.id.btn_reg_regester);
		awaitHint(screen, R.string.newwork_error, R.id.error_reg_hint);
		// No failed registration reaches either callback.
		assertEquals("[]", results.toString());
	}

	@Test
	public void registrationGoesBackToLogin() {
		RegesterActivity screen = openRegistration();
		// The back key on registration closes it and opens login again.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		started(LoginActivity.class);
	}

	private GuestRegesterActivity openGuestRegistration() {
		// A guest login first stores the guest account that wanGuestRegister then names.
		WanCommonSdk.getInstance().wanGuestLogin(game, login);
		WanCommonSdk.getInstance().wanGuestRegister(game, regester);
		return started(GuestRegesterActivity.class);
	}

	@Test
	public void aGuestGivesItsAccountANameAndPassword() throws Exception {
		GuestRegesterActivity screen = openGuestRegistration();
		String user_id = WanCommonSdk.getInstance().getUserId(game);
		assertEquals(screen.getString(R.string.guest_regester_userid, user_id), shownText(screen, R.id.tv_userid));
		submit(screen, R.id.et_greg_username, R.id.et_greg_password, "keeper1", "secret1", R.id.btn_gregester);
		idleUntil(screen::isFinishing);
		// Both callbacks report the same id: registration keeps the guest's user id, turns the
		// stored status into NORMAL_USER, and the server links the new name to that id.
		assertEquals("[login 0 " + user_id + ", regester 0 " + user_id + "]", results.toString());
		assertEquals(WanCommonSdk.NORMAL_USER, WanCommonSdk.getInstance().checkLoginStatus(game));
		assertEquals(user_id, HttpUtils.HttpLogin("keeper1", "secret1").get("user_id"));
	}

	@Test
	public void guestRegistrationChecksTheNameAndShowsTheServersAnswer() throws Exception {
		HttpUtils.HttpReg("player1", "secret1");
		GuestRegesterActivity screen = openGuestRegistration();
		// A 4-character name fails accountHint, so the hint is set without a request.
		submit(screen, R.id.et_greg_username, R.id.et_greg_password, "play", "secret1", R.id.btn_gregester);
		assertEquals(screen.getString(R.string.username_length_hint), shownText(screen, R.id.error_greg_hint));
		submit(screen, R.id.et_greg_username, R.id.et_greg_password, "player1", "secret1", R.id.btn_gregester);
		awaitHint(screen, R.string.has_account_hint, R.id.error_greg_hint);
		assertEquals("player11", ((EditText) screen.findViewById(R.id.et_greg_username)).getText().toString());
		// A refused registration leaves the stored account a guest.
		assertEquals(WanCommonSdk.GUEST, WanCommonSdk.getInstance().checkLoginStatus(game));
	}

	private PayupActivity openPayment() {
		PayInfo payinfo = new PayInfo();
		// Only the fields this test uses are set; the server makes the order from them.
		payinfo.setGameabbr("ccqnwap");
		payinfo.setServer(3);
		payinfo.setFixedmoney("6");
		WanCommonSdk.getInstance().wanPayup(game, payinfo, new PayupCompleteCallBack() {
			@Override
			protected void onComplete(int code) {
				results.add("payup " + code);
			}
		});
		return started(PayupActivity.class);
	}

	@Test
	public void paymentEndsPaidOnlyWhenAlipaySaysPaid() {
		// With a normal account stored, onResume hides the guest register button, which the null
		// check below expects.
		storeAccount(game, "player1", "secret1");
		// With Alipay set to pay, Alipay.pay reports success and the callback gets 0.
		Alipay.setPaying(true);
		PayupActivity screen = openPayment();
		assertEquals("player1", shownText(screen, R.id.pay_tv_account));
		assertNull(shownText(screen, R.id.btn_payup_guest));
		screen.findViewById(R.id.btn_pay_alipay).performClick();
		// PayupActivity's onClick does not call finish itself, so this checks that the callback
		// path closes the screen.
		assertTrue(screen.isFinishing());
		assertEquals("[payup 0]", results.toString());
	}

	@Test
	public void unpaidAndClosedPaymentsEndWithAFailureCode() {
		storeAccount(game, "player1", "secret1");
		// Alipay is left not paying, so both the failed payment and the closed screen end with -1.
		openPayment().findViewById(R.id.btn_pay_alipay).performClick();
		openPayment().findViewById(R.id.btn_pay_close).performClick();
		assertEquals("[payup -1, payup -1]", results.toString());
	}

	@Test
	public void aGuestIsAskedToRegisterBeforePaying() {
		WanCommonSdk.getInstance().wanGuestLogin(game, login);
		// With a guest stored, onResume shows the guest hint and the register button.
		PayupActivity screen = openPayment();
		assertEquals(screen.getString(R.string.payup_guest_hint), shownText(screen, R.id.tv_payup_ghint));
		screen.findViewById(R.id.btn_payup_guest).performClick();
		// The button opens guest registration with a null callback.
		started(GuestRegesterActivity.class);
	}

	@Test
	public void theScreensTurnAsSetScreenOrientationAsks() {
		// BaseActivity.onCreate reads the orientation when each screen is created, so each
		// openLogin follows the latest setting.
		WanCommonSdk.getInstance().setScreenOrientation(WanCommonSdk.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, openLogin().getRequestedOrientation());
		WanCommonSdk.getInstance().setScreenOrientation(WanCommonSdk.SCREEN_ORIENTATION_PORTRAIT);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, openLogin().getRequestedOrientation());
	}
}
