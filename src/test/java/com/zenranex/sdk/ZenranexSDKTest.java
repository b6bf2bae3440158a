/*
 * Robolectric tests of the channel SDK that the activity builds, with the replacement server
 * standing as the game server and SQwanCore recording its calls. They cover init from the conf,
 * login verify, logout, pay, exit, role submission and lifecycle forwarding, mostly through the
 * CallBack lines the engine shadow logs.
 */
package com.zenranex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.gbox3.*;
import com.sqwan.msdk.SQwanCore;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ZenranexSDKTest {

	/**
	 * Unquoted keys and strings, which org.json accepts. PayReq reads unit gems, server s1, user
	 * sq1 named p1, and a total of 650.
	 */
	private static final String PAY = "{unitName:gems,appServerId:s1,appUserId:sq1,appUserName:p1,total:650}";
	private final List<String> engine = ShadowGBox3Lib.calls;
	private final SQwanCore core = SQwanCore.getInstance();
	private ActivityController<GBox3Activity> controller;
	private GBox3Activity game;

	@Before
	public void start() throws Exception {
		ReplacementServer.start(RuntimeEnvironment.getApplication());
		engine.clear();
		core.calls.clear();
		controller = Robolectric.buildActivity(GBox3Activity.class).setup();
		game = controller.get();
	}

	private void awaitCallBack(String start) throws InterruptedException {
		// Login verify and the order request answer on a background thread, and pay goes on
		// through runOnUiThread, so this idles the main looper until the CallBack line appears.
		Await.until(() -> engine.toString().contains("GBox3Lib.CallBack[" + start));
	}

	@Test
	public void initReadsTheConfAndCallsBack() {
		assertTrue(core.calls.contains("SQwanCore.init[local-app-key]"));
		assertTrue(engine.contains("GBox3Lib.CallBack[onInitSuccess, null]"));
	}

	@Test
	public void aConfMissingAKeyFailsInit() {
		engine.clear();
		new ZenranexSDK(game, game, game, game) {
			@Override
			protected String readConf(Activity ctx) {
				// Only app_key is present, so init is expected to fail with a null message and
				// call nothing else.
				return "{app_key:k}";
			}
		}.init(game, null);
		assertEquals(List.of("GBox3Lib.CallBack[onInitFailed, null]"), engine);
	}

	@Test
	public void loginIsVerifiedByTheGameServer() throws Exception {
		game.sdk.login(game, null);
		// The server's answer, code 0 with a user_id starting sq, comes back whole as the result;
		// verifying again with an empty token is expected to get a null failure.
		awaitCallBack("onLoginSuccess, {\"code\":0,\"user_id\":\"sq");
		game.sdk.doLoginVerify("sq1", "p1", "", "", "");
		awaitCallBack("onLoginFailed, null]");
	}

	@Test
	public void switchingAccountLogsOut() {
		core.switchAccount();
		assertTrue(engine.contains("GBox3Lib.CallBack[onLogout, null]"));
	}

	@Test
	public void payOrdersThenPaysUnpaidUnlessTheTestSaysPaid() throws Exception {
		game.sdk.pay(game, PAY);
		// The order comes from the server and starts with order-; the core reports a pay as unpaid
		// by default, so the failure carries that order.
		awaitCallBack("onPayFailed, order-");
		assertTrue(core.calls.get(core.calls.size() - 1).endsWith(", gems, , s1, s1, , sq1, p1, 1, 6, 10]"));
		core.setPaid(true);
		game.sdk.pay(game, PAY);
		awaitCallBack("onPaySuccess, order-");
		// The core is a shared singleton, so the flag is reset for later tests.
		core.setPaid(false);
	}

	@Test
	public void exitLogsOutOfTheChannel() {
		game.sdk.exit(game);
		assertTrue(engine.contains("GBox3Lib.CallBack[onNo3rdExit, ]"));
	}

	@Test
	public void enterGameSubmitsTheRoleUnlessAKeyIsMissing() {
		String role = "{serverId:1,serverName:s,roleId:r,roleName:hero";
		game.sdk.enterGame(game, role + "}");
		// Without roleLevel nothing is submitted; with it, the submitted role adds balance 0,
		// partyName party and vipLevel 0.
		assertFalse(core.calls.toString().contains("submitRoleInfo"));
		game.sdk.enterGame(game, role + ",roleLevel:3}");
		for (String pair : "roleName=hero roleLevel=3 balance=0 partyName=party vipLevel=0".split(" ")) {
			assertTrue(core.calls.get(core.calls.size() - 1).contains(pair));
		}
	}

	@Test
	public void lifecycleReachesTheChannel() {
		Intent intent = new Intent("next");
		game.startActivityForResult(intent, 7);
		core.calls.clear();
		// The result for request 7 comes back as RESULT_OK (-1) with null data, and it must reach
		// the core before newIntent, pause, stop and destroy, in that order.
		shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
		controller.newIntent(intent).pause().stop().destroy();
		assertEquals(List.of("SQwanCore.onActivityResult[7, -1, null]", "SQwanCore.onNewIntent[" + intent + "]",
				"SQwanCore.onPause[]", "SQwanCore.onStop[]", "SQwanCore.onDestroy[]"), core.calls);
	}
}
