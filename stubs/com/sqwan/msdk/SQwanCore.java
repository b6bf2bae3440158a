/*
 * Prints each call and keeps it in calls, answering listeners at once on the caller's thread: init
 * fails only for a null or empty app key, pay succeeds only after setPaid(true), and login or
 * switchAccount each issue a new numbered account with a random token.
 */
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. Pay answers unpaid
 * unless a test's own setPaid call says paid. Each call prints a line and is kept in calls.
 */
public class SQwanCore {

	private static final SQwanCore instance = new SQwanCore();

	public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	private boolean paid;
	private SQResultListener switchAccountListener;
	private int accounts;

	public static SQwanCore getInstance() { return instance; }

	/** For a test's own call only: whether pay answers paid. */
	public void setPaid(boolean paid) { this.paid = paid; }

	public void init(Context ctx, String appKey, SQResultListener listener) {
		call("init", appKey);
		if (appKey == null || appKey.isEmpty()) {
			listener.onFailture(-1, "no app key");
		} else {
			listener.onSuccess(new Bundle());
		}
	}

	public void setSwitchAccountListener(SQResultListener listener) { switchAccountListener = listener; }

	public void login(Context ctx, SQResultListener listener) {
		call("login");
		listener.onSuccess(account());
	}

	/** What the SDK's own account screen does: switches to another account. */
	public void switchAccount() {
		call("switchAccount");
		switchAccountListener.onSuccess(account());
	}

	private Bundle account() {
		accounts++;
		Bundle account = new Bundle();
		account.putString("userid", "sq" + accounts);
		account.putString("username", "player" + accounts);
		account.putString("token", UUID.randomUUID().toString());
		return account;
	}

	public void pay(Context ctx, String orderId, String productName, String currency,
			String serverId, String serverName, String ext, String userId, String userName,
			int userLevel, int money, int ratio, SQResultListener listener) {
		call("pay", orderId, productName, currency, serverId, serverName, ext, userId, userName,
				userLevel, money, ratio);
		if (paid) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(-1, "unpaid");
		}
	}

	public void logout(Context ctx, SQResultListener listener) {
		call("logout");
		listener.onSuccess(new Bundle());
	}

	public void submitRoleInfo(HashMap<String, String> infos) { call("submitRoleInfo", infos); }

	public void onResume() { call("onResume"); }
	public void onPause() { call("onPause"); }
	public void onStop() { call("onStop"); }
	public void onDestroy() { call("onDestroy"); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		call("onActivityResult", requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) { call("onNewIntent", intent); }

	private void call(String name, Object... args) {
		String line = "SQwanCore." + name + Arrays.toString(args);
		System.out.println(line);
		calls.add(line);
	}
}
