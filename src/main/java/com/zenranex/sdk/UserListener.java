package com.zenranex.sdk;

public interface UserListener {

	/** @param result the game server's answer */
	void onLoginSuccess(String result);

	void onLoginFailed(String msg);

	void onLogout(String msg);
}
