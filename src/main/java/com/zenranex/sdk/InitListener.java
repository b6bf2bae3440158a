/*
 * How channel init ended; the activity passes each outcome on to the engine.
 */
package com.zenranex.sdk;

public interface InitListener {

	void onInitSuccess(String msg);

	void onInitFailed(String msg);
}
