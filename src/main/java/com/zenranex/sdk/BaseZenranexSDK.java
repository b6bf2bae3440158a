package com.zenranex.sdk;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** A channel adapter's base: listeners, conf, and the game server's login verify and pay order. */
public abstract class BaseZenranexSDK {

	protected static final String TAG = "ZenranexSDK";

	protected String CHANNEL;

	protected String ld_game_id, ld_game_key, app_id, app_key, login_verify_url, pay_request_url;

	protected PayReq payReq;

	protected final InitListener mInitListener;
	protected final UserListener mUserListener;
	protected final PayListener mPayListener;
	protected final ExitListener mExitListener;

	public BaseZenranexSDK(InitListener mInit, UserListener mUser, PayListener mPay,
			ExitListener mExit) {
		mInitListener = mInit;
		mUserListener = mUser;
		mPayListener = mPay;
		mExitListener = mExit;
	}

	/** The conf asset: JSON with the six keys that init reads. */
	protected String readConf(Activity ctx) throws IOException {
		try (InputStream in = ctx.getAssets().open("zenranex.json")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public void init(Activity ctx, Object params) {}
	public void login(Activity ctx, Object params) {}

	public abstract void exit(Activity ctx);

	public abstract void enterGame(Activity ctx, String json);

	/** The game's pay call: payReq from its JSON, an order from pay_request_url, then doPay. */
	public void pay(Activity ctx, String json) {
		try {
			payReq = new PayReq(json);
		} catch (JSONException e) {
			mPayListener.onPayFailed(null);
			return;
		}
		new Thread(() -> {
			JSONObject answer = ask(pay_request_url, "user_id", payReq.getAppUserId(),
					"server_id", payReq.getAppServerId(), "total", String.valueOf(payReq.getTotal()));
			if (answer == null) {
				mPayListener.onPayFailed(null);
			} else {
				ctx.runOnUiThread(() -> doPay(ctx, answer.optString("order")));
			}
		}).start();
	}

	protected void doPay(Activity ctx, String order) {}

	/** Asks login_verify_url off the main thread: the server's answer, or onLoginFailed. */
	protected void doLoginVerify(String userId, String userName, String token,
			String ext1, String ext2) {
		new Thread(() -> {
			JSONObject answer = ask(login_verify_url, "user_id", userId, "user_name", userName,
					"token", token, "ext1", ext1, "ext2", ext2);
			if (answer == null) {
				mUserListener.onLoginFailed(null);
			} else {
				mUserListener.onLoginSuccess(answer.toString());
			}
		}).start();
	}

	/** GETs url with the name, value pairs as its query: the answer if its code is 0, else null. */
	private static JSONObject ask(String url, String... params) {
		StringBuilder query = new StringBuilder(url);
		try {
			for (int i = 0; i < params.length; i += 2) {
				query.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			try (InputStream in = new URL(query.toString()).openStream()) {
				JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				return answer.optInt("code", -1) == 0 ? answer : null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	public void onResume(Activity ctx) {}
	public void onPause(Activity ctx) {}
	public void onStop(Activity ctx) {}
	public void onDestroy(Activity ctx) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity ctx) {}
	public void onNewIntent(Intent intent, Activity ctx) {}
}
