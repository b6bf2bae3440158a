/*
 * Adapts the base SDK flow to SQwanCore. init reads a JSON config, keeps six keys, starts
 * SQwanCore with app_key and maps its account-switch callback to a logout. login hands the
 * returned user id, name and token to doLoginVerify. doPay maps the pending payReq onto a
 * SQwanCore pay call. exit logs out and reports onNo3rdExit. The lifecycle and intent callbacks
 * call super first, then forward to SQwanCore.
 */
package com.zenranex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenranexSDK extends BaseZenranexSDK {

	public ZenranexSDK(InitListener mInit, UserListener mUser, PayListener mPay,
			ExitListener mExit) {
		super(mInit, mUser, mPay, mExit);
		// The super constructor has already run at this point, so it sees CHANNEL before this
		// value is assigned.
		CHANNEL = PlatformConst.C37SHOUYOU;
	}

	@Override
	public void init(Activity ctx, Object params) {
		super.init(ctx, params);
		try {
			// All six keys are required. A missing key throws before SQwanCore init, and the init
			// listener is told of the failure.
			String conf = readConf(ctx);
			Log.d(TAG, "init, conf loaded");
			JSONObject gameData = new JSONObject(conf);
			// Of these fields, only app_key is used in this file; the others are kept in inherited
			// fields.
			ld_game_id = gameData.getString("ld_game_id");
			ld_game_key = gameData.getString("ld_game_key");
			app_id = gameData.getString("app_id");
			app_key = gameData.getString("app_key");
			login_verify_url = gameData.getString("login_verify_url");
			pay_request_url = gameData.getString("pay_request_url");

			// 调用初始化
			SQwanCore.getInstance().init(ctx, app_key, new SQResultListener() {

				@Override
				public void onSuccess(Bundle b) {
					Log.d(TAG, "init, success");
					mInitListener.onInitSuccess(null);
				}

				@Override
				public void onFailture(int errorCode, String errorMsg) {
					Log.d(TAG, "init, fail");
					mInitListener.onInitFailed(null);
				}
			});

			// A successful account switch is reported as a logout; a failure is only logged.
			SQwanCore.getInstance().setSwitchAccountListener(
					new SQResultListener() {

						@Override
						public void onSuccess(Bundle b) {

							Log.d(TAG, "setSwitchAccountListener, success");
							mUserListener.onLogout(null);
						}

						@Override
						public void onFailture(int errorCode, String errorMsg) {
							System.out.println(errorMsg);
							Log.d(TAG, "setSwitchAccountListener, fail");

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			mInitListener.onInitFailed(null);
		}
	}

	@Override
	public void login(Activity ctx, Object params) {
		super.login(ctx, params);

		SQwanCore.getInstance().login(ctx, new SQResultListener() {

			@Override
			public void onFailture(int errorCode, String errorMsg) {
				System.out.println(errorMsg);
				Log.d(TAG, "login, fail");
				mUserListener.onLoginFailed(null);
			}

			@Override
			public void onSuccess(Bundle b) {
				Log.d(TAG, "登陆成功:\n" + " userid:"
						+ b.getString("userid") + "\n username:"
						+ b.getString("username") + "\n gid:"
						+ b.getString("gid") + "\n pid:"
						+ b.getString("pid"));

				// The token is read from the Bundle, while gid and pid are only logged; the last
				// two arguments to doLoginVerify are always empty.
				String verify_userId = b.getString("userid");
				String verify_userName = b.getString("username");
				String verify_userToken = b.getString("token");
				Log.d(TAG, "login, success");
				doLoginVerify(verify_userId, verify_userName, verify_userToken,
						"", "");

			}
		});

	}

	@Override
	protected void doPay(Activity ctx, final String order) {
		super.doPay(ctx, order);
		// 定义支付参数
		String pay_orderid = order;
		String pay_prductname = payReq.getUnitName();// 商品名称
		String pay_cn = "";// 货币名称
		String pay_serverid = payReq.getAppServerId();// 服务器id
		// The server id also serves as the server name.
		String pay_servername = payReq.getAppServerId();// 服务器名称
		String pay_ext = "";// 用户自定义参数
		String pay_userid = payReq.getAppUserId(); // 用户id
		String pay_username = payReq.getAppUserName();// 用户名称
		int pay_userlevel = 1;// 用户等级
		// Integer division truncates: a total of 650 gives 6, and a total of 99 gives 0.
		int pay_money = payReq.getTotal() / 100;// 商品价格(单位元)
		int pay_radio = 10;// 与人民币的比率

		Log.d(TAG, "欲支付参数:\n" + " pay_orderid:" + pay_orderid
				+ "\n pay_prductname:" + pay_prductname 
				+"\n pay_cn:" + pay_cn
				+ "\n pay_serverid:" + pay_serverid
				+ "\n pay_servername:" + pay_servername + "\n pay_ext:"
				+ pay_ext + "\n pay_userid:" + pay_userid + "\n pay_username:"
				+ pay_username + "\n pay_userlevel:" + pay_userlevel
				+ "\n pay_money:" + pay_money + "\n pay_radio:" + pay_radio);

		// 调用支付
		SQwanCore.getInstance().pay(ctx, pay_orderid, pay_prductname, pay_cn,
				pay_serverid, pay_servername, pay_ext, pay_userid,
				pay_username, pay_userlevel, pay_money, pay_radio,
				new SQResultListener() {

					@Override
					public void onSuccess(Bundle b) {
						Log.d(TAG, "37wan pay return success");
						// order is final, so both callbacks report the same order string that was
						// passed to doPay.
						mPayListener.onPaySuccess(order);
					}

					@Override
					public void onFailture(int code, String msg) {
						Log.d(TAG, "37wan pay return Error:" + code + "  "
								+ msg);
						mPayListener.onPayFailed(order);
					}
				});
	}

	@Override
	public void exit(Activity ctx) {
		// On logout failure nothing is reported, so mExitListener is not called.
		SQwanCore.getInstance().logout(ctx, new SQResultListener() {
			@Override
			public void onSuccess(Bundle bundle) {
				mExitListener.onNo3rdExit();
			}
			@Override
			public void onFailture(int errorCode, String errorMsg) {

			}
		});
	}
	@Override
	public void enterGame(Activity ctx, String json) {
		Log.d(TAG, "enterGame");
		try {
			// Each of the five getString calls throws if its key is missing. The exception is
			// caught below and no role info is submitted. Balance, party name and VIP level are
			// always sent as fixed values.
			JSONObject obj = new JSONObject(json);
			HashMap<String, String> infos = new HashMap<String, String>();
			infos.put("serverId", obj.getString("serverId"));
			infos.put("serverName", obj.getString("serverName"));
			infos.put("roleId", obj.getString("roleId"));
			infos.put("roleName", obj.getString("roleName"));
			infos.put("roleLevel", obj.getString("roleLevel"));
			infos.put("balance", "0");
			infos.put("partyName", "party");
			infos.put("vipLevel", "0");
			SQwanCore.getInstance().submitRoleInfo(infos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResume(Activity ctx) {
		// The base handling runs before SQwanCore's, and onPause, onStop and onDestroy below
		// follow the same order.
		super.onResume(ctx);
		SQwanCore.getInstance().onResume();
	}

	@Override
	public void onPause(Activity ctx) {
		super.onPause(ctx);
		SQwanCore.getInstance().onPause();
	}

	@Override
	public void onStop(Activity ctx) {
		super.onStop(ctx);
		SQwanCore.getInstance().onStop();
	}

	@Override
	public void onDestroy(Activity ctx) {
		super.onDestroy(ctx);
		SQwanCore.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			Activity ctx) {
		// Passes all three result values through to SQwanCore unchanged.
		super.onActivityResult(requestCode, resultCode, data, ctx);
		SQwanCore.getInstance()
				.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent, Activity ctx) {
		super.onNewIntent(intent, ctx);
		SQwanCore.getInstance().onNewIntent(intent);
	}

}
